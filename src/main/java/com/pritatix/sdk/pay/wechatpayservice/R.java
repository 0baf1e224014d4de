package com.pritatix.sdk.pay.wechatpayservice;

//
// 文件描述：资源文件描述类
//
public final class R 
{
	//
	// 类描述：主题描述类
	//
	public static final class style
	{
		//
		// 英文名称：CommonDivideView
		// 中文名称：有些界面的分割线样式
		//
		public static final int CommonDivideView = 2131362016;
		
		//
		// 英文名称：CommonEditText
		// 中文名称：通用输入框样式
		//
		public static final int CommonEditText = 2131362017;
		
		//
		// 英文名称：CommonGoBackBtn
		// 中文名称：通用退回按钮样式
		//
		public static final int CommonGoBackBtn = 2131362018;
		
		//
		// 英文名称：CommonCloseBtn
		// 中文名称：通用关闭按钮样式
		//
		public static final int CommonCloseBtn = 2131362015;
		
		//
		// 英文名称：CommonSubmitBtn
		// 中文名称：通用提交按钮样式
		//
		public static final int CommonSubmitBtn = 2131362019;
		
		//
		// 英文名称：CustomDialog
		// 中文名称：自定义对话框样式
		//
		public static final int CustomDialog = 2131362020;
		
		//
		// 英文名称：LtCommonDialog
		// 中文名称：对话框通用样式
		//
		public static final int LtCommonDialog = 2131362021;
	
		//
		// 英文名称：AppBasePritatix
		// 中文名称：app full通用样式
		//
		public static final int AppBasePritatix = 2131362201;
		//
		// 英文名称：NotFullPritatix
		// 中文名称：通用样式
		//
		public static final int NotFullPritatix = 2131362023;

		//
		// 英文名称：TransparentPritatix
		// 中文名称：全透明着装,用于加载htmlweb界面
		//
		public static final int TransparentPritatix = 2131362104;
	}

	//
	// 类描述：字符串描述类
	//
	public static final class string
	{
		//
		// 英文名称：app_name
		// 中文名称：应用程序名称
		//
		public static final int app_name = 2131230853;
		
		//
		// 英文名称：lt_remind_text
		// 中文名称：系统提醒
		//
		public static final int lt_remind_text = 2131231039;
		
		//
		// 英文名称：lt_next_time_text
		// 中文名称：下次再说
		//
		public static final int lt_next_time_text = 2131230986;
		
		//
		// 英文名称：lt_continue_text
		// 中文名称：继续
		//
		public static final int lt_continue_text = 2131230933;
		
		//
		// 英文名称：lt_warn_text
		// 中文名称：警告
		//
		public static final int lt_warn_text = 2131231066;
		
		//
		// 英文名称：lt_success_text
		// 中文名称：成功
		//
		public static final int lt_success_text = 2131231050;
		
		//
		// 英文名称：lt_fail_text
		// 中文名称：失败
		//
		public static final int lt_fail_text = 2131230939;
		
		//
		// 英文名称：lt_back_text
		// 中文名称：返回
		//
		public static final int lt_back_text = 2131230922;
		
		//
		// 英文名称：lt_confirm_text
		// 中文名称：确认
		//
		public static final int lt_confirm_text = 2131230931;
		
		//
		// 英文名称：lt_cancel_text
		// 中文名称：取消
		//
		public static final int lt_cancel_text = 2131230928;
		
		//
		// 英文名称：lt_setting_text
		// 中文名称：设置
		//
		public static final int lt_setting_text = 2131231045;
		
		//
		// 英文名称：lt_close_text
		// 中文名称：关闭
		//
		public static final int lt_close_text = 2131230929;
		
		//
		// 英文名称：lt_hint_text
		// 中文名称：提示
		//
		public static final int lt_hint_text = 2131230950;
		
		//
		// 英文名称：lt_delete_text
		// 中文名称：删除
		//
		public static final int lt_delete_text = 2131230937;
		
		//
		// 英文名称：lt_skip_text
		// 中文名称：跳过
		//
		public static final int lt_skip_text = 2131231047;
		
		//
		// 英文名称：lt_switch_account_text
		// 中文名称：切换账号
		//
		public static final int lt_switch_account_text = 2131231051;
		
		//
		// 英文名称：lt_continue_switch_text
		// 中文名称：继续切换
		//
		public static final int lt_continue_switch_text = 2131230932;
		
		//
		// 英文名称：lt_quit_text
		// 中文名称：注销
		//
		public static final int lt_quit_text = 2131231027;
		
		//
		// 英文名称：lt_logout_text
		// 中文名称：退出
		//
		public static final int lt_logout_text = 2131230981;
		
		//
		// 英文名称：lt_pay_text
		// 中文名称：支付
		//
		public static final int lt_pay_text = 2131231014;
		
		//
		// 英文名称：lt_confirm_pay_text
		// 中文名称：确认支付
		//
		public static final int lt_confirm_pay_text = 2131230930;
		
		//
		// 英文名称：lt_bind_text
		// 中文名称：绑定
		//
		public static final int lt_bind_text = 2131230925;
		
		//
		// 英文名称：lt_delete_msg
		// 中文名称：删除
		//
		public static final int lt_delete_msg = 2131230936;
		
		//
		// 英文名称：lt_platform_pritatix
		// 中文名称：平台账号
		//
		public static final int lt_platform_pritatix = 2131231022;

		//
		// 英文名称：lt_platform_jys
		// 中文名称：金云账号
		//
		public static final int lt_platform_jys = 2131231021;

		//
		// 英文名称：lt_platform_ltoversea
		// 中文名称：海外
		//
		public static final int lt_platform_ltoversea = 2131231023;

