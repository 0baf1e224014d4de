package com.pritatix.sdk.pay;

public final class R {
	public static final class dimen {
        /** 通用尺寸*/
        //应用标题字体大小
        public static final int gm_title_size = 0x7f090058;

        public static final int text_size_login = 0x7f09008c;
        public static final int logo_width = 0x7f09006f;
        public static final int logo_height = 0x7f09006e;
        public static final int icon_size_login_press = 0x7f090065;
        public static final int icon_size = 0x7f090060;
        public static final int icon_size_login = 0x7f090061;
        public static final int icon_size_login_small = 0x7f090066;
        public static final int icon_size_login_bg = 0x7f090062;
        public static final int icon_size_login_portrait = 0x7f090064;

        public static final int icon_size_login_bg_portrait = 0x7f090063;
        public static final int icon_size_login_small_portrait = 0x7f090067;

        public static final int login_link_icon_size = 0x7f09006b;
        public static final int login_link_text_size = 0x7f09006c;
        public static final int login_link_text_size_portrait = 0x7f09006d;
        public static final int margin_line = 0x7f090078;
        public static final int margin_left_text = 0x7f090077;
        public static final int margin_top_text_login = 0x7f090079;

        public static final int lt_title_size = 0x7f090076;
        public static final int lt_content_size = 0x7f090071;
        public static final int lt_button_size = 0x7f090070;

        //real name authority
        public static final int lt_real_name_authority_layout_padding = 0x7f090074;
        public static final int lt_real_name_authority_title_text_size = 0x7f090075;
	}

	public static final class drawable {
        public static final int pay_loading=0x7f0202c4;
        public static final int pay_selector=0x7f0202c5;
        public static final int fail_icon=0x7f0202ad;
        public static final int success_icon=0x7f0202d8;
        public static final int recommend=0x7f0202cb;

        public static final int lt_bg_btn = 0x7f020083;
        public static final int lt_bg_btn_red = 0x7f020084;
        public static final int lt_btn_bg_blue_shape = 0x7f020089;
        public static final int lt_common_bg_edit = 0x7f02008d;
        public static final int lt_common_dialog_bg = 0x7f02008e;
        public static final int lt_help_tel = 0x7f020091;
        public static final int lt_ic_back_black = 0x7f020097;
        public static final int lt_ic_close_black = 0x7f02009c;
        public static final int lt_ic_code_black = 0x7f02009e;
        public static final int lt_ic_ltlogo = 0x7f0200a7;
        public static final int lt_ic_tips = 0x7f0200b2;
        public static final int lt_icon_equipment = 0x7f0200bb;
        public static final int lt_icon_storage = 0x7f0200bc;
        public static final int lt_welcome_dialog_bg = 0x7f0200ce;
        public static final int lt_web_back = 0x7f0200ca;
        public static final int lt_web_close = 0x7f0200cb;
        public static final int lt_web_go = 0x7f0200cc;
        public static final int lt_web_refresh = 0x7f0200cd;
        public static final int left_back = 0x7f0202b9;
        public static final int lt_logo_mini = 0x7f0200c7;
        public static final int icon_unionpay = 0x7F0202b6;
        public static final int icon_wechatpay = 0x7F0202b7;
        public static final int icon_alipay = 0x7F0202b3;
        public static final int icon_alipayqr = 0x7F0202b4;
        public static final int icon_huabei = 0x7F0202b5;
        public static final int lt_layout_real_name_authority_background = 0x7f0200c3;
        public static final int lt_real_name_authority_edit_view_background = 0x7f0200c8;
    }

