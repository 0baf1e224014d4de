package com.pritatix.sdk.leitingbase;

public final class R {
	/**
	 * 
	 * <p>Class: R.style</p>
	 * <p>Description: 硬编码样式实现</p>
	 */
	public static final class style {
		public static final int AppBasePritatix = 2131362201;
		public static final int CommonCloseBtn = 2131362015;
		public static final int CommonDivideView = 2131362016;
		public static final int CommonEditText = 2131362017;
		public static final int CommonGoBackBtn = 2131362018;
		public static final int CommonSubmitBtn = 2131362019;
		public static final int CustomDialog = 2131362020;
		public static final int LtCommonDialog = 2131362021;
		public static final int NotFullPritatix = 2131362023;
		public static final int TransparentPritatix = 2131362104;
	}

	/**
	 * 
	 * <p>Class: R.string</p>
	 * <p>Description: 硬编码字符串实现，</p>
	 */
	public static final class string {
		public static final int app_name = 2131230853;
		// 以下为Title
		public static final int lt_warn_text = 2131231066;
		public static final int lt_hint_text = 2131230950;
		public static final int lt_remind_text = 2131231039;
		public static final int lt_success_text = 2131231050;
		public static final int lt_fail_text = 2131230939;
		public static final int lt_cancel_text = 2131230928;
		public static final int lt_confirm_text = 2131230931;
		public static final int lt_close_text = 2131230929;
		public static final int lt_back_text = 2131230922;
		public static final int lt_pay_text = 2131231014;
		public static final int lt_quit_text = 2131231027;
		public static final int lt_next_time_text = 2131230986;
		public static final int lt_continue_text = 2131230933;
		public static final int lt_skip_text = 2131231047;
		public static final int lt_setting_text = 2131231045;
		public static final int lt_logout_text = 2131230981;
		public static final int lt_login_text = 2131230977;
		public static final int lt_pay_amount_text = 2131231487;
		public static final int lt_confirm_pay_text = 2131230930;
		public static final int lt_guest_pay_login = 2131230948;
		public static final int lt_pay_account_text = 2131230996;
		public static final int lt_pay_order_text = 2131231008;
		public static final int lt_logout_msg = 2131230979;
		public static final int lt_login_error_msg = 2131230968;
		public static final int lt_data_format_msg = 2131230934;
		public static final int lt_user_cancel_login_msg = 2131231055;
		public static final int lt_pay_cancel_msg = 2131230997;
		public static final int lt_pay_service_abnormal_msg = 2131231011;
		public static final int lt_pay_fail_msg = 2131231001;
		public static final int lt_order_fail_msg = 2131230990;
		public static final int lt_pay_query_fail_msg = 2131231009;
		public static final int lt_load_page_fail_msg = 2131230965;
		public static final int lt_logout_success_msg = 2131230980;
		public static final int lt_pay_success_msg = 2131231012;
		public static final int lt_encrypt_fail_msg = 2131230938;
		public static final int lt_decrypt_fail_msg = 2131230935;
		public static final int lt_wait_order_msg = 2131231060;
		public static final int lt_wait_data_load_msg = 2131231057;
		public static final int lt_wait_page_load_msg = 2131231061;
		public static final int lt_wait_query_balance_msg = 2131231063;
		public static final int lt_wait_start_pay_service_msg = 2131231064;
		public static final int lt_wait_pay_result_msg = 2131231062;
		public static final int lt_need_activate_msg = 2131230982;
		public static final int lt_no_login_msg = 2131230988;
		public static final int lt_pay_inavailable_msg = 2131231004;
		public static final int lt_network_abnormal_msg = 2131230983;
		public static final int lt_package_abnormal_msg = 2131230992;
		public static final int lt_wait_login_msg = 2131231058;
		public static final int lt_no_space_msg = 2131230989;
		public static final int lt_delete_msg = 2131230936;
		public static final int lt_package_abnormal_text = 2131230993;