		//
		// 英文名称：lt_account_switch_msg
		// 中文名称：请进行账号操作
		//
		public static final int lt_account_switch_msg = 2131230917;
		
		//
		// 英文名称：lt_switch_remind_msg
		// 中文名称：是否要切换账号
		//
		public static final int lt_switch_remind_msg = 2131231052;
		
		//
		// 英文名称：lt_logout_msg
		// 中文名称：是否要退出账号
		//
		public static final int lt_logout_msg = 2131230979;
		
		//
		// 英文名称：lt_quit_msg
		// 中文名称：是否要退出游戏
		//
		public static final int lt_quit_msg = 2131231025;
		
		//
		// 英文名称：lt_user_cancel_login_msg
		// 中文名称：用户取消登录
		//
		public static final int lt_user_cancel_login_msg = 2131231055;
		
		//
		// 英文名称：lt_login_auth_fail_msg
		// 中文名称：账号认证失败
		//
		public static final int lt_login_auth_fail_msg = 2131230967;
		
		//
		// 英文名称：lt_logout_success_msg
		// 中文名称：退出账号成功
		//
		public static final int lt_logout_success_msg = 2131230980;
		
		//
		// 英文名称：lt_quit_success_msg
		// 中文名称：退出游戏成功
		//
		public static final int lt_quit_success_msg = 2131231026;
		
		//
		// 英文名称：lt_bind_success_msg
		// 中文名称：绑定成功
		//
		public static final int lt_bind_success_msg = 2131230924;
		
		//
		// 英文名称：lt_bind_remind_msg
		// 中文名称：绑定提醒
		//
		public static final int lt_bind_remind_msg = 2131230923;
		
		//
		// 英文名称：lt_wait_query_balance_msg
		// 中文名称：正在查询余额，请稍后...
		//
		public static final int lt_wait_query_balance_msg = 2131231063;
		
		//
		// 英文名称：lt_wait_order_msg
		// 中文名称：正在生成订单，请稍后...
		//
		public static final int lt_wait_order_msg = 2131231060;
		
		//
		// 英文名称：lt_wait_consume_product_msg
		// 中文名称：正在消耗商品，请稍后...
		//
		public static final int lt_wait_consume_product_msg = 2131231056;
		
		//
		// 英文名称：lt_wait_start_pay_service_msg
		// 中文名称：正在启动支付服务，请稍后...
		//
		public static final int lt_wait_start_pay_service_msg = 2131231064;
		
		//
		// 英文名称：lt_wait_pay_result_msg
		// 中文名称：正在获取支付结果，请稍后...
		//
		public static final int lt_wait_pay_result_msg = 2131231062;
	
		//
		// 英文名称：lt_order_info_null_msg
		// 中文名称：当前不存在支付信息
		//
		public static final int lt_order_info_null_msg = 2131230991;

		//
		// 英文名称：lt_order_fail_msg
		// 中文名称：下单失败
		//
		public static final int lt_order_fail_msg = 2131230990;

		//
		// 英文名称：lt_no_login_msg
		// 中文名称：未登录
		//
		public static final int lt_no_login_msg = 2131230988;
		
		//
		// 英文名称：lt_pay_success_msg
		// 中文名称：支付成功
		//
		public static final int lt_pay_success_msg = 2131231012;
		
		//
		// 英文名称：lt_pay_cancel_msg
		// 中文名称：取消支付
		//
		public static final int lt_pay_cancel_msg = 2131230997;
		
		//
		// 英文名称：lt_pay_error_msg
		// 中文名称：支付出错
		//
		public static final int lt_pay_error_msg = 2131231000;
		
		//
		// 英文名称：lt_pay_fail_msg
		// 中文名称：支付失败
		//
		public static final int lt_pay_fail_msg = 2131231001;
		
		//
		// 英文名称：lt_pay_service_abnormal_msg
		// 中文名称：支付服务异常
		//
		public static final int lt_pay_service_abnormal_msg = 2131231011;
		
		//
		// 英文名称：lt_pay_inavailable_msg
		// 中文名称：支付模块不可用，请安装支付控件
		//
		public static final int lt_pay_inavailable_msg = 2131231004;
		
		//
		// 英文名称：lt_pay_check_msg
		// 中文名称：校验设备支付环境时异常
		//
		public static final int lt_pay_check_msg = 2131230999;
		
		//
		// 英文名称：lt_decrypt_fail_msg
		// 中文名称：支付信息解密失败
		//
		public static final int lt_decrypt_fail_msg = 2131230935;
		
		//
		// 英文名称：lt_wait_verify_msg
		// 中文名称：正在验证订单，请稍后...
		//
		public static final int lt_wait_verify_msg = 2131231065;
		
		//
		// 英文名称：lt_token_is_invalid
		// 中文名称：登录TOKEN已失效
		// 备注说明：请重新登录
		//
		public static final int lt_10001 = 2131230888;
		
		//
		// 英文名称：lt_auth_token_is_empty
		// 中文名称：认证TOKEN为空
		//
		public static final int lt_10002 = 2131230889;
		
		//
		// 英文名称：lt_auth_secret_is_timeout;
		// 中文名称：登录密钥已超时
		// 备注说明：请重启应用
		//
		public static final int lt_10003 = 2131230890;
		
		//
		// 英文名称：lt_data_is_decryption_failure
		// 中文名称：数据解密失败
		//
		public static final int lt_10004 = 2131230891;
	
		//
		// 英文名称：lt_user_data_is_invalid
		// 中文名称：用户数据校验失败
		//
		public static final int lt_10005 = 2131230892;
		
		//
		// 英文名称：lt_user_has_beenbinded
		// 中文名称：用户已被绑定
		//
		public static final int lt_10006 = 2131230893;
		
