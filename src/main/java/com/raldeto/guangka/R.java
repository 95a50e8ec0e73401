package com.raldeto.guangka;

/**
 * Wrapper class for application's resources identifiers.
 */
public final class R {

    public static final class string {
        public static final int action_settings = 2131165184;

        public static final int alert_dialog_title = 2131165185;

        public static final int app_name = 2131165186;

        public static final int on_back_pressed = 2131165187;

        public static final int ss_app_name = 2131165188;

        public static final int ss_menu_settings = 2131165189;

        public static final int sure = 2131165190;

        public static final int tip_text = 2131165192;

        public static final int title_activity_splash = 2131165193;

        public static final int update_text = 2131165194;
    }

    public static final class style {
        public static final int AppTheme = 2131230720;

        public static final int Splash = 2131230721;
    }

    public static final class mipmap {
        public static final int ic_launcher = 2130903040;
    }

    public static final class menu {
        public static final int activity_splash = 2131296256;
    }

    public static final class layout {
        public static final int activity_main = 2130968576;

        public static final int activity_splash = 2130968577;
    }

    public static final class id {
        public static final int activity_main = 2131361792;

        public static final int ss_menu_settings = 2131361816;
    }

    public static final class drawable {
        public static final int ic_action_search = 2130837508;

        public static final int ic_launcher = 2130837509;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131034115;

        public static final int activity_vertical_margin = 2131034116;

        public static final int ss_padding_large = 2131034112;

        public static final int ss_padding_medium = 2131034113;

        public static final int ss_padding_small = 2131034114;
    }

    public static final class color {
        public static final int colorAccent = 2131099648;

        public static final int colorPrimary = 2131099649;

        public static final int colorPrimaryDark = 2131099650;
    }
}