		public static final int lt_login_activate_text = 2131230966;
		public static final int lt_delete_text = 2131230937;
		// 以下为通用登录界面
		public static final int lt_platform_pritatix = 2131231022;
		public static final int lt_platform_jys = 2131231021;
		public static final int lt_platform_ltoversea = 2131231023;
		public static final int lt_agree_privacy_policy_text = 2131230918;
		public static final int lt_privacy_policy_text = 2131231024;
		public static final int lt_refuse_privacy_policy_text = 2131231037;
		// 以下为通用实名认证界面
		public static final int lt_real_name_hint_text = 2131231033;
		public static final int lt_id_card_number_hint_text = 2131230956;
		public static final int lt_id_card_number_input_tip_text = 2131230958;
		public static final int lt_id_card_number_illegal_tip = 2131230957;
		public static final int lt_go_realname_auth_text = 2131230947;
		public static final int lt_real_name_can_not_be_empty_tip = 2131231032;
		// 以下为通用激活修改密码界面
		public static final int lt_input_activate_title = 2131230960;
		public static final int lt_input_activate_msg = 2131230959;

		// 以下为错误码
		public static final int lt_10001 = 2131230888;
		public static final int lt_10002 = 2131230889;
		public static final int lt_10003 = 2131230890;
		public static final int lt_10004 = 2131230891;
		public static final int lt_10005 = 2131230892;
		public static final int lt_10006 = 2131230893;
		public static final int lt_10009 = 2131230894;
		public static final int lt_10010 = 2131230895;
		public static final int lt_10011 = 2131230896;
		public static final int lt_10012 = 2131230897;
		public static final int lt_10016 = 2131230898;
		// 以下为错误码
		public static final int lt_30001 = 2131230899;
		public static final int lt_30002 = 2131230900;
		public static final int lt_30003 = 2131230901;
		public static final int lt_30004 = 2131230902;
		public static final int lt_30005 = 2131230903;
		public static final int lt_30006 = 2131230904;
		public static final int lt_30007 = 2131230905;
		public static final int lt_30008 = 2131230906;
		// 以下为错误码
		public static final int lt_50001 = 2131230907;
		public static final int lt_50002 = 2131230908;
		public static final int lt_50003 = 2131230909;
		// 以下为错误码
		public static final int lt_70001 = 2131230910;
		public static final int lt_70002 = 2131230911;
		public static final int lt_70003 = 2131230912;
		public static final int lt_70004 = 2131230913;
		public static final int lt_70005 = 2131230914;
		public static final int lt_70006 = 2131230915;
		public static final int lt_70007 = 2131230916;
		// 以下为Make类型提示信息
		public static final int lt_param_is_empty = 2131230994;
		public static final int lt_fast_login_toast_msg1 = 2131230944;
		public static final int lt_fast_login_toast_msg2 = 2131230945;
		public static final int lt_realname_auth_toast_msg1 = 2131231035;
		public static final int lt_realname_auth_toast_msg2 = 2131231036;
		public static final int lt_fast_login_pay_toast_msg = 2131230942;
		// 以下为实名认证信息
		public static final int lt_real_name_authority_title_text = 2131231031;
		public static final int lt_real_name_authority_cancel_button_text = 2131231028;
		public static final int lt_real_name_authority_submit_button_text = 2131231029;
		public static final int lt_real_name_authority_tip_text = 2131231030;
		public static final int lt_real_name_input_tip_text = 2131231034;

		public static final int lt_bind_success_msg = 2131230924;
		public static final int lt_bind_text = 2131230925;
		public static final int lt_register_bind_msg = 2131231038;
		public static final int lt_switch_account_text = 2131231051;
		public static final int lt_continue_switch_text = 2131230932;
		public static final int lt_switch_remind_msg = 2131231052;
		public static final int lt_bind_remind_msg = 2131230923;
		public static final int lt_account_switch_msg = 2131230917;

		public static final int lt_order_info_null_msg = 2131230991;
		// 以下为Home界面
		public static final int lt_home_guest_login_text = 2131230953;
		public static final int lt_home_login_text = 2131230954;
		public static final int lt_home_register_text = 2131230955;
		public static final int lt_home_forget_password_text = 2131230952;
		public static final int lt_home_choice_text = 2131230951;