		//
		// 英文名称：lt_input_mail_is_invalid
		// 中文名称：输入邮箱账号格式不对
		// 备注说明：请重新输入
		//
		public static final int lt_10009 = 2131230894;
		
		//
		// 英文名称：lt_input_phone_is_invalid
		// 中文名称：输入手机号码格式不对
		// 备注说明：请重新输入
		//
		public static final int lt_10010 = 2131230895;
		
		//
		// 英文名称：lt_input_password_cant_empty
		// 中文名称：邮箱登录注册,密码格式错误
		// 备注说明:密码不能为空
		//
		public static final int lt_10011 = 2131230896;

		//
		// 英文名称：lt_phone_pwd_login_exception
		// 中文名称：手机号码登陆遇到异常
		// 备注说明:密码有误
		//
		public static final int lt_10012 = 2131230897;

		//
		// 英文名称：lt_phone_pwd_login_exception
		// 中文名称：手机号码登陆遇到异常
		// 备注说明:密码有误
		//
		public static final int lt_10016 = 2131230898;


		//
		// 英文名称：lt_invocation_parameter_invalid
		// 中文名称：调用参数无效
		// 备注说明:请检查调用参数
		//
		public static final int lt_30001 = 2131230899;
	
		//
		// 英文名称：lt_data_format_invalid
		// 中文名称：接口数据格式无效
		//
		public static final int lt_30002 = 2131230900;
		
		//
		// 英文名称：lt_invocation_parameter_invalid
		// 中文名称：渠道应用ID信息错误
		//
		public static final int lt_30003 = 2131230901;
		
		//
		// 英文名称：lt_parameter_verify_failure
		// 中文名称：接口调用校验失败
		//
		public static final int lt_30004 = 2131230902;
		
		//
		// 英文名称：lt_app_status_exception
		// 中文名称：应用游戏状态异常
		//
		public static final int lt_30005 = 2131230903;
		
		//
		// 英文名称：lt_package_is_required
		// 中文名称：应用包字段参数必须
		//
		public static final int lt_30006 = 2131230904;
		
		//
		// 英文名称：lt_user_information_cale_failure
		// 中文名称：用户登录信息计算验证失败
		//
		public static final int lt_30007 = 2131230905;
		
		//
		// 英文名称：lt_app_id_is_required
		// 中文名称：应用ID字段参数必须
		//
		public static final int lt_30008 = 2131230906;

		//
		// 英文名称：lt_account_error
		// 中文名称：账号或密码错误
		//
		public static final int lt_50001 = 2131230907;

		//
		// 英文名称：lt_account_error
		// 中文名称：该用户已存在,请直接登录
		//
		public static final int lt_50002 = 2131230908;

		//
		// 英文名称：lt_account_error
		// 中文名称：无效的用户身份或登录凭证
		//
		public static final int lt_50003 = 2131230909;
		
		//
		// 英文名称：lt_order_exception
		// 中文名称：订单验证失败
		// 备注说明:请稍后重试
		//
		public static final int lt_70001 = 2131230910;

		//
		// 英文名称：lt_order_has_beenused
		// 中文名称：订单已被使用
		//
		public static final int lt_70002 = 2131230911;

		//
		// 英文名称：lt_order_has_beencancel
		// 中文名称：订单已被取消
		//
		public static final int lt_70003 = 2131230912;

		//
		// 英文名称：lt_order_has_beensuccess
		// 中文名称：订单已被支付成功
		//
		public static final int lt_70004 = 2131230913;

		//
		// 英文名称：lt_order_has_enterpay
		// 中文名称：订单已进入充值
		//
		public static final int lt_70005 = 2131230914;

		//
		// 英文名称：lt_order_has_productnotfound
		// 中文名称：系统找不到该商品
		//
		public static final int lt_70006 = 2131230915;

		//
		// 英文名称：lt_order_productnot_sale
		// 中文名称：商品不可售,请尝试其他商品
		//
		public static final int lt_70007 = 2131230916;

		// 英文名称：lt_network_abnormal_msg
		// 中文名称：当前网络异常，请切换网络重试
		//
		public static final int lt_network_abnormal_msg = 2131230983;
		
		//
		// 英文名称：lt_param_is_empty
		// 中文名称：参数为空
		//
		public static final int lt_param_is_empty = 2131230994;
		
		//
		// 英文名称：lt_no_space_msg
		// 中文名称：外部存储空间不足10M
		//
		public static final int lt_no_space_msg = 2131230989;
		
		//
		// 英文名称：lt_package_abnormal_text
		// 中文名称：应用包异常
		//
		public static final int lt_package_abnormal_text = 2131230993;
		
		//
		// 英文名称：lt_package_abnormal_msg
		// 中文名称：GM包异常，请重新安装游戏
		//
		public static final int lt_package_abnormal_msg = 2131230992;
		
		//
		// 英文名称：lt_no_install_app_msg
		// 中文名称：手机上未安装相应应用，请先安装
		//
		public static final int lt_no_install_app_msg = 2131230987;
		
		//
		// 英文名称：lt_share_way_invalid_msg
		// 中文名称：分享数据异常
		//
		public static final int lt_share_way_invalid_msg = 2131231046;	
		
		//
		// 英文名称：lt_need_activate_msg
		// 中文名称：游戏需要激活码，是否进行激活操作？
		//
		public static final int lt_need_activate_msg = 2131230982;
		
		//
		// 英文名称：lt_login_activate_text
		// 中文名称：立即登录
		//
		public static final int lt_login_activate_text = 2131230966;
	
		//
		// 英文名称：lt_input_activate_title
		// 中文名称：输入激活码
		//
		public static final int lt_input_activate_title = 2131230960;
		
