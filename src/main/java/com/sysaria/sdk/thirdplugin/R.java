package com.sysaria.sdk.thirdplugin;

public final class R {

    public static final class anim {
        public static final int kjsdk_slide_in_left = 2130771970;
        public static final int kjsdk_slide_in_right = 2130771971;
        public static final int kjsdk_slide_out_left = 2130771972;
        public static final int kjsdk_slide_out_right = 2130771973;
    }

    public static final class color {
        public static final int activity_backgroup = 2130837504;
    }

    public static final class drawable {
        public static final int ic_launcher = 2130903040;
        public static final int kjsdk_bottom_corner_no_top_line = 2130903042;
        public static final int kjsdk_bottom_solid_border_e8e9ed = 2130903043;
        public static final int kjsdk_bottom_solid_border_fafbfc = 2130903044;
        public static final int kjsdk_btn_close = 2130903045;
        public static final int kjsdk_close = 2130903046;
        public static final int kjsdk_corner_edtx = 2130903047;
        public static final int kjsdk_corner_edtx_password = 2130903048;
        public static final int kjsdk_corner_edtx_phone = 2130903049;
        public static final int kjsdk_corner_gray_backgound = 2130903050;
        public static final int kjsdk_corner_not_submit_btn = 2130903051;
        public static final int kjsdk_corner_pay_btn = 2130903052;
        public static final int kjsdk_corner_recommend = 2130903053;
        public static final int kjsdk_corner_submit_btn = 2130903054;
        public static final int kjsdk_corner_vcode = 2130903055;
        public static final int kjsdk_corner_windows = 2130903056;
        public static final int kjsdk_drop_list = 2130903057;

        public static final int kjsdk_left_border = 2130903058;
        public static final int kjsdk_left_corner = 2130903059;
        public static final int kjsdk_left_radio_checked = 2130903060;
        public static final int kjsdk_left_radio_uncheck = 2130903061;
        public static final int kjsdk_middle_radio_checked = 2130903062;
        public static final int kjsdk_middle_radio_uncheck = 2130903063;
        public static final int kjsdk_right_radio_checked = 2130903064;
        public static final int kjsdk_right_radio_uncheck = 2130903065;
        public static final int kjsdk_top_bottom_solid_border = 2130903066;
        public static final int kjsdk_top_corner_no_bottom_line = 2130903067;
    }

    public static final class id {
        public static final int btn_pay = 2130968580;
        public static final int img_back = 2130968608;
        public static final int ly_payacount = 2130968632;
        public static final int ly_paynum = 2130968633;
        public static final int ly_product = 2130968634;
        public static final int tv_account = 2130968637;
        public static final int tv_payNum = 2130968652;
        public static final int tv_productName = 2130968656;
    }

    public static final class layout {
        public static final int kjsdk_layout_landscape_pay = 2131034113;
        public static final int kjsdk_layout_portait_pay = 2131034114;
    }

    public static final class string {
        public static final int app_name = 2131165184;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;
        public static final int kjsdk_NoTitle_Dialog = 2131230726;
    }
}