		// 以下为支付细节错误
		public static final int lt_pay_error_msg = 2131231000;
		// 以下为FindPassword界面
		public static final int lt_login_forget_password_text = 2131230970;
		// 以下为Register界面
		public static final int lt_login_register_text = 2131230974;
		public static final int lt_upgrade_account_text = 2131231053;
		// 以下为支付中心
		public static final int lt_pay_center_text = 2131230998;
		public static final int lt_payway_select_text = 2131231018;
		public static final int lt_pay_gamezone_text = 2131231003;
		public static final int lt_payway_alipay = 2131231015;
		public static final int lt_payway_alipayqr = 2131231016;
		// 以下为支付宝二维码
		public static final int lt_alipay_qr_scan_msg = 2131231484;
		public static final int lt_alipay_qr_tip_title = 2131231485;
		public static final int lt_alipay_qr_close_tip = 2131231482;
		public static final int lt_alipay_qr_scan_close_tip = 2131231483;
		// 以下为微信
		public static final int lt_payway_wechatpay = 2131231020;
		// 以下为网银
		public static final int lt_payway_unionpay = 2131231019;
		public static final int lt_pay_result_text = 2131231010;
		public static final int lt_alipay_time_out_msg = 2131231486;
		public static final int lt_payway_huabei = 2131231488;

		public static final int lt_pay_game_text = 2131231002;

		// 以下为登陆界面
		public static final int lt_login_show_text = 2131230975;
		public static final int lt_login_hidden_text = 2131230972;
		public static final int lt_login_login_text = 2131230973;
		public static final int lt_login_verify_text = 2131230978;
		public static final int lt_login_help_text = 2131230971;
		public static final int lt_payway_error_msg = 2131231017;
		public static final int lt_pay_check_msg = 2131230999;
		public static final int lt_state_permission_name = 2131231048;
		public static final int lt_storage_permission_name = 2131231049;
		public static final int lt_request_permission_msg2 = 2131231042;
		public static final int lt_request_permission_remind_msg = 2131231043;

		public static final int lt_request_permission_msg1 = 2131231041;
		public static final int lt_quit_msg = 2131231025;
		public static final int lt_quit_success_msg = 2131231026;
		public static final int lt_analyze_page_fail_msg = 2131230919;
		public static final int lt_input_username_msg = 2131230964;
		// welcome界面提示内容
		public static final int lt_welcome_msg = 2131231067;
		public static final int lt_set_permission_msg = 2131231044;

		public static final int lt_login_fail_msg = 2131230969;
		public static final int lt_login_auth_fail_msg = 2131230967;
		public static final int lt_login_success_msg = 2131230976;

		public static final int lt_fast_login_button1_text = 2131230940;
		public static final int lt_fast_login_button2_text = 2131230941;
		public static final int lt_fast_login_title = 2131230943;

		public static final int lt_guest_pay_login_tip = 2131230949;
		public static final int lt_pay_login_tip = 2131231007;
		public static final int lt_ask_pay_try_again_msg = 2131230921;
		public static final int lt_wait_verify_msg = 2131231065;
		public static final int lt_cancel_privacy_policy_msg = 2131230926;
		public static final int lt_cancel_privacy_policy_text = 2131230927;
		public static final int lt_password_leak_toast_msg = 2131230995;

		public static final int lt_pay_login = 2131231005;
		public static final int lt_pay_login_fail = 2131231006;
		public static final int lt_wait_no_finish_order_msg = 2131231059;
		public static final int lt_wait_consume_product_msg = 2131231056;
		public static final int lt_ask_help_fail_msg = 2131230920;

		public static final int lt_input_password_msg = 2131230962;
		public static final int lt_share_way_invalid_msg = 2131231046;

		public static final int lt_never_remind_text = 2131230984;