	public static final class id {
        public static final int webview = 0x7f0e00fc;
        public static final int shape = 0x7f0e03b2;
        public static final int grid_view = 0x7f0e012c;
        public static final int loading_tip = 0x7f0e0401;
        public static final int pay_ways = 0x7f0e0409;
        public static final int remind_msg = 0x7f0e012b;
        public static final int item_icon = 0x7f0e0107;
        public static final int item_name = 0x7f0e0108;
        public static final int recommend_img = 0x7f0e040d;
        public static final int radio_btn = 0x7f0e040c;
        public static final int game_text = 0x7f0e03f5;
        public static final int account_text = 0x7f0e03e2;
        public static final int amount_text = 0x7f0e03e4;
        public static final int back_btn = 0x7f0e03e5;
        public static final int pay_content = 0x7f0e0408;
        public static final int confirm_pay = 0x7f0e03ea;
        public static final int confirm_result = 0x7f0e03eb;
        public static final int result_icon = 0x7f0e0412;
        public static final int result_text = 0x7f0e0413;
        public static final int activate_edit = 0x7f0e00db;
        public static final int activate_edit_img = 0x7f0e00da;
        public static final int activate_edit_ly = 0x7f0e00d9;
        public static final int activate_title = 0x7f0e00d7;
        public static final int activate_title_text = 0x7f0e00d8;
        public static final int btn_next = 0x7f0e012d;
        public static final int common_close = 0x7f0e00d6;
        public static final int common_submit = 0x7f0e00dc;
        public static final int custom_web_back_img = 0x7f0e00fe;
        public static final int custom_web_bottom_bar = 0x7f0e00fd;
        public static final int custom_web_close_img = 0x7f0e0101;
        public static final int custom_web_go_img = 0x7f0e00ff;
        public static final int custom_web_refresh_img = 0x7f0e0100;
        public static final int custom_web_title_bar = 0x7f0e00fa;
        public static final int custom_web_title_text = 0x7f0e00fb;
        public static final int custom_webview_rl = 0x7f0e00f9;
        public static final int game_area = 0x7f0e03f3;
        public static final int game_area_text = 0x7f0e03f4;
        public static final int id_card_number_input_tip_view = 0x7f0e011b;
        public static final int id_card_number_input_view = 0x7f0e011c;
        public static final int real_name_authority_cancel_button = 0x7f0e011d;
        public static final int real_name_authority_reason_view = 0x7f0e0118;
        public static final int real_name_authority_submit_button = 0x7f0e011e;
        public static final int real_name_authority_title_view = 0x7f0e0116;
        public static final int real_name_input_tip_view = 0x7f0e0119;
        public static final int real_name_input_view = 0x7f0e011a;
        public static final int title_view_divide_line_view = 0x7f0e0117;
    }

    public static final class color {
        public static final int transparent_background = 0x7f0c006a;
        public static final int black = 0x7f0c001c;
        public static final int login_link_text_color = 0x7f0c0034;
        public static final int lt_cancel_button_background = 0x7f0c0035;
        public static final int lt_light_gray = 0x7f0c003a;
        public static final int lt_real_name_authority_text_color = 0x7f0c003c;
        public static final int lt_submit_button_background = 0x7f0c003d;
        public static final int red = 0x7f0c005a;
        public static final int text_color = 0x7f0c0065;
        public static final int tip_info_bg = 0x7f0c0066;
        public static final int white = 0x7f0c009d;
    }

	public static final class layout {
        public static final int pay_dialog = 0x7f040133;
        public static final int pay_result = 0x7f040134;
        public static final int pay_way = 0x7f040135;
        public static final int pay_way_landscape = 0x7f040136;

        public static final int pay_web = 0x7f040137;
        public static final int lt_activate_dialog = 0x7f040036;
        public static final int lt_custom_webview = 0x7f04003e;
        public static final int lt_image_text = 0x7f040042;
        public static final int lt_layout_real_name_authority = 0x7f04004a;
        public static final int lt_permission_remind_dialog = 0x7f040051;
	}

    public static final class style {
        public static final int AppBasePritatix = 0x7f0a0199;
        public static final int CommonCloseBtn = 0x7f0a00df;
        public static final int CommonDivideView = 0x7f0a00e0;
        public static final int CommonEditText = 0x7f0a00e1;
        public static final int CommonGoBackBtn = 0x7f0a00e2;
        public static final int CommonSubmitBtn = 0x7f0a00e3;
        public static final int CustomDialog = 0x7f0a00e4;
        public static final int LtCommonDialog = 0x7f0a00e5;
        public static final int NotFullPritatix = 0x7f0a00e7;
        public static final int TransparentPritatix = 0x7f0a0138;
    }