		//
		// 英文名称：lt_input_activate_msg
		// 中文名称：请输入激活码进行激活
		//
		public static final int lt_input_activate_msg = 2131230959;
		
		//
		// 英文名称：lt_load_page_fail_msg
		// 中文名称：服务异常页面加载失败
		//
		public static final int lt_load_page_fail_msg = 2131230965;
		
		//
		// 英文名称：lt_never_remind_text
		// 中文名称：不再提醒
		//
		public static final int lt_never_remind_text = 2131230984;
		
		//
		// 英文名称：lt_wait_page_load_msg
		// 中文名称：正在读取页面，请稍后...
		//
		public static final int lt_wait_page_load_msg = 2131231061;
		
		//
		// 英文名称：lt_wait_data_load_msg
		// 中文名称：正在读取数据，请稍后...
		//
		public static final int lt_wait_data_load_msg = 2131231057;
		
		//
		// 英文名称：lt_analyze_page_fail_msg
		// 中文名称：解析页面失败
		//
		public static final int lt_analyze_page_fail_msg = 2131230919;
		
		//
		// 英文名称：lt_encrypt_fail_msg
		// 中文名称：数据加密失败
		//
		public static final int lt_encrypt_fail_msg = 2131230938;
		
		//
		// 英文名称：lt_wait_login_msg
		// 中文名称：正在登录，请稍后...
		//
		public static final int lt_wait_login_msg = 2131231058;
		
		//
		// 英文名称：lt_wait_no_finish_order_msg
		// 中文名称：正在查询是否有未完成订单，请稍后...
		//
		public static final int lt_wait_no_finish_order_msg = 2131231059;
		
		//
		// 英文名称：lt_login_fail_msg
		// 中文名称：登录失败，请使用其他方式登录
		//
		public static final int lt_login_fail_msg = 2131230969;
		
		//
		// 英文名称：lt_login_text
		// 中文名称：登录游戏
		//
		public static final int lt_login_text = 2131230977;
	
		//
		// 英文名称：lt_pay_center_text
		// 中文名称：用户中心
		//
		public static final int lt_pay_center_text = 2131230998;
	
		//
		// 英文名称：lt_pay_order_text
		// 中文名称：订单
		//
		public static final int lt_pay_order_text = 2131231008;

		public static final int lt_pay_amount_text = 2131231487;
	
		//
		// 英文名称：lt_pay_gamezone_text
		// 中文名称：游戏区服
		//
		public static final int lt_pay_gamezone_text = 2131231003;
	
		//
		// 英文名称：lt_pay_account_text
		// 中文名称：账号
		//
		public static final int lt_pay_account_text = 2131230996;
	
		//
		// 英文名称：lt_login_verify_text
		// 中文名称：活动福利
		//
		public static final int lt_login_verify_text = 2131230978;
	
		//
		// 英文名称：lt_login_success_msg
		// 中文名称：登录成功
		//
		public static final int lt_login_success_msg = 2131230976;
	
		//
		// 英文名称：lt_login_error_msg
		// 中文名称：登录失败
		//
		public static final int lt_login_error_msg = 2131230968;
	
		//
		// 英文名称：lt_data_format_msg
		// 中文名称：数据格式错误
		//
		public static final int lt_data_format_msg = 2131230934;
	
		//
		// 英文名称：lt_pay_result_text
		// 中文名称：支付结果
		//
		public static final int lt_pay_result_text = 2131231010;
	
		//
		// 英文名称：lt_pay_query_fail_msg
		// 中文名称：支付结果查询失败
		//
		public static final int lt_pay_query_fail_msg = 2131231009;
	
		//
		// 英文名称：lt_pay_game_text
		// 中文名称：游戏名称
		//
		public static final int lt_pay_game_text = 2131231002;
	
		//
		// 英文名称： lt_payway_select_text
		// 中文名称：请选择支付方式
		//
		public static final int lt_payway_select_text = 2131231018;
	
		//
		// 英文名称： lt_payway_alipay
		// 中文名称：支付宝
		//
		public static final int lt_payway_alipay = 2131231015;
		
		//
		// 英文名称：lt_payway_huabei
		// 中文名称：花呗支付
		//
		public static final int lt_payway_huabei = 2131231488;
	
		//
		// 英文名称： lt_payway_wechatpay
		// 中文名称：微信支付
		//
		public static final int lt_payway_wechatpay = 2131231020;
		
		//
		// 英文名称： lt_payway_unionpay
		// 中文名称：银联支付
		//
		public static final int lt_payway_unionpay = 2131231019;
		
		//
		// 英文名称： lt_payway_alipayqr
		// 中文名称：支付宝二维码支付
		//
		public static final int lt_payway_alipayqr = 2131231016;
		
		//
		// 英文名称：lt_payway_error_msg
		// 中文名称：请先选择一种支付方式
		//
		public static final int lt_payway_error_msg = 2131231017;
	
		//
		// 英文名称：lt_ask_help_fail_msg
		// 中文名称：向云端请求信息失败
		//
		public static final int lt_ask_help_fail_msg = 2131230920;
	
		//
		// 英文名称：lt_ask_pay_try_again_msg
		// 中文名称：是否完成支付?
		//
		public static final int lt_ask_pay_try_again_msg = 2131230921;

		//
		// 英文名称：lt_alipay_qr_scan_msg
		// 中文名称：请立即用支付宝扫一扫付款
		//
		public static final int lt_alipay_qr_scan_msg = 2131231484;

		//
		// 英文名称：lt_alipay_time_out_msg
		// 中文名称：二维码过期时间为20分钟,请在二维码过期后重新购买
		//
		public static final int lt_alipay_time_out_msg = 2131231486;

