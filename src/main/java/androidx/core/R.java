package androidx.core;

public final class R {

    private R() {
    }

    public static final class attr {

        private attr() {
        }

        public static final int alpha;
        public static final int font;
        public static final int fontProviderAuthority;
        public static final int fontProviderCerts;
        public static final int fontProviderFetchStrategy;
        public static final int fontProviderFetchTimeout;
        public static final int fontProviderPackage;
        public static final int fontProviderQuery;
        public static final int fontStyle;
        public static final int fontVariationSettings;
        public static final int fontWeight;
        public static final int ttcIndex;

        static {
            alpha = 2130771973;
            font = 2130771981;
            fontProviderAuthority = 2130771982;
            fontProviderCerts = 2130771983;
            fontProviderFetchStrategy = 2130771984;
            fontProviderFetchTimeout = 2130771985;
            fontProviderPackage = 2130771986;
            fontProviderQuery = 2130771987;
            fontStyle = 2130771988;
            fontVariationSettings = 2130771989;
            fontWeight = 2130771990;
            ttcIndex = 2130772038;
        }
    }

    public static final class color {

        private color() {
        }

        public static final int notification_action_color_filter;
        public static final int notification_icon_bg_color = 2130903054;
        public static final int ripple_material_light = 2130903058;
        public static final int secondary_text_default_material_light = 2130903059;

        static {
            notification_action_color_filter = 2130903053;
        }
    }

    public static final class dimen {

        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2130968581;
        public static final int compat_button_inset_vertical_material = 2130968582;
        public static final int compat_button_padding_horizontal_material = 2130968583;
        public static final int compat_button_padding_vertical_material = 2130968584;
        public static final int compat_control_corner_material = 2130968585;
        public static final int compat_notification_large_icon_max_height;
        public static final int compat_notification_large_icon_max_width;
        public static final int notification_action_icon_size = 2130968594;
        public static final int notification_action_text_size = 2130968595;
        public static final int notification_big_circle_margin;
        public static final int notification_content_margin_start = 2130968597;
        public static final int notification_large_icon_height = 2130968598;
        public static final int notification_large_icon_width;
        public static final int notification_main_column_padding_top = 2130968600;
        public static final int notification_media_narrow_margin = 2130968601;
        public static final int notification_right_icon_size;
        public static final int notification_right_side_padding_top = 2130968603;
        public static final int notification_small_icon_background_padding;
        public static final int notification_small_icon_size_as_large;
        public static final int notification_subtext_size;
        public static final int notification_top_pad;
        public static final int notification_top_pad_large_text;

        static {
            compat_notification_large_icon_max_height = 2130968586;
            compat_notification_large_icon_max_width = 2130968587;
            notification_big_circle_margin = 2130968596;
            notification_large_icon_width = 2130968599;
            notification_right_icon_size = 2130968602;
            notification_small_icon_background_padding = 2130968604;
            notification_small_icon_size_as_large = 2130968605;
            notification_subtext_size = 2130968606;
            notification_top_pad = 2130968607;
            notification_top_pad_large_text = 2130968608;
        }
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int notification_action_background = 2131034184;
        public static final int notification_bg;
        public static final int notification_bg_low;
        public static final int notification_bg_low_normal = 2131034187;
        public static final int notification_bg_low_pressed = 2131034188;
        public static final int notification_bg_normal = 2131034189;
        public static final int notification_bg_normal_pressed = 2131034190;
        public static final int notification_icon_background;
        public static final int notification_template_icon_bg;
        public static final int notification_template_icon_low_bg;
        public static final int notification_tile_bg = 2131034194;
        public static final int notify_panel_notification_icon_bg = 2131034195;

        static {
            notification_bg = 2131034185;
            notification_bg_low = 2131034186;
            notification_icon_background = 2131034191;
            notification_template_icon_bg = 2131034192;
            notification_template_icon_low_bg = 2131034193;
        }
    }

    public static final class id {

        private id() {
        }

        public static final int action_container;
        public static final int action_divider;
        public static final int action_image;
        public static final int action_text;
        public static final int actions;
        public static final int async = 2131099683;
        public static final int blocking = 2131099686;
        public static final int chronometer;
        public static final int forever = 2131099744;
        public static final int icon;
        public static final int icon_group = 2131099762;
        public static final int info;
        public static final int italic = 2131099766;
        public static final int line1;
        public static final int line3;
        public static final int normal = 2131099780;
        public static final int notification_background;
        public static final int notification_main_column;
        public static final int notification_main_column_container;
        public static final int right_icon;
        public static final int right_side;
        public static final int tag_transition_group;
        public static final int tag_unhandled_key_event_manager;
        public static final int tag_unhandled_key_listeners;
        public static final int text;
        public static final int text2;
        public static final int time;
        public static final int title;

        static {
            action_container = 2131099652;
            action_divider = 2131099653;
            action_image = 2131099654;
            action_text = 2131099661;
            actions = 2131099663;
            chronometer = 2131099705;
            icon = 2131099761;
            info = 2131099765;
            line1 = 2131099768;
            line3 = 2131099769;
            notification_background = 2131099781;
            notification_main_column = 2131099782;
            notification_main_column_container = 2131099783;
            right_icon = 2131099794;
            right_side = 2131099795;
            tag_transition_group = 2131099807;
            tag_unhandled_key_event_manager = 2131099808;
            tag_unhandled_key_listeners = 2131099809;
            text = 2131099810;
            text2 = 2131099812;
            time = 2131099820;
            title = 2131099821;
        }
    }