		public static final int lt_no_install_app_msg = 2131230987;
		public static final int lt_request_permission_msg = 2131231040;
	}

	/**
	 * 
	 * <p>Class: R.id</p>
	 * <p>Description: 硬编码id实现</p>
	 */
	public static final class id {
		public static final int login_submit_text = 2131624962;

		public static final int push = 2131624971;
		public static final int left = 2131625019;

		public static final int shape = 2131624882;
		public static final int recommend_img = 2131624973;
		public static final int forget_pwd = 2131624946;
		public static final int registers = 2131624977;
		public static final int regiser = 2131624975;
		public static final int registered_login = 2131624976;
		public static final int visitor = 2131625006;
		public static final int findGm_line = 2131624943;
		public static final int findGM = 2131624942;
		public static final int findGm_ly = 2131624944;

		public static final int image_person = 2131624950;

		public static final int result_icon = 2131624978;
		public static final int result_text = 2131624979;

		public static final int account_text = 2131624930;
		public static final int amount_text = 2131624932;
		public static final int confirm_pay = 2131624938;

		public static final int username = 2131625005;
		public static final int password = 2131624967;
		public static final int showmsg = 2131624983;

		public static final int pritatix_logo = 2131624247;
		public static final int user_del = 2131624244;

		public static final int grid_view = 2131624236;
		public static final int title_panel = 2131624245;
		public static final int back_image = 2131624246;
		public static final int btn_next = 2131624237;

		public static final int back_btn = 2131624933;
		public static final int ltclose = 2131624964;
		public static final int confirm_result = 2131624939;

		public static final int welcome_logo = 2131624254;
		public static final int welcome_text = 2131624255;
		public static final int user_name = 2131625004;

		public static final int game_text = 2131624949;
		public static final int game_area = 2131624947;

		// pay_way
		public static final int logo = 2131624963;
		public static final int pay_ways = 2131624969;
		public static final int pay_content = 2131624968;

		// pay_way_item
		public static final int item_icon = 2131624199;
		public static final int item_name = 2131624200;
		public static final int radio_btn = 2131624972;
		// acitvate
		public static final int common_close = 2131624150;
		public static final int common_submit = 2131624156;
		public static final int activate_title = 2131624151;
		public static final int activate_title_text = 2131624152;
		public static final int activate_edit_ly = 2131624153;
		public static final int activate_edit_img = 2131624154;
		public static final int activate_edit = 2131624155;
		// 通用提示框
		public static final int alertdialog_title = 2131624178;
		public static final int alertdialog_title_text = 2131624179;
		public static final int alertdialog_message = 2131624180;
		public static final int alertdialog_divide = 2131624931;
		public static final int btn_two = 2131624181;
		public static final int btn_negative = 2131624182;
		public static final int btn_positive = 2131624183;
		public static final int btn_single = 2131624184;
		public static final int custom_webview_rl = 2131624185;
		public static final int custom_web_title_bar = 2131624186;
		public static final int custom_web_title_text = 2131624187;
		public static final int webview = 2131624188;

		public static final int pritatix_gm_text = 2131624958;
		public static final int pritatix_logo_gm = 2131624959;
		public static final int left_gm = 2131624957;

		public static final int custom_web_refresh_img = 2131624192;
		public static final int custom_web_close_img = 2131624193;
		public static final int custom_web_go_img = 2131624191;

		public static final int custom_web_back_img = 2131624190;

		public static final int telNum = 2131624989;

		public static final int custom_web_bottom_bar = 2131624189;

		public static final int content_panel = 2131624940;
		public static final int button_panel = 2131624250;
		public static final int title_divide = 2131624249;
		public static final int title_text = 2131624248;

		public static final int btn_padding = 2131624251;
		public static final int loading_tip = 2131624961;
		public static final int game_area_text = 2131624948;
		public static final int listView1 = 2131624960;

		public static final int telView = 2131624990;