		//
		// 英文名称：lt_alipay_qr_tip_title
		// 中文名称：二维码支付操作提示
		//
		public static final int lt_alipay_qr_tip_title = 2131231485;
		
		//
		// 英文名称：lt_alipay_qr_close_tip
		// 中文名称：关闭即取消支付,关闭后请选择其他支付方式
		//
		public static final int lt_alipay_qr_close_tip = 2131231482;

		//
		// 英文名称：lt_alipay_qr_scan_close_tip
		// 中文名称：二维码支付过程关闭支付提示
		//
		public static final int lt_alipay_qr_scan_close_tip = 2131231483;

		//
		// 英文名称：lt_id_card_number_hint_text
		// 中文名称：请输入您的身份证号
		//
		public static final int lt_id_card_number_hint_text = 2131230956;

		//
		// 英文名称：lt_real_name_authority_cancel_button_text
		// 中文名称：取消
		//
		public static final int lt_real_name_authority_cancel_button_text = 2131231028;

		//
		// 英文名称：lt_real_name_authority_submit_button_text
		// 中文名称：提交
		//
		public static final int lt_real_name_authority_submit_button_text = 2131231029;

		//
		// 英文名称：lt_real_name_authority_title_text
		// 中文名称：实名注册
		//
		public static final int lt_real_name_authority_title_text = 2131231031;

		//
		// 英文名称：lt_real_name_authority_tip_text
		// 中文名称：请填写真实、有效的身份信息
		//
		public static final int lt_real_name_authority_tip_text = 2131231030;

		//
		// 英文名称：lt_real_name_hint_text
		// 中文名称：姓名输入框提示文字
		//
		public static final int lt_real_name_hint_text = 2131231033;

		//
		// 英文名称：lt_real_name_input_tip_text
		// 中文名称：姓名与身份证号码不匹配
		//
		public static final int lt_real_name_input_tip_text = 2131231034;

		//
		// 英文名称：lt_id_card_number_input_tip_text
		// 中文名称：身份证号码不匹配
		//
		public static final int lt_id_card_number_input_tip_text = 2131230958;

		//
		// 英文名称：lt_request_permission_remind_msg
		// 中文名称：在申请权限中打勾勾，并且点击申请权限按钮
		//
		public static final int lt_request_permission_remind_msg = 2131231043;

		//
		// 英文名称：lt_set_permission_msg
		// 中文名称：权限校验未通过，请按如下路径进行操作：登录上述页面，在打开的窗口点击【系统设置】--点击【权限管理】--【...游戏】，设置-勾选所有权限名称，点返回即可
		//
		public static final int lt_set_permission_msg = 2131231044;

		//
		// 英文名称：lt_request_permission_msg
		// 中文名称：欢迎使用本游戏！为了顺利访问完整的游戏功能正常，请准备开启下列权限(2/2)
		//
		public static final int lt_request_permission_msg = 2131231040;
		
		//
		// 英文名称：lt_request_permission_msg1
		// 中文名称：欢迎使用本游戏！为了顺利访问完整的游戏功能正常，请准备开启下列权限(1/2)
		//
		public static final int lt_request_permission_msg1 = 2131231041;
		
		//
		// 英文名称：lt_request_permission_msg2
		// 中文名称：欢迎使用本游戏！为了顺利访问完整的游戏功能正常，请准备开启下列权限( 2/2)
		//
		public static final int lt_request_permission_msg2 = 2131231042;

		//
		// 英文名称：lt_storage_permission_name
		// 中文名称：设备(读写存储空间)
		//
		public static final int lt_storage_permission_name = 2131231049;

		//
		// 英文名称：lt_state_permission_name
		// 中文名称：设备(通话)
		//
		public static final int lt_state_permission_name = 2131231048;

		//
		// 英文名称：lt_id_card_number_illegal_tip
		// 中文名称：身份证号非法
		//
		public static final int lt_id_card_number_illegal_tip = 2131230957;

		//
		// 英文名称：lt_real_name_can_not_be_empty_tip
		// 中文名称：姓名，身份证号不能为空
		//
		public static final int lt_real_name_can_not_be_empty_tip = 2131231032;

		//
		// 英文名称：lt_register_bind_msg
		// 中文名称：请在充值前完成实名信息填写！
		//
		public static final int lt_register_bind_msg = 2131231038;

	}
	
	//
	// 类描述：界面描述类
	//
	public static final class layout
	{
		//
		// 英文名称：lt_permission_remind_dialog
		// 中文名称：权限申请提示信息
		//
		public static final int lt_permission_remind_dialog = 2130968657;

		//
		// 英文名称：lt_activate_dialog
		// 中文名称：激活对话框
		//
		public static final int lt_activate_dialog = 2130968630;
	
		//
		// 英文名称：lt_custom_webview
		// 中文名称：自定义网页操作布局
		//
		public static final int lt_custom_webview = 2130968638;
	
		//
		// 英文名称：lt_image_text
		// 中文名称：默认居中的文本信息
		//
		public static final int lt_image_text = 2130968642;
	
		//
		// 英文名称：pay_dialog
		// 中文名称：支付对话框布局
		//
		public static final int pay_dialog = 2130968883;
	
		//
		// 英文名称：pay_result
		// 中文名称：支付结果
		//
		public static final int pay_result = 2130968884;
	
		//
		// 英文名称：pay_way
		// 中文名称：支付方式选择
		//
		public static final int pay_way = 2130968885;
		
		//
		// 英文名称：pay_way_landscape
		// 中文名称：支付支付方式选择，横屏
		//
		public static final int pay_way_landscape = 2130968886;
	
		//
		// 英文名称：pay_web
		// 中文名称：展示一个网页信息的支付结果
		//
		public static final int pay_web = 2130968887;

