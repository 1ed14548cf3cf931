package com.kongzue.dialogxmaterialyou;

public final class R {

    public static final class color {
        public static final int dialogxMaterialYouBkgDark = 2131099795;
        public static final int dialogxMaterialYouBkgLight = 2131099796;

        private color() {
        }
    }

    public static final class drawable {
        public static final int button_dialogx_material_you_light;
        public static final int button_dialogx_material_you_night;
        public static final int rect_dialogx_low_api_material_you_button_press = 2131231182;
        public static final int rect_dialogx_low_api_material_you_button_press_night = 2131231183;
        public static final int rect_dialogx_material_you_bkg_light = 2131231199;
        public static final int rect_dialogx_material_you_bkg_night = 2131231200;
        public static final int rect_dialogx_material_you_bottom_bkg_light = 2131231201;
        public static final int rect_dialogx_material_you_bottom_bkg_night = 2131231202;
        public static final int rect_dialogx_material_you_button_light_forword = 2131231203;
        public static final int rect_dialogx_material_you_button_night_forword = 2131231204;
        public static final int rect_dialogx_material_you_dialogtap = 2131231205;
        public static final int rect_dialogx_material_you_dialogtap_night = 2131231206;
        public static final int rect_dialogx_material_you_popmenu_bkg = 2131231207;
        public static final int rect_dialogx_material_you_popmenu_bkg_night = 2131231208;
        public static final int rect_dialogx_material_you_popnotification_bkg = 2131231209;
        public static final int rect_dialogx_material_you_popnotification_bkg_night = 2131231210;
        public static final int rect_dialogx_material_you_poptip_bkg = 2131231211;
        public static final int rect_dialogx_material_you_poptip_bkg_night = 2131231212;

        static {
            button_dialogx_material_you_light = 2131230864;
            button_dialogx_material_you_night = 2131230865;
        }

        private drawable() {
        }
    }

    public static final class style {
        public static final int DialogXCompatThemeLight = 2132017453;
        public static final int DialogXCompatThemeNight = 2132017454;

        private style() {
        }
    }

    public static final class layout {
        public static final int layout_dialogx_bottom_material_you;
        public static final int layout_dialogx_bottom_material_you_dark;
        public static final int layout_dialogx_fullscreen_material_you = 2131558590;
        public static final int layout_dialogx_fullscreen_material_you_dark = 2131558591;
        public static final int layout_dialogx_material_you;
        public static final int layout_dialogx_material_you_dark;
        public static final int layout_dialogx_popmenu_material_you;
        public static final int layout_dialogx_popmenu_material_you_dark;
        public static final int layout_dialogx_popnotification_material_you;
        public static final int layout_dialogx_popnotification_material_you_dark;
        public static final int layout_dialogx_poptip_material_you;
        public static final int layout_dialogx_poptip_material_you_dark;

        static {
            layout_dialogx_bottom_material_you = 2131558582;
            layout_dialogx_bottom_material_you_dark = 2131558583;
            layout_dialogx_material_you = 2131558594;
            layout_dialogx_material_you_dark = 2131558595;
            layout_dialogx_popmenu_material_you = 2131558598;
            layout_dialogx_popmenu_material_you_dark = 2131558599;
            layout_dialogx_popnotification_material_you = 2131558602;
            layout_dialogx_popnotification_material_you_dark = 2131558603;
            layout_dialogx_poptip_material_you = 2131558606;
            layout_dialogx_poptip_material_you_dark = 2131558607;
        }

        private layout() {
        }
    }

    public static final class id {
        public static final int bkg = 2131361959;
        public static final int box_bkg = 2131361967;
        public static final int box_body = 2131361968;
        public static final int box_button = 2131361969;
        public static final int box_content = 2131361970;
        public static final int box_custom = 2131361971;
        public static final int box_list = 2131361974;
        public static final int box_root = 2131361976;
        public static final int btn_selectNegative = 2131361997;
        public static final int btn_selectOther = 2131361998;
        public static final int btn_selectPositive = 2131361999;
        public static final int img_dialogx_pop_icon = 2131362318;
        public static final int img_tab = 2131362323;
        public static final int img_zoom_activity = 2131362325;
        public static final int listMenu = 2131362375;
        public static final int scrollView = 2131362657;
        public static final int space_other_button = 2131362708;
        public static final int txt_dialog_tip = 2131362887;
        public static final int txt_dialog_title = 2131362888;
        public static final int txt_dialogx_button = 2131362889;
        public static final int txt_dialogx_pop_message = 2131362891;
        public static final int txt_dialogx_pop_text = 2131362892;
        public static final int txt_dialogx_pop_title = 2131362893;
        public static final int txt_input = 2131362896;

        private id() {
        }
    }
}
