package com.zalrilin.yjzs.aligames;

public final class R {
    public static final class drawable {
        public static final int bg_loading_view = 0x7f010000;
        public static final int btn_blue02 = 0x7f010003;
        public static final int btn_fen01 = 0x7f010004;
        public static final int btn_fen02 = 0x7f010005;
        public static final int game_bg = 0x7f010006;
        public static final int ic_action_search = 0x7f010007;
        public static final int ic_launcher = 0x7f010008;
        public static final int icon = 0x7f010009;
        public static final int img_flower1 = 0x7f01000a;
        public static final int img_flower2 = 0x7f01000b;
        public static final int img_ggbg = 0x7f01000c;
        public static final int img_splash = 0x7f01000d;
        public static final int img_taitou1 = 0x7f01000e;
        public static final int img_taitou2 = 0x7f01000f;
        public static final int img_taitou3 = 0x7f010010;
        public static final int img_tandi = 0x7f010011;
        public static final int public_sdk_self_ic_launcher = 0x7f010001;
        public static final int sdk_init_loading = 0x7f010002;
        public static final int ya_splash = 0x7f010012;
    }

    public static final class id {
        public static final int activity_main = 0x7f02000d;
        public static final int bottomRect = 0x7f020020;
        public static final int btn_agree = 0x7f02001c;
        public static final int btn_opengame = 0x7f02000e;
        public static final int btn_refuse = 0x7f02001b;
        public static final int button = 0x7f020024;
        public static final int img1 = 0x7f020010;
        public static final int img2 = 0x7f020011;
        public static final int img3 = 0x7f020012;
        public static final int img4 = 0x7f020013;
        public static final int img5 = 0x7f020014;
        public static final int img6 = 0x7f020015;
        public static final int img7 = 0x7f020016;
        public static final int img8 = 0x7f020018;
        public static final int iv_icon = 0x7f020000;
        public static final int ll_content = 0x7f020001;
        public static final int pb_bt_entergame = 0x7f020002;
        public static final int pb_bt_login = 0x7f020003;
        public static final int pb_bt_logout = 0x7f020004;
        public static final int pb_bt_openbbs = 0x7f020005;
        public static final int pb_bt_openchannel = 0x7f020006;
        public static final int pb_bt_pay = 0x7f020007;
        public static final int pb_bt_subrole = 0x7f020008;
        public static final int pb_bt_switchacc = 0x7f020009;
        public static final int privacy_view = 0x7f02000f;
        public static final int text_title = 0x7f020017;
        public static final int tv_text = 0x7f02000a;
        public static final int tx_msg = 0x7f02000b;
        public static final int tx_sdk_msg = 0x7f02000c;
        public static final int update_tipView = 0x7f020023;
        public static final int scroll_view = 0x7f020019;
        public static final int text_content = 0x7f02001a;
        public static final int loadingView = 0x7f02001e;
        public static final int logoView = 0x7f02001f;
        public static final int progress_bar = 0x7f020022;
        public static final int splash_laya_layout = 0x7f02001d;
        public static final int tipsView = 0x7f020021;
        public static final int ss_menu_settings = 0x7f020025;
    }

    public static final class layout {
        public static final int activity_main = 0x7f030002;
        public static final int activity_splash = 0x7f030003;
        public static final int hostdemo_main = 0x7f030004;
        public static final int loading_view = 0x7f030000;
        public static final int public_sdk_self_test = 0x7f030001;
        public static final int privacy_view = 0x7f030005;
        public static final int splash_laya = 0x7f030006;
    }

    public static final class menu {
        public static final int activity_splash = 0x7f0b0000;
    }

    public static final class string {
        public static final int action_settings = 0x7f090000;
        public static final int alert_dialog_title = 0x7f090001;
        public static final int app_name = 0x7f090002;
        public static final int on_back_pressed = 0x7f090003;
        public static final int ss_app_name = 0x7f090004;
        public static final int ss_menu_settings = 0x7f090005;
        public static final int sure = 0x7f090006;
        public static final int text_privacy = 0x7f090007;
        public static final int tip_text = 0x7f090008;
        public static final int title_activity_splash = 0x7f090009;
        public static final int update_text = 0x7f09000a;
    }

    public static final class style {
        public static final int AppTheme = 0x7f0a0000;
        public static final int Splash = 0x7f0a0001;
    }

    public static final class xml {
        public static final int sdk_file_paths = 0x7f050000;
    }

    public static final class color {
        public static final int colorAccent = 0x7f070000;
        public static final int colorPrimary = 0x7f070001;
        public static final int colorPrimaryDark = 0x7f070002;
    }

    public static final class dimen {
        public static final int activity_vertical_margin = 0x7f080004;
        public static final int activity_horizontal_margin = 0x7f080003;
        public static final int ss_padding_medium = 0x7f080001;
        public static final int ss_padding_large = 0x7f080000;
        public static final int ss_padding_small = 0x7f080002;
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f060000;
    }

    public static final class attr {
    }
}