		//
		// 英文名称：lt_layout_real_name_authority
		// 中文名称：实名注册布局
		//
		public static final int lt_layout_real_name_authority = 2130968650;
	}
	
	//
	// 类描述：图形描述类
	//
	public static final class drawable
	{
		//
		// 英文名称：fail_icon
		// 中文名称：失败图标
		//
		public static final int fail_icon = 2130838189;

		//
		// 英文名称：pay_selector
		// 中文名称：支付选择
		//
		public static final int pay_selector = 2130838213;
		
		//
		// 英文名称：icon_wechatpay
		// 中文名称：微信支付图片
		//
		public static final int icon_wechatpay = 2130838199;
		
		//
		// 英文名称：icon_alipay
		// 中文名称：支付宝支付图片
		//
		public static final int icon_alipay = 2130838195;
		
		//
		// 英文名称：icon_alipayqr
		// 中文名称：支付宝二维码支付图片
		//
		public static final int icon_alipayqr = 2130838196;
		
		//
		// 英文名称：icon_unionpay
		// 中文名称：银联支付图片
		//
		public static final int icon_unionpay = 2130838198;

		//
		// 英文名称：icon_huabei
		// 中文名称：花呗支付图片
		//
		public static final int icon_huabei = 2130838197;
	
		//
		// 英文名称：success_icon
		// 中文名称：成功图标
		//
		public static final int success_icon = 2130838232;
		
		//
		// 英文名称：lt_bg_btn
		// 中文名称：曲线按钮背景图片
		//
		public static final int lt_bg_btn = 2130837635;
		
		//
		// 英文名称：lt_bg_btn_red
		// 中文名称：红色曲线按钮背景图片
		//
		public static final int lt_bg_btn_red = 2130837636;
		
		//
		// 英文名称：lt_common_dialog_bg
		// 中文名称：通用对话框背景图片
		//
		public static final int lt_common_dialog_bg = 2130837646;

		//
		// 英文名称：lt_btn_bg_blue_shape
		// 中文名称：背景图片
		//
		public static final int lt_btn_bg_blue_shape = 2130837641;
		
		//
		// 英文名称：left_back
		// 中文名称：界面返回按钮（浅色背景）
		//
		public static final int left_back = 2130838201;
		
		//
		// 英文名称：lt_web_back
		// 中文名称：网页页面，返回按钮
		//
		public static final int lt_web_back = 2130837706;
		
		//
		// 英文名称：lt_web_close
		// 中文名称：网页页面，关闭按钮
		//
		public static final int lt_web_close = 2130837707;
		
		//
		// 英文名称：lt_web_go
		// 中文名称：网页页面，前进按钮
		//
		public static final int lt_web_go = 2130837708;
		
		//
		// 英文名称：lt_web_refresh
		// 中文名称：网页页面，刷新按钮
		//
		public static final int lt_web_refresh = 2130837709;
		
		//
		// 英文名称：lt_common_bg_edit
		// 中文名称：通用界面左边文本右边输入框背景
		//
		public static final int lt_common_bg_edit = 2130837645;
		
		//
		// 英文名称：lt_ic_ltlogo
		// 中文名称：应用图标
		//
		public static final int lt_ic_ltlogo = 2130837671;

		//
		// 英文名称：lt_logo_mini
		// 中文名称：logo角标
		//
		public static final int lt_logo_mini = 2130837703;
		
		//
		// 英文名称：lt_ic_code_black
		// 中文名称：激活码显示
		//
		public static final int lt_ic_code_black = 2130837662;

		//
		// 英文名称：lt_ic_close_black
		// 中文名称：关闭按钮
		//
		public static final int lt_ic_close_black = 2130837660;

		//
		// 英文名称：lt_help_tel
		// 中文名称：帮助电话图标
		//
		public static final int lt_help_tel = 2130837649;

		//
		// 英文名称：lt_ic_back_black
		// 中文名称：返回页面
		//
		public static final int lt_ic_back_black = 2130837655;

		//
		// 英文名称：lt_ic_tips
		// 中文名称：提示图标
		//
		public static final int lt_ic_tips = 2130837682;

		//
		// 英文名称：lt_icon_equipment
		// 中文名称：手机设备图标
		//
		public static final int lt_icon_equipment = 2130837691;

		//
		// 英文名称：lt_icon_storage
		// 中文名称：手机本地存储图标
		//
		public static final int lt_icon_storage = 2130837692;
		public static final int recommend = 0x7f0202cb;

		//
		// 英文名称：lt_layout_real_name_authority_background
		// 中文名称：实名认证界面背景
		//
		public static final int lt_layout_real_name_authority_background = 2130837699;

		//
		// 英文名称：lt_real_name_authority_edit_view_background
		// 中文名称：实名认证文字框背景
		//
		public static final int lt_real_name_authority_edit_view_background = 2130837704;

		//
		// 英文名称：lt_welcome_dialog_bg
		// 中文名称：欢迎对话框背景
		//
		public static final int lt_welcome_dialog_bg = 2130837710;

		//
		// 英文名称：pay_loading
		// 中文名称：支付加载图片
		//
		public static final int pay_loading = 2130838212;

	}
	
	//
	// 类描述：尺寸描述类
	//
	public static final class dimen
	{
		//
		// 英文名称：margin_line
		// 中文名称：线间距
		//
		public static final int margin_line = 2131296376;
	
		//
		// 英文名称：margin_left_text
		// 中文名称：左侧文字距离
		//
		public static final int margin_left_text = 2131296375;
		
		//
		// 英文名称：margin_top_text_login
		// 中文名称：上方文字距离
		//
		public static final int margin_top_text_login = 2131296377;
		
