package com.pritatix.sdk.pay.alipayservice;

public final class R {
	public final static class string {

		public final static int lt_account_switch_msg = 2131230917;
		public final static int lt_analyze_page_fail_msg = 2131230919;
		public final static int lt_ask_help_fail_msg = 2131230920;
		public final static int lt_ask_pay_try_again_msg = 2131230921;
		public final static int lt_back_text = 2131230922;
		public final static int lt_bind_remind_msg = 2131230923;
		public final static int lt_bind_success_msg = 2131230924;
		public final static int lt_bind_text = 2131230925;
		public final static int lt_cancel_text = 2131230928;
		public final static int lt_close_text = 2131230929;
		public final static int lt_confirm_pay_text = 2131230930;
		public final static int lt_confirm_text = 2131230931;
		public final static int lt_continue_switch_text = 2131230932;
		public final static int lt_continue_text = 2131230933;
		public final static int lt_data_format_msg = 2131230934;
		public final static int lt_decrypt_fail_msg = 2131230935;
		public final static int lt_delete_msg = 2131230936;
		public final static int lt_delete_text = 2131230937;
		public final static int lt_encrypt_fail_msg = 2131230938;
		public final static int lt_fail_text = 2131230939;
		public final static int lt_hint_text = 2131230950;
		public final static int lt_id_card_number_hint_text  = 2131230956;
		public final static int lt_id_card_number_illegal_tip = 2131230957;
		public final static int lt_id_card_number_input_tip_text = 2131230958;
		public final static int lt_input_activate_msg = 2131230959;
		public final static int lt_input_activate_title = 2131230960;
		public final static int lt_load_page_fail_msg = 2131230965;
		public final static int lt_login_activate_text = 2131230966;
		public final static int lt_login_auth_fail_msg = 2131230967;
		public final static int lt_login_error_msg = 2131230968;
		public final static int lt_login_fail_msg = 2131230969;
		public final static int lt_login_success_msg = 2131230976;
		public final static int lt_login_text = 2131230977;
		public final static int lt_login_verify_text = 2131230978;
		public final static int lt_logout_msg = 2131230979;
		public final static int lt_logout_success_msg = 2131230980;
		public final static int lt_logout_text = 2131230981;
		public final static int lt_need_activate_msg = 2131230982;
		public final static int lt_network_abnormal_msg = 2131230983;
		public final static int lt_never_remind_text = 2131230984;
		public final static int lt_next_time_text = 2131230986;
		public final static int lt_no_install_app_msg = 2131230987;
		public final static int lt_no_login_msg = 2131230988;
		public final static int lt_no_space_msg = 2131230989;
		public final static int lt_order_fail_msg = 2131230990;
		public final static int lt_order_info_null_msg = 2131230991;
		public final static int lt_package_abnormal_msg = 2131230992;
		public final static int lt_package_abnormal_text = 2131230993;
		public final static int lt_param_is_empty = 2131230994;
		public final static int lt_pay_account_text = 2131230996;
		public final static int lt_pay_amount_text = 2131231487;
		public final static int lt_pay_cancel_msg = 2131230997;
		public final static int lt_pay_center_text = 2131230998;
		public final static int lt_pay_check_msg = 2131230999;
		public final static int lt_pay_error_msg = 2131231000;
		public final static int lt_pay_fail_msg = 2131231001;
		public final static int lt_pay_game_text = 2131231002;
		public final static int lt_pay_gamezone_text = 2131231003;
		public final static int lt_pay_inavailable_msg = 2131231004;
		public final static int lt_pay_order_text = 2131231008;
		public final static int lt_pay_query_fail_msg = 2131231009;
		public final static int lt_pay_result_text = 2131231010;
		public final static int lt_pay_service_abnormal_msg = 2131231011;
		public final static int lt_pay_success_msg = 2131231012;
		public final static int lt_pay_text = 2131231014;
		public final static int lt_payway_alipay = 2131231015;
		public final static int lt_payway_alipayqr = 2131231016;
		public final static int lt_payway_error_msg = 2131231017;
		public final static int lt_payway_huabei = 2131231488;
		public final static int lt_payway_select_text = 2131231018;
		public final static int lt_payway_unionpay = 2131231019;
		public final static int lt_payway_wechatpay = 2131231020;
		public final static int lt_platform_jys = 2131231021;
		public final static int lt_platform_pritatix = 2131231022;
		public final static int lt_platform_ltoversea = 2131231023;
		public final static int lt_quit_msg = 2131231025;
		public final static int lt_quit_success_msg = 2131231026;
		public final static int lt_quit_text = 2131231027;
		public final static int lt_real_name_authority_cancel_button_text = 2131231028;
		public final static int lt_real_name_authority_submit_button_text = 2131231029;
		public final static int lt_real_name_authority_tip_text  = 2131231030;
		public final static int lt_real_name_authority_title_text = 2131231031;
		public final static int lt_real_name_can_not_be_empty_tip = 2131231032;
		public final static int lt_real_name_hint_text  = 2131231033;
		public final static int lt_real_name_input_tip_text = 2131231034;
		public final static int lt_register_bind_msg = 2131231038;
		public final static int lt_remind_text = 2131231039;
		public final static int lt_request_permission_msg = 2131231040;
		public final static int lt_request_permission_msg1 = 2131231041;
		public final static int lt_request_permission_msg2 = 2131231042;
		public final static int lt_request_permission_remind_msg = 2131231043;
		public final static int lt_set_permission_msg = 2131231044;
		public final static int lt_setting_text = 2131231045;
		public final static int lt_share_way_invalid_msg = 2131231046;
		public final static int lt_skip_text = 2131231047;
		public final static int lt_state_permission_name = 2131231048;
		public final static int lt_storage_permission_name = 2131231049;
		public final static int lt_success_text = 2131231050;
		public final static int lt_switch_account_text = 2131231051;
		public final static int lt_switch_remind_msg = 2131231052;
		public final static int lt_user_cancel_login_msg = 2131231055;
		public final static int lt_wait_consume_product_msg = 2131231056;
		public final static int lt_wait_data_load_msg = 2131231057;
		public final static int lt_wait_login_msg = 2131231058;
		public final static int lt_wait_no_finish_order_msg = 2131231059;
		public final static int lt_wait_order_msg = 2131231060;
		public final static int lt_wait_page_load_msg = 2131231061;
		public final static int lt_wait_pay_result_msg = 2131231062;
		public final static int lt_wait_query_balance_msg = 2131231063;
		public final static int lt_wait_start_pay_service_msg = 2131231064;
		public final static int lt_wait_verify_msg = 2131231065;
		public final static int lt_warn_text = 2131231066;
		public final static int app_name = 2131230853;