		// 通用实名认证界面
		public static final int real_name_authority_title_view = 2131624214; // 标题
		public static final int title_view_divide_line_view = 2131624215; // 标题下的分割线
		public static final int real_name_authority_reason_view = 2131624216; // 实名认证说明
		public static final int real_name_input_tip_view = 2131624217; // 请输入您本人的实名信息
		public static final int real_name_input_view = 2131624218; // 实名EditView
		public static final int id_card_number_input_tip_view = 2131624219; // "身份证号：
		public static final int id_card_number_input_view = 2131624220; // 身份证号EditView
		public static final int real_name_authority_cancel_button = 2131624221; // 实名认证取消按钮
		public static final int real_name_authority_submit_button = 2131624222; // 实名认证提交按钮
		public static final int remind_msg = 2131624235;

		public static final int find_pwd = 2131624945;

	}

	/**
	 * 
	 * <p>Class: R.drawable</p>
	 * <p>Description: 硬编码d实现</p>
	 */
	public static final class drawable {
		public static final int icon = 2130838192;
		public static final int ic_launcher = 2130837633;

		// for login
		public static final int person_05 = 2130838214;
		public static final int person_15 = 2130838215;

		public static final int lock = 2130838204;
		public static final int lock15_15 = 2130838205;
		public static final int bg_btn_stoken = 2130837617;
		public static final int bg_loading = 2130837618;

		public static final int bg_edit = 2130838100;
		public static final int button_04_23 = 2130838104;

		public static final int lock_13 = 2130838206;
		public static final int lock_open = 2130838207;

		public static final int person_15_59 = 2130838216;
		public static final int phone_16_60 = 2130838217;
		public static final int phone_18 = 2130838218;

		public static final int recommend = 2130838219;

		public static final int service_06 = 2130838231;

		public static final int logo3 = 2130838209;
		public static final int logo4 = 2130838210;

		public static final int bg_pop = 2130837619;
		public static final int visitor_bg = 2130837816;
		public static final int forget_pwd_bg = 2130837622;
		public static final int register_bg = 2130837728;
		public static final int register_ed_bg = 2130837729;

		public static final int lightning14_58 = 2130838202;

		public static final int left = 2130838200;
		public static final int left_back = 2130838201;
		public static final int list_20_50 = 2130838203;

		public static final int pay_selector = 2130838213;

		public static final int logo = 2130838208;
		public static final int bg_btn_gray = 2130837616;
		public static final int logo_mini = 2130838211;

		public static final int lt_common_bg_edit = 2130837645;
		public static final int lt_common_dialog_bg = 2130837646;

		public static final int lt_bg_btn_red = 2130837636;
		public static final int lt_bg_btn = 2130837635;

		public static final int lt_btn_bg_blue_shape = 2130837641;
		public static final int lt_help_tel = 2130837649;

		public static final int lt_ic_close_black = 2130837660;
		public static final int lt_ic_code_black = 2130837662;

		public static final int lt_welcome_dialog_bg = 2130837710;

		public static final int lt_web_refresh = 2130837709;
		public static final int lt_web_go = 2130837708;
		public static final int lt_web_close = 2130837707;
		public static final int lt_web_back = 2130837706;
		public static final int lt_icon_storage = 2130837692;
		public static final int lt_icon_equipment = 2130837691;
		public static final int lt_ic_tips = 2130837682;
		public static final int lt_ic_ltlogo = 2130837671;
		public static final int lt_ic_back_black = 2130837655;
		public static final int lt_logo_mini = 2130837703;

		public static final int icon_35 = 2130838193;
		public static final int icon_38 = 2130838194;

		public static final int close = 2130838105;

		public static final int right_black = 2130838220;
		public static final int right_blue = 2130838221;
		public static final int right_white = 2130838222;

		public static final int lt_real_name_authority_edit_view_background = 2130837704;
		public static final int lt_layout_real_name_authority_background = 2130837699;