    public static final class string {
        public static final int app_name = 0x7f080085;
        public static final int lt_10001 = 0x7f0800a8;
        public static final int lt_10002 = 0x7f0800a9;
        public static final int lt_10003 = 0x7f0800aa;
        public static final int lt_10004 = 0x7f0800ab;
        public static final int lt_10005 = 0x7f0800ac;
        public static final int lt_10006 = 0x7f0800ad;
        public static final int lt_10009 = 0x7f0800ae;
        public static final int lt_10010 = 0x7f0800af;
        public static final int lt_10011 = 0x7f0800b0;
        public static final int lt_10012 = 0x7f0800b1;
        public static final int lt_10016 = 0x7f0800b2;
        public static final int lt_30001 = 0x7f0800b3;
        public static final int lt_30002 = 0x7f0800b4;
        public static final int lt_30003 = 0x7f0800b5;
        public static final int lt_30004 = 0x7f0800b6;
        public static final int lt_30005 = 0x7f0800b7;
        public static final int lt_30006 = 0x7f0800b8;
        public static final int lt_30007 = 0x7f0800b9;
        public static final int lt_30008 = 0x7f0800ba;
        public static final int lt_50001 = 0x7f0800bb;
        public static final int lt_50002 = 0x7f0800bc;
        public static final int lt_50003 = 0x7f0800bd;
        public static final int lt_70001 = 0x7f0800be;
        public static final int lt_70002 = 0x7f0800bf;
        public static final int lt_70003 = 0x7f0800c0;
        public static final int lt_70004 = 0x7f0800c1;
        public static final int lt_70005 = 0x7f0800c2;
        public static final int lt_70006 = 0x7f0800c3;
        public static final int lt_70007 = 0x7f0800c4;
        //通用常用的字符串
        public static final int lt_cancel_text = 0x7f0800d0;
        public static final int lt_close_text = 0x7f0800d1;
        public static final int lt_confirm_text = 0x7f0800d3;
        public static final int lt_continue_text = 0x7f0800d5;
        public static final int lt_fail_text = 0x7f0800db;
        public static final int lt_hint_text = 0x7f0800e6;

        public static final int lt_payway_select_text = 0x7f08012a;
        public static final int lt_payway_wechatpay = 0x7f08012c;
        public static final int lt_payway_alipay = 0x7f080127;
        public static final int lt_payway_alipayqr = 0x7f080128;
        public static final int lt_payway_unionpay = 0x7f08012b;
        public static final int lt_platform_jys = 0x7f08012d;
        public static final int lt_platform_pritatix = 0x7f08012e;
        public static final int lt_platform_ltoversea = 0x7f08012f;
        public static final int lt_alipay_time_out_msg = 0x7f0802fe;
        public static final int lt_payway_huabei = 0x7f080300;

        public static final int lt_confirm_pay_text = 0x7f0800d2;

        public static final int lt_alipay_qr_scan_close_tip = 0x7f0802fb;
        public static final int lt_alipay_qr_close_tip = 0x7f0802fa;
        public static final int lt_alipay_qr_scan_msg = 0x7f0802fc;
        public static final int lt_alipay_qr_tip_title = 0x7f0802fd;
        public static final int lt_pay_amount_text = 0x7f0802ff;
        public static final int lt_input_activate_msg = 0x7f0800ef;
        public static final int lt_input_activate_title = 0x7f0800f0;
        public static final int lt_warn_text = 0x7f08015a;

        //real name authority
        public static final int lt_real_name_authority_title_text = 0x7f080137;
        public static final int lt_real_name_authority_tip_text = 0x7f080136;
        public static final int lt_real_name_hint_text = 0x7f080139;
        public static final int lt_real_name_input_tip_text = 0x7f08013a;
        public static final int lt_real_name_can_not_be_empty_tip = 0x7f080138;
        public static final int lt_real_name_authority_cancel_button_text = 0x7f080134;
        public static final int lt_real_name_authority_submit_button_text = 0x7f080135;

