package com.raldeto.ixx;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int colorAccent = 0x7f060000;
        public static final int colorPrimary = 0x7f060001;
        public static final int colorPrimaryDark = 0x7f060002;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f050003;
        public static final int activity_vertical_margin = 0x7f050004;
        public static final int ss_padding_large = 0x7f050000;
        public static final int ss_padding_medium = 0x7f050001;
        public static final int ss_padding_small = 0x7f050002;
    }
    public static final class drawable {
        public static final int btn_blue02 = 0x7f020000;
        public static final int btn_fen01 = 0x7f020001;
        public static final int btn_fen02 = 0x7f020002;
        public static final int game_bg = 0x7f020003;
        public static final int ic_action_search = 0x7f020004;
        public static final int ic_launcher = 0x7f020005;
        public static final int icon = 0x7f020006;
        public static final int img_flower1 = 0x7f020007;
        public static final int img_flower2 = 0x7f020008;
        public static final int img_ggbg = 0x7f020009;
        public static final int img_splash = 0x7f02000a;
        public static final int img_taitou1 = 0x7f02000b;
        public static final int img_taitou2 = 0x7f02000c;
        public static final int img_taitou3 = 0x7f02000d;
        public static final int img_tandi = 0x7f02000e;
        public static final int ya_splash = 0x7f02000f;
    }
    public static final class id {
        public static final int activity_main = 0x7f0a0000;
        public static final int bottomRect = 0x7f0a0013;
        public static final int btn_agree = 0x7f0a000f;
        public static final int btn_opengame = 0x7f0a0001;
        public static final int btn_refuse = 0x7f0a000e;
        public static final int button = 0x7f0a0017;
        public static final int img1 = 0x7f0a0003;
        public static final int img2 = 0x7f0a0004;
        public static final int img3 = 0x7f0a0005;
        public static final int img4 = 0x7f0a0006;
        public static final int img5 = 0x7f0a0007;
        public static final int img6 = 0x7f0a0008;
        public static final int img7 = 0x7f0a0009;
        public static final int img8 = 0x7f0a000b;
        public static final int loadingView = 0x7f0a0011;
        public static final int logoView = 0x7f0a0012;
        public static final int privacy_view = 0x7f0a0002;
        public static final int progress_bar = 0x7f0a0015;
        public static final int scroll_view = 0x7f0a000c;
        public static final int splash_laya_layout = 0x7f0a0010;
        public static final int ss_menu_settings = 0x7f0a0018;
        public static final int text_content = 0x7f0a000d;
        public static final int text_title = 0x7f0a000a;
        public static final int tipsView = 0x7f0a0014;
        public static final int update_tipView = 0x7f0a0016;
    }
    public static final class layout {
        public static final int activity_main = 0x7f040000;
        public static final int activity_splash = 0x7f040001;
        public static final int hostdemo_main = 0x7f040002;
        public static final int privacy_view = 0x7f040003;
        public static final int splash_laya = 0x7f040004;
    }
    public static final class menu {
        public static final int activity_splash = 0x7f090000;
    }
    public static final class mipmap {
        public static final int ic_launcher = 0x7f030000;
    }
    public static final class string {
        public static final int action_settings = 0x7f070000;
        public static final int alert_dialog_title = 0x7f070001;
        public static final int app_name = 0x7f070002;
        public static final int on_back_pressed = 0x7f070003;
        public static final int ss_app_name = 0x7f070004;
        public static final int ss_menu_settings = 0x7f070005;
        public static final int sure = 0x7f070006;
        public static final int text_privacy = 0x7f070007;
        public static final int tip_text = 0x7f070008;
        public static final int title_activity_splash = 0x7f070009;
        public static final int update_text = 0x7f07000a;
    }
    public static final class style {
        public static final int AppTheme = 0x7f080000;
        public static final int Splash = 0x7f080001;
    }
}