		public static final int icon_alipay = 2130838195;
		public static final int icon_alipayqr = 2130838196;
		public static final int icon_wechatpay = 2130838199;
		public static final int icon_huabei = 2130838197;
		public static final int pay_loading = 2130838212;
		public static final int icon_unionpay = 2130838198;
		public static final int close_22_52 = 2130838106;
		public static final int exclamatory_19_47 = 2130838107;
		public static final int fail_icon = 2130838189;
		public static final int success_icon = 2130838232;
		public static final int hook_03_10 = 2130838190;
		public static final int hook_06_25 = 2130838191;
		public static final int oneside_round_rectangle = 2130837721;
		public static final int round_rectangle = 2130837730;
	}

	/**
	 * 
	 * <p>Class: R.dimen</p>
	 * <p>Description: 硬编码文字及边距</p>
	 */
	public static final class dimen {
		// for login home landscape
		public static final int margin_left_text = 2131296375;
		public static final int margin_line = 2131296376;
		public static final int logo_width = 2131296367;
		public static final int logo_height = 2131296366;
		public static final int text_size_login = 2131296396;
		public static final int icon_size_login = 2131296353;
		public static final int icon_size_login_bg = 2131296354;
		public static final int icon_size_login_press = 2131296357;
		public static final int icon_size_login_small = 2131296358;
		public static final int margin_top_text_login = 2131296377;
		// for login link
		public static final int login_link_text_size = 2131296364;
		public static final int login_link_icon_size = 2131296363;
		public static final int icon_size = 2131296352;
		// home landscape
		public static final int gm_title_size = 2131296344;
		// home portrait
		public static final int icon_size_login_portrait = 2131296356;
		public static final int icon_size_login_bg_portrait = 2131296355;
		public static final int icon_size_login_small_portrait = 2131296359;
		// for login link portrait
		public static final int login_link_text_size_portrait = 2131296365;

		public static final int lt_title_size = 2131296374;
		public static final int lt_content_size = 2131296369;
		public static final int lt_button_size = 2131296368;

		public static final int lt_real_name_authority_layout_padding = 2131296372;
		public static final int lt_real_name_authority_title_text_size = 2131296373;
	}

	/**
	 * 
	 * <p>Class: R.color</p>
	 * <p>Description: define color</p>
	 */
	public static final class color {
		public static final int black = 2131492892;
		public static final int white = 2131493021;
		public static final int red = 2131492954;
		public static final int tip_info_bg = 2131492966;
		public static final int transparent_background = 2131492970;
		public static final int text_color = 2131492965;
		// for login link text
		public static final int login_link_text_color = 2131492916;

		public static final int lt_cancel_button_background = 2131492917;
		public static final int lt_submit_button_background = 2131492925;

		public static final int lt_real_name_authority_text_color = 2131492924;

		public static final int lt_light_gray = 2131492922;
	}

	/**
	 * 
	 * <p>Class: R.layout</p>
	 * <p>Description: 屏幕布局实现</p>
	 */
	public static final class layout {
		public static final int login_portrait = 2130968882;
		public static final int welcomebar = 2130968893;
		public static final int showmsg = 2130968890;
		// 通用实名认证界面
		public static final int lt_layout_real_name_authority = 2130968650;
		public static final int login_landscape = 2130968881;
		public static final int home_portrait = 2130968879;
		public static final int home_portrait_v2 = 2130968880;
		public static final int popupwindow = 2130968888;
		public static final int gm_contact_portrait = 2130968876;
		public static final int gm_contact_landscape = 2130968875;
		public static final int lt_activate_dialog = 2130968630;
		public static final int home_landscape = 2130968877;
		public static final int home_landscape_v2 = 2130968878;
		public static final int lt_custom_alert_dialog = 2130968637;
		public static final int pay_way = 2130968885;
		public static final int pay_way_landscape = 2130968886;
		public static final int pay_dialog = 2130968883;
		public static final int pay_result = 2130968884;
		public static final int pay_web = 2130968887;
		public static final int lt_custom_webview = 2130968638;
		public static final int lt_image_text = 2130968642;
		public static final int privacy_policy_dialog = 2130968889;

		public static final int lt_permission_remind_dialog = 2130968657;
		public static final int user_list = 2130968892;
	}
}