		public final static int lt_10001 = 2131230888;
		public final static int lt_10002 = 2131230889;
		public final static int lt_10003 = 2131230890;
		public final static int lt_10004 = 2131230891;
		public final static int lt_10005 = 2131230892;
		public final static int lt_10006 = 2131230893;
		public final static int lt_10009 = 2131230894;
		public final static int lt_10010 = 2131230895;
		public final static int lt_10011 = 2131230896;
		public final static int lt_10012 = 2131230897;
		public final static int lt_10016 = 2131230898;
		public final static int lt_30001 = 2131230899;
		public final static int lt_30002 = 2131230900;
		public final static int lt_30003 = 2131230901;
		public final static int lt_30004 = 2131230902;
		public final static int lt_30005 = 2131230903;
		public final static int lt_30006 = 2131230904;
		public final static int lt_30007 = 2131230905;
		public final static int lt_30008 = 2131230906;
		public final static int lt_50001 = 2131230907;
		public final static int lt_50002 = 2131230908;
		public final static int lt_50003 = 2131230909;
		public final static int lt_70001 = 2131230910;
		public final static int lt_70002 = 2131230911;
		public final static int lt_70003 = 2131230912;
		public final static int lt_70004 = 2131230913;
		public final static int lt_70005 = 2131230914;
		public final static int lt_70006 = 2131230915;
		public final static int lt_70007 = 2131230916;

		public final static int lt_alipay_qr_tip_title = 2131231485;
		public final static int lt_alipay_qr_scan_msg = 2131231484;
		public final static int lt_alipay_qr_scan_close_tip = 2131231483;
		public final static int lt_alipay_qr_close_tip = 2131231482;
		public final static int lt_alipay_time_out_msg = 2131231486;

	}

	public static final class style {
		public static final int AppBasePritatix = 2131362201;
		public static final int NotFullPritatix = 2131362023;
		public static final int TransparentPritatix = 2131362104;
		public static final int CommonCloseBtn = 2131362015;
		public static final int CommonDivideView = 2131362016;
		public static final int CommonEditText  = 2131362017;
		public static final int CommonGoBackBtn = 2131362018;
		public static final int CommonSubmitBtn = 2131362019;
		public static final int CustomDialog  = 2131362020;
		public static final int LtCommonDialog = 2131362021;
	}

	public final static class color {
		public static final int black = 2131492892;
		public static final int login_link_text_color = 2131492916;
		public static final int lt_cancel_button_background = 2131492917;
		public static final int lt_light_gray = 2131492922;
		public static final int lt_real_name_authority_text_color = 2131492924;
		public static final int lt_submit_button_background = 2131492925;
		public static final int red = 2131492954;
		public static final int text_color = 2131492965;
		public static final int tip_info_bg = 2131492966;
		public static final int transparent_background = 2131492970;
		public static final int white = 2131493021;
	}

	public final static class dimen {

		public static final int gm_title_size = 2131296344;
		public static final int icon_size = 2131296352;
		public static final int icon_size_login = 2131296353;
		public static final int icon_size_login_bg = 2131296354;
		public static final int icon_size_login_bg_portrait = 2131296355;
		public static final int icon_size_login_portrait = 2131296356;
		public static final int icon_size_login_press = 2131296357;
		public static final int icon_size_login_small = 2131296358;
		public static final int icon_size_login_small_portrait = 2131296359;
		public static final int login_link_icon_size = 2131296363;
		public static final int login_link_text_size = 2131296364;
		public static final int login_link_text_size_portrait = 2131296365;
		public static final int logo_height = 2131296366;
		public static final int logo_width = 2131296367;
		public static final int lt_button_size = 2131296368;
		public static final int lt_content_size = 2131296369;
		public static final int lt_real_name_authority_layout_padding = 2131296372;
		public static final int lt_real_name_authority_title_text_size = 2131296373;
		public static final int lt_title_size = 2131296374;
		public static final int margin_left_text = 2131296375;
		public static final int margin_line = 2131296376;
		public static final int margin_top_text_login = 2131296377;
		public static final int text_size_login = 2131296396;
	}