    public static final class integer {

        private integer() {
        }

        public static final int status_bar_notification_info_maxnum;

        static {
            status_bar_notification_info_maxnum = 2131165189;
        }
    }

    public static final class layout {

        private layout() {
        }

        public static final int notification_action;
        public static final int notification_action_tombstone;
        public static final int notification_template_custom_big;
        public static final int notification_template_icon_group = 2131230753;
        public static final int notification_template_part_chronometer = 2131230754;
        public static final int notification_template_part_time = 2131230755;

        static {
            notification_action = 2131230749;
            notification_action_tombstone = 2131230750;
            notification_template_custom_big = 2131230752;
        }
    }

    public static final class string {

        private string() {
        }

        public static final int status_bar_notification_info_overflow;

        static {
            status_bar_notification_info_overflow = 2131361860;
        }
    }

    public static final class style {

        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 2131427343;
        public static final int TextAppearance_Compat_Notification_Info = 2131427344;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131427345;
        public static final int TextAppearance_Compat_Notification_Time = 2131427346;
        public static final int TextAppearance_Compat_Notification_Title = 2131427347;
        public static final int Widget_Compat_NotificationActionContainer = 2131427350;
        public static final int Widget_Compat_NotificationActionText = 2131427351;
    }


    public static final class styleable {

        private styleable() {
        }

        public static final int ColorStateListItem_android_color;
        public static final int ColorStateListItem_android_alpha;
        public static final int ColorStateListItem_alpha;
        public static final int[] ColorStateListItem;
        public static final int FontFamilyFont_android_font;
        public static final int FontFamilyFont_android_fontStyle;
        public static final int FontFamilyFont_android_fontVariationSettings;
        public static final int FontFamilyFont_android_fontWeight;
        public static final int FontFamilyFont_android_ttcIndex;
        public static final int FontFamilyFont_font;
        public static final int FontFamilyFont_fontStyle;
        public static final int FontFamilyFont_fontVariationSettings;
        public static final int FontFamilyFont_fontWeight;
        public static final int FontFamilyFont_ttcIndex;
        public static final int FontFamily_fontProviderAuthority;
        public static final int FontFamily_fontProviderCerts;
        public static final int FontFamily_fontProviderFetchStrategy;
        public static final int FontFamily_fontProviderFetchTimeout;
        public static final int FontFamily_fontProviderPackage;
        public static final int FontFamily_fontProviderQuery;
        public static final int GradientColor_android_startColor;
        public static final int GradientColor_android_endColor;
        public static final int GradientColor_android_type;
        public static final int GradientColor_android_centerX;
        public static final int GradientColor_android_centerY;
        public static final int GradientColor_android_gradientRadius;
        public static final int GradientColor_android_tileMode;
        public static final int GradientColor_android_centerColor;
        public static final int GradientColor_android_startX;
        public static final int GradientColor_android_startY;
        public static final int GradientColor_android_endX;
        public static final int GradientColor_android_endY;
        public static final int GradientColorItem_android_color;
        public static final int GradientColorItem_android_offset;
        public static final int[] FontFamily;
        public static final int[] FontFamilyFont;
        public static final int[] GradientColor;
        public static final int[] GradientColorItem;

        static {
            ColorStateListItem = new int[]{16843173, 16843551, 2130771973};
            ColorStateListItem_android_color = 0;
            ColorStateListItem_android_alpha = 1;
            ColorStateListItem_alpha = 2;
            FontFamily = new int[]{2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987};
            FontFamily_fontProviderAuthority = 0;
            FontFamily_fontProviderCerts = 1;
            FontFamily_fontProviderFetchStrategy = 2;
            FontFamily_fontProviderFetchTimeout = 3;
            FontFamily_fontProviderPackage = 4;
            FontFamily_fontProviderQuery = 5;
            FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130771981, 2130771988, 2130771989, 2130771990, 2130772038};
            FontFamilyFont_android_font = 0;
            FontFamilyFont_android_fontStyle = 2;
            FontFamilyFont_android_fontVariationSettings = 4;
            FontFamilyFont_android_fontWeight = 1;
            FontFamilyFont_android_ttcIndex = 3;
            FontFamilyFont_font = 5;
            FontFamilyFont_fontStyle = 6;
            FontFamilyFont_fontVariationSettings = 7;
            FontFamilyFont_fontWeight = 8;
            FontFamilyFont_ttcIndex = 9;
            GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
            GradientColor_android_startColor = 0;
            GradientColor_android_endColor = 1;
            GradientColor_android_type = 2;
            GradientColor_android_centerX = 3;
            GradientColor_android_centerY = 4;
            GradientColor_android_gradientRadius = 5;
            GradientColor_android_tileMode = 6;
            GradientColor_android_centerColor = 7;
            GradientColor_android_startX = 8;
            GradientColor_android_startY = 9;
            GradientColor_android_endX = 10;
            GradientColor_android_endY = 11;
            GradientColorItem = new int[]{16843173, 16844052};
            GradientColorItem_android_color = 0;
            GradientColorItem_android_offset = 1;
        }
    }
}