		//
		// 英文名称：icon_size
		// 中文名称：按钮大小
		//
		public static final int icon_size = 2131296352;
		
		//
		// 英文名称：icon_size_login
		// 中文名称：登录按钮大小
		//
		public static final int icon_size_login = 2131296353;

		//
		// 英文名称：icon_size_login_bg
		// 中文名称：登录按钮背景大小
		//
		public static final int icon_size_login_bg = 2131296354;

		//
		// 英文名称：icon_size_login_bg_portrait
		// 中文名称：登录按钮背景大小，竖屏
		//
		public static final int icon_size_login_bg_portrait = 2131296355;

		//
		// 英文名称：icon_size_login_portrait
		// 中文名称：登录按钮大小，竖屏
		//
		public static final int icon_size_login_portrait = 2131296356;

		//
		// 英文名称：icon_size_login_press
		// 中文名称：登录按钮按下大小
		//
		public static final int icon_size_login_press = 2131296357;
		
		//
		// 英文名称：icon_size_login_small
		// 中文名称：登录设置按钮大小
		//
		public static final int icon_size_login_small = 2131296358;

		//
		// 英文名称：icon_size_login_small_portrait
		// 中文名称：登录设置按钮大小，竖屏
		//
		public static final int icon_size_login_small_portrait = 2131296359;
		
		//
		// 英文名称：login_link_icon_size
		// 中文名称：登录界面菜单标签大小
		//
		public static final int login_link_icon_size = 2131296363;
		
		//
		// 英文名称：login_link_text_size
		// 中文名称：登录界面菜单标签文字大小
		//
		public static final int login_link_text_size = 2131296364;

		//
		// 英文名称：login_link_text_size_portrait
		// 中文名称：登录界面菜单标签文字大小，竖屏
		//
		public static final int login_link_text_size_portrait = 2131296365;

		//
		// 英文名称：logo_height
		// 中文名称：logo高度
		//
		public static final int logo_height = 2131296366;

		//
		// 英文名称：logo_width
		// 中文名称：logo宽度
		//
		public static final int logo_width = 2131296367;
		
		//
		// 英文名称：text_size_login
		// 中文名称：登录界面底部文字大小
		//
		public static final int text_size_login = 2131296396;
		
		//
		// 英文名称：gm_title_size
		// 中文名称：标题文字大小
		//
		public static final int gm_title_size = 2131296344;
	
		//
		// 英文名称：lt_title_size
		// 中文名称：标题尺寸
		//
		public static final int lt_title_size = 2131296374;
	
		//
		// 英文名称：lt_content_size
		// 中文名称：内容尺寸
		//
		public static final int lt_content_size = 2131296369;
	
		//
		// 英文名称：lt_button_size
		// 中文名称：按钮尺寸
		//
		public static final int lt_button_size = 2131296368;
		
		//
		// 英文名称：lt_real_name_authority_layout_padding
		// 中文名称：实名认证多边距
		//
		public static final int lt_real_name_authority_layout_padding = 2131296372;

		//
		// 英文名称：lt_real_name_authority_title_text_size
		// 中文名称：实名认证标题大小
		//
		public static final int lt_real_name_authority_title_text_size = 2131296373;

	}

	//
	// 类描述：颜色描述类
	//
	public static final class color
	{
		//
		// 英文名称：white
		// 中文名称：纯白色
		//
		public static final int white = 2131493021;
		
		//
		// 英文名称：text_color
		// 中文名称：文本信息颜色
		//
		public static final int text_color = 2131492965;
		
		//
		// 英文名称：login_link_text_color
		// 中文名称：终端菜单标签文字颜色
		//
		public static final int login_link_text_color = 2131492916;

		//
		// 英文名称：lt_light_gray
		// 中文名称：亮灰色
		//
		public static final int lt_light_gray = 2131492922;

		//
		// 英文名称：tip_info_bg
		// 中文名称：tip背景
		//
		public static final int tip_info_bg = 2131492966;

		//
		// 英文名称：lt_cancel_button_background
		// 中文名称：充值界面取消按钮背景
		//
		public static final int lt_cancel_button_background = 2131492917;
	
		//
		// 英文名称：lt_submit_button_background
		// 中文名称：充值界面确认按钮背景
		//
		public static final int lt_submit_button_background = 2131492925;

		// 英文名称：transparent_background
		// 中文名称：透明背景
		//
		public static final int transparent_background = 2131492970;
	
        //
        // 英文名称：red
        //
        public static final int red = 2131492954;

		public static final int black = 2131492892;

		//
		// 英文名称：lt_real_name_authority_text_color
		// 中文名称：实名认证颜色
		//
		public static final int lt_real_name_authority_text_color = 2131492924;
	}
	
	//
	// 类描述：组件标识描述类
	//
	public static final class id
	{
		//
		// 英文名称：grid_view
		// 中文名称：列表视图组件
		//
		public static final int grid_view = 2131624236;
		
		//
		// 英文名称：webview
		// 中文名称：网页控件
		//
		public static final int webview = 2131624188;
		
		//
		// 英文名称：custom_webview_rl
		// 中文名称：自定义网页控件
		//
		public static final int custom_webview_rl = 2131624185;
		
		//
		// 英文名称：custom_web_bottom_bar
		// 中文名称：自定义网页底部控件
		//
		public static final int custom_web_bottom_bar = 2131624189;
		
		//
		// 英文名称：custom_web_title_bar
		// 中文名称：自定义网页上部标题控件
		//
		public static final int custom_web_title_bar = 2131624186;

		//
		// 英文名称：custom_web_title_text
		// 中文名称：自定义网页标题文字
		//
		public static final int custom_web_title_text = 2131624187;
		
