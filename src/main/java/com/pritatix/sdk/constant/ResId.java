/*
 * Holds resource and class names as strings, grouped by kind in nested classes that mirror Android
 * resource types. They are meant for lookup by name, as with the ResUtil.getResId(activity, "id",
 * name) calls in the dialogs, which pass literals such as "webview" and "btn_negative" that match
 * entries here. Every field is public static but not final, so any code can reassign a name at
 * runtime. The dimen and color groups are empty.
 */
package com.pritatix.sdk.constant;

public final class ResId {

    /**
     * The constructor is public, so the class can be instantiated even though it has only static
     * members.
     */
    public ResId() {

    }

    /**
     * id属性资源索引
     */
    public static final class id {

        /**
         * A field name does not always equal its value. For example, custom_alert_dialog holds
         * "lt_custom_alert_dialog" and lt_activate_edit holds "activate_edit", so lookups must use
         * the value.
         */
        public static String webview = "webview";
        public static String custom_alert_dialog = "lt_custom_alert_dialog";
        public static String alertdialog_message = "alertdialog_message";
        public static String alertdialog_divide = "alertdialog_divide";
        public static String alertdialog_title_text = "alertdialog_title_text";
        public static String alertdialog_title = "alertdialog_title";
        public static String btn_positive = "btn_positive";
        public static String btn_negative = "btn_negative";

        public static String btn_single = "btn_single";
        public static String btn_two = "btn_two";

        public static String btn_next = "btn_next";
        public static String recommend_img = "recommend_img";

        public static String splash_image_view = "splashImageView";

        public static String custom_webview_rl = "custom_webview_rl";
        public static String custom_web_title_bar = "custom_web_title_bar";
        public static String custom_web_back_img = "custom_web_back_img";
        public static String custom_web_title_text = "custom_web_title_text";
        public static String custom_web_close_img = "custom_web_close_img";
        public static String custom_web_bottom_bar = "custom_web_bottom_bar";
        public static String custom_web_refresh_img = "custom_web_refresh_img";
        public static String custom_web_go_img = "custom_web_go_img";
        public static String lt_activate_edit = "activate_edit";
        public static String lt_common_submit = "common_submit";
        public static String lt_common_close = "common_close";

        public static String radio_btn = "radio_btn";

        public static String lt_common_dialog_style = "LtCommonDialog";

        public static String real_name_input_view = "real_name_input_view";
        public static String id_card_number_input_view = "id_card_number_input_view";
        public static String real_name_authority_submit_button = "real_name_authority_submit_button";
        public static String real_name_authority_cancel_button = "real_name_authority_cancel_button";

        public static String grid_view = "grid_view";
        public static String item_icon = "item_icon";
        public static String item_name = "item_name";
    }

    /**
     * Fully qualified class names are held as plain strings rather than class references. A rename
     * or typo shows up only when a name is resolved at runtime.
     */
    public static final class clazz {
        public static String pritatix_service = "com.pritatix.sdk.channel.PritatixService";
        public static String pritatix_service_lite = "com.pritatix.sdk.channel.pritatix.PritatixServiceLite";
        public static String channel_service = "com.pritatix.sdk.channel.ChannelService";
    }

    /**
     * The splash layout has portrait and landscape names as well as a plain one.
     */
    public static final class layout {

        public static String lt_activate_dialog = "lt_activate_dialog";
        public static String splash_landscape = "splash_landscape";
        public static String splash_portrait = "splash_portrait";
        public static String splash = "splash";
        public static String custom_scale_dialog = "custom_scale_dialog";
        public static String lt_layout_real_name_authority="lt_layout_real_name_authority";
        public static String image_text = "lt_image_text";
    }

    public static final class dimen {

    }

    public static final class color {

    }

    /**
     * 字符串资源索引
     */
    public static final class string {
        public static String lt_login_fail_msg = "lt_login_fail_msg";
        public static String lt_login_success_msg = "lt_login_success_msg";
        public static String lt_logout_success_msg = "lt_logout_success_msg";
        public static String lt_login_error_msg = "lt_login_error_msg";
        public static String lt_wait_page_load_msg = "lt_wait_page_load_msg";
        public static String lt_analyze_page_fail_msg = "lt_analyze_page_fail_msg";
        public static String lt_game_activity = "lt_game_activity";
        public static String lt_pay_success_msg = "lt_pay_success_msg";
        public static String lt_pay_fail_msg = "lt_pay_fail_msg";
        public static String lt_order_fail_msg = "lt_order_fail_msg";
        public static String lt_user_cancel_login_msg = "lt_user_cancel_login_msg";
        public static String lt_quit_success_msg = "lt_quit_success_msg";
        public static String lt_wait_login_msg = "lt_wait_login_msg";
        public static String lt_wait_order_msg = "lt_wait_order_msg";
        public static String lt_wait_query_balance_msg = "lt_wait_query_balance_msg";
        public static String lt_confirm_text = "lt_confirm_text";
        public static String lt_cancel_text = "lt_cancel_text";
        public static String lt_hint_text = "lt_hint_text";
        public static String lt_network_abnormal_msg = "lt_network_abnormal_msg";
        public static String lt_product_name = "lt_product_name";
        public static String lt_pay_order_text = "lt_pay_order_text";
        public static String lt_wait_no_finish_order_msg = "lt_wait_no_finish_order_msg";
        public static String lt_ask_pay_try_again_msg = "lt_ask_pay_try_again_msg";
        public static String lt_data_format_msg = "lt_data_format_msg";
        public static String lt_wait_verify_msg = "lt_wait_verify_msg";
        public static String lt_input_activate_msg = "lt_input_activate_msg";
        public static String lt_delete_text = "lt_delete_text";
        public static String lt_delete_msg = "lt_delete_msg";

        public static String lt_state_permission_name = "lt_state_permission_name";
        public static String lt_storage_permission_name = "lt_storage_permission_name";
        public static String lt_login_verify_text = "lt_login_verify_text";
    }

    /**
     * Values carry an lt_ prefix that the field names leave out.
     */
    public static final class mipmap {
        public static String icon_storage = "lt_icon_storage";
        public static String icon_equipment = "lt_icon_equipment";
    }
}
