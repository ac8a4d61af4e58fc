package com.example.animatedexpandablelistview;

public final class R {
    private R() {
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int activity_horizontal_margin = 2130968576;
        public static final int activity_vertical_margin = 2130968577;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ic_launcher = 2131034140;
    }

    public static final class id {
        private id() {
        }

        public static final int listView = 2131099770;
        public static final int textHint = 2131099814;
        public static final int textTitle = 2131099815;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_main = 2131230726;
        public static final int group_item = 2131230743;
        public static final int list_item = 2131230746;
    }

    public static final class string {
        private string() {
        }

        public static final int action_settings = 2131361798;
        public static final int app_name = 2131361809;
        public static final int hello_world = 2131361846;
    }

    public static final class style {
        private style() {
        }

        public static final int AppBaseTheme = 2131427328;
        public static final int AppTheme = 2131427329;
    }
}