		//
		// 英文名称：custom_web_back_img
		// 中文名称：自定义网页退回图形按钮控件
		//
		public static final int custom_web_back_img = 2131624190;
		
		//
		// 英文名称：custom_web_go_img
		// 中文名称：自定义网页前进图形控件
		//
		public static final int custom_web_go_img = 2131624191;
		
		//
		// 英文名称：custom_web_refresh_img
		// 中文名称：自定义网页刷新图形控件
		//
		public static final int custom_web_refresh_img = 2131624192;
		
		//
		// 英文名称：custom_web_close_img
		// 中文名称：自定义网页关闭图形控件
		//
		public static final int custom_web_close_img = 2131624193;
		
		//
		// 英文名称：item_icon
		// 中文名称：通用图标组件信息项目值
		//
		public static final int item_icon = 2131624199;
		
		//
		// 英文名称：item_name
		// 中文名称：通用名称组件信息项目值
		//
		public static final int item_name = 2131624200;
		
		//
		// 英文名称：activate_title
		// 中文名称：激活对话框标题布局
		//
		public static final int activate_title = 2131624151;
		
		//
		// 英文名称：activate_title_text
		// 中文名称：激活对话框标题文字
		//
		public static final int activate_title_text = 2131624152;
		
		//
		// 英文名称：activate_edit_ly
		// 中文名称：文本编辑布局
		//
		public static final int activate_edit_ly = 2131624153;
		
		//
		// 英文名称：activate_edit
		// 中文名称：激活码输入框
		//
		public static final int activate_edit = 2131624155;
		
		//
		// 英文名称：activate_edit_img
		// 中文名称：激活码输入框前的图标
		//
		public static final int activate_edit_img = 2131624154;
		
		//
		// 英文名称：common_close
		// 中文名称：关闭按钮
		//
		public static final int common_close = 2131624150;
		
		//
		// 英文名称：common_submit
		// 中文名称：提交按钮
		//
		public static final int common_submit = 2131624156;
		
		//
		// 英文名称：remind_msg
		// 中文名称：消息显示提醒
		//
		public static final int remind_msg = 2131624235;
		
		//
		// 英文名称：btn_next
		// 中文名称：下一步按钮
		//
		public static final int btn_next = 2131624237;
		
		//
		// 英文名称：id_card_number_input_view
		// 中文名称：身份证号码输入框
		//
		public static final int id_card_number_input_view = 2131624220;
		
		//
		// 英文名称：id_card_number_input_tip_view
		// 中文名称：身份证号码输入提示信息
		//
		public static final int id_card_number_input_tip_view = 2131624219;
		
		//
		// 英文名称：real_name_authority_cancel_button
		// 中文名称：实名注册界面取消
		//
		public static final int real_name_authority_cancel_button = 2131624221;

		//
		// 英文名称：real_name_authority_reason_view
		// 中文名称：实名注册界面内容信息
		//
		public static final int real_name_authority_reason_view = 2131624216;

		//
		// 英文名称：real_name_authority_title_view
		// 中文名称：实名注册界面标题
		//
		public static final int real_name_authority_title_view = 2131624214;

		//
		// 英文名称：real_name_authority_submit_button
		// 中文名称：实名注册界面提交
		//
		public static final int real_name_authority_submit_button = 2131624222;

		//
		// 英文名称：real_name_input_view
		// 中文名称：实名注册真人信息输入框
		//
		public static final int real_name_input_view = 2131624218;

		//
		// 英文名称：real_name_input_tip_view
		// 中文名称：实名注册真人信息输入提示
		//
		public static final int real_name_input_tip_view = 2131624217;

		//
		// 英文名称：title_view_divide_line_view
		// 中文名称：实名注册分割线
		//
		public static final int title_view_divide_line_view = 2131624215;

		//
		// 英文名称：shape
		// 中文名称：界面形状（背景设置）
		//
		public static final int shape = 2131624882;

		//
		// 英文名称：amount_text
		// 中文名称：实付款
		//
		public static final int amount_text = 2131624932;

		//
		// 英文名称：back_btn
		// 中文名称：支付界面页签菜单
		//
		public static final int back_btn = 2131624933;

		//
		// 英文名称：account_text
		// 中文名称：支付界面用户信息
		//
		public static final int account_text = 2131624930;

		//
		// 英文名称：pay_ways
		// 中文名称：支付界面方式选择
		//
		public static final int pay_ways = 2131624969;

		//
		// 英文名称：game_area
		// 中文名称：区服信息
		//
		public static final int game_area = 2131624947;

		//
		// 英文名称：game_text
		// 中文名称：游戏信息
		//
		public static final int game_text = 2131624949;

		//
		// 英文名称：game_area_text
		// 中文名称：区服信息
		//
		public static final int game_area_text = 2131624948;

		//
		// 英文名称：confirm_pay
		// 中文名称：已经完成支付
		//
		public static final int confirm_pay = 2131624938;

		//
		// 英文名称：pay_content
		// 中文名称：支付内容框
		//
		public static final int pay_content = 2131624968;

		//
		// 英文名称：confirm_result
		// 中文名称：已经完成充值
		//
		public static final int confirm_result = 2131624939;

		//
		// 英文名称：result_icon
		// 中文名称：现实支付结果是否成功的图标
		//
		public static final int result_icon = 2131624978;

		//
		// 英文名称：result_text
		// 中文名称：到账显示
		//
		public static final int result_text = 2131624979;

		//
		// 英文名称：loading_tip
		// 中文名称：操作提示
		//
		public static final int loading_tip = 2131624961;

		//
		// 英文名称：radio_btn
		// 中文名称：单选框
		//
		public static final int radio_btn = 2131624972;

		public static final int recommend_img = 0x7f0e040d;
	}
}