	public final static class id {
		public final static int account_text = 2131624930;
		public final static int activate_edit = 2131624155;
		public final static int activate_edit_img = 2131624154;
		public final static int activate_edit_ly = 2131624153;
		public final static int activate_title = 2131624151;
		public final static int activate_title_text = 2131624152;
		public final static int amount_text = 2131624932;
		public final static int back_btn = 2131624933;
		public final static int btn_next = 2131624237;
		public final static int common_close = 2131624150;
		public final static int common_submit = 2131624156;
		public final static int confirm_pay = 2131624938;
		public final static int confirm_result = 2131624939;
		public final static int game_area = 2131624947;
		public final static int game_area_text = 2131624948;
		public final static int game_text = 2131624949;
		public final static int grid_view = 2131624236;
		public final static int loading_tip = 2131624961;
		public final static int pay_content = 2131624968;
		public final static int pay_ways = 2131624969;
		public final static int radio_btn = 2131624972;
		public final static int real_name_authority_cancel_button = 2131624221;
		public final static int real_name_authority_reason_view = 2131624216;
		public final static int real_name_authority_submit_button = 2131624222;
		public final static int real_name_authority_title_view = 2131624214;
		public final static int real_name_input_tip_view = 2131624217;
		public final static int real_name_input_view = 2131624218;
		public final static int recommend_img = 2131624973;
		public final static int remind_msg = 2131624235;
		public final static int result_icon = 2131624978;
		public final static int result_text = 2131624979;
		public final static int shape = 2131624882;
		public final static int id_card_number_input_tip_view = 2131624219;

		public final static int custom_webview_rl= 2131624185;
		public final static int custom_web_title_bar= 2131624186;

		public final static int  custom_web_back_img=2131624190;
		public final static int  custom_web_bottom_bar=2131624189;
		public final static int  item_icon=2131624199;
		public final static int  item_name=2131624200;
		public final static int  custom_web_close_img=2131624193;
		public final static int  custom_web_go_img=2131624191;
		public final static int  custom_web_refresh_img=2131624192;
		public final static int  custom_web_title_text=2131624187;
		public final static int  webview=2131624188;
		public final static int  id_card_number_input_view=2131624220;
		public final static int  title_view_divide_line_view=2131624215;

	}

	public final static class layout {
		public final static int lt_activate_dialog = 2130968630;
		public final static int lt_layout_real_name_authority = 2130968650;
		public final static int pay_dialog = 2130968883;
		public final static int pay_result = 2130968884;
		public final static int pay_way = 2130968885;
		public final static int pay_way_landscape = 2130968886;
		public final static int pay_web = 2130968887;
		public final static int lt_permission_remind_dialog=2130968657;
		public final static int lt_custom_webview=2130968638;
		public final static int lt_image_text=2130968642;
	}

	public final static class drawable {

		public static final int fail_icon = 2130838189;
		public static final int icon_alipay = 2130838195;
		public static final int icon_alipayqr = 2130838196;
		public static final int icon_huabei = 2130838197;
		public static final int icon_unionpay = 2130838198;
		public static final int icon_wechatpay = 2130838199;
		public static final int left_back = 2130838201;
		public static final int lt_bg_btn = 2130837635;
		public static final int lt_bg_btn_red = 2130837636;
		public static final int lt_btn_bg_blue_shape = 2130837641;
		public static final int lt_common_bg_edit = 2130837645;
		public static final int lt_common_dialog_bg = 2130837646;
		public static final int lt_help_tel = 2130837649;
		public static final int lt_ic_back_black = 2130837655;
		public static final int lt_ic_close_black = 2130837660;
		public static final int lt_ic_code_black = 2130837662;
		public static final int lt_ic_ltlogo = 2130837671;
		public static final int lt_ic_tips = 2130837682;
		public static final int lt_icon_equipment = 2130837691;
		public static final int lt_icon_storage = 2130837692;
		public static final int lt_layout_real_name_authority_background = 2130837699;
		public static final int lt_logo_mini = 2130837703;
		public static final int lt_real_name_authority_edit_view_background = 2130837704;
		public static final int lt_web_back = 2130837706;
		public static final int lt_web_close = 2130837707;
		public static final int lt_web_go = 2130837708;
		public static final int lt_web_refresh = 2130837709;
		public static final int lt_welcome_dialog_bg = 2130837710;
		public static final int pay_loading = 2130838212;
		public static final int pay_selector = 2130838213;
		public static final int recommend = 2130838219;
		public static final int success_icon = 2130838232;
	}
}