        public static final int lt_account_switch_msg = 0x7f0800c5;
        public static final int lt_analyze_page_fail_msg = 0x7f0800c7;
        public static final int lt_ask_help_fail_msg = 0x7f0800c8;
        public static final int lt_ask_pay_try_again_msg = 0x7f0800c9;
        public static final int lt_back_text = 0x7f0800ca;
        public static final int lt_bind_remind_msg = 0x7f0800cb;
        public static final int lt_bind_success_msg = 0x7f0800cc;
        public static final int lt_bind_text = 0x7f0800cd;
        public static final int lt_continue_switch_text = 0x7f0800d4;
        public static final int lt_data_format_msg = 0x7f0800d6;
        public static final int lt_decrypt_fail_msg = 0x7f0800d7;
        public static final int lt_delete_msg = 0x7f0800d8;
        public static final int lt_delete_text = 0x7f0800d9;
        public static final int lt_encrypt_fail_msg = 0x7f0800da;
        public static final int lt_id_card_number_hint_text = 0x7f0800ec;
        public static final int lt_id_card_number_illegal_tip = 0x7f0800ed;
        public static final int lt_id_card_number_input_tip_text = 0x7f0800ee;
        public static final int lt_load_page_fail_msg = 0x7f0800f5;
        public static final int lt_login_activate_text = 0x7f0800f6;
        public static final int lt_login_auth_fail_msg = 0x7f0800f7;
        public static final int lt_login_error_msg = 0x7f0800f8;
        public static final int lt_login_fail_msg = 0x7f0800f9;
        public static final int lt_login_success_msg = 0x7f080100;
        public static final int lt_login_text = 0x7f080101;
        public static final int lt_login_verify_text = 0x7f080102;
        public static final int lt_logout_msg = 0x7f080103;
        public static final int lt_logout_success_msg = 0x7f080104;
        public static final int lt_logout_text = 0x7f080105;
        public static final int lt_need_activate_msg = 0x7f080106;
        public static final int lt_network_abnormal_msg = 0x7f080107;
        public static final int lt_never_remind_text = 0x7f080108;
        public static final int lt_next_time_text = 0x7f08010a;
        public static final int lt_no_install_app_msg = 0x7f08010b;
        public static final int lt_no_login_msg = 0x7f08010c;
        public static final int lt_no_space_msg = 0x7f08010d;
        public static final int lt_order_fail_msg = 0x7f08010e;
        public static final int lt_order_info_null_msg = 0x7f08010f;
        public static final int lt_package_abnormal_msg = 0x7f080110;
        public static final int lt_package_abnormal_text = 0x7f080111;
        public static final int lt_param_is_empty = 0x7f080112;
        public static final int lt_pay_account_text = 0x7f080114;
        public static final int lt_pay_cancel_msg = 0x7f080115;
        public static final int lt_pay_center_text = 0x7f080116;
        public static final int lt_pay_check_msg = 0x7f080117;
        public static final int lt_pay_error_msg = 0x7f080118;
        public static final int lt_pay_fail_msg = 0x7f080119;
        public static final int lt_pay_game_text = 0x7f08011a;
        public static final int lt_pay_gamezone_text = 0x7f08011b;
        public static final int lt_pay_inavailable_msg = 0x7f08011c;
        public static final int lt_pay_order_text = 0x7f080120;
        public static final int lt_pay_query_fail_msg = 0x7f080121;
        public static final int lt_pay_result_text = 0x7f080122;
        public static final int lt_pay_service_abnormal_msg = 0x7f080123;
        public static final int lt_pay_success_msg = 0x7f080124;
        public static final int lt_pay_text = 0x7f080126;
        public static final int lt_payway_error_msg = 0x7f080129;
        public static final int lt_quit_msg = 0x7f080131;
        public static final int lt_quit_success_msg = 0x7f080132;
        public static final int lt_quit_text = 0x7f080133;
        public static final int lt_register_bind_msg = 0x7f08013e;
        public static final int lt_remind_text = 0x7f08013f;
        public static final int lt_request_permission_msg = 0x7f080140;
        public static final int lt_request_permission_msg1 = 0x7f080141;
        public static final int lt_request_permission_msg2 = 0x7f080142;
        public static final int lt_request_permission_remind_msg = 0x7f080143;
        public static final int lt_set_permission_msg = 0x7f080144;
        public static final int lt_setting_text = 0x7f080145;
        public static final int lt_share_way_invalid_msg = 0x7f080146;
        public static final int lt_skip_text = 0x7f080147;
        public static final int lt_state_permission_name = 0x7f080148;
        public static final int lt_storage_permission_name = 0x7f080149;
        public static final int lt_success_text = 0x7f08014a;
        public static final int lt_switch_account_text = 0x7f08014b;
        public static final int lt_switch_remind_msg = 0x7f08014c;
        public static final int lt_user_cancel_login_msg = 0x7f08014f;
        public static final int lt_wait_consume_product_msg = 0x7f080150;
        public static final int lt_wait_data_load_msg = 0x7f080151;
        public static final int lt_wait_login_msg = 0x7f080152;
        public static final int lt_wait_no_finish_order_msg = 0x7f080153;
        public static final int lt_wait_order_msg = 0x7f080154;
        public static final int lt_wait_page_load_msg = 0x7f080155;
        public static final int lt_wait_pay_result_msg = 0x7f080156;
        public static final int lt_wait_query_balance_msg = 0x7f080157;
        public static final int lt_wait_start_pay_service_msg = 0x7f080158;
        public static final int lt_wait_verify_msg = 0x7f080159;
    }
}
