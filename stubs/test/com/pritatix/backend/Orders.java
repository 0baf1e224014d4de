/*
 * The back-end stand-in's order service (a billing service, not rebuilt): it checks an order's
 * sign, creates an order number and answers what the chosen pay way needs (Alipay's orderInfo,
 * UnionPay's trade number payNo, WeChat's H5 page mweb_url). It records every order as unpaid and
 * has no way to mark one paid.
 */
package com.pritatix.backend;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

class Orders {
    /** The key string of the client's order sign. */
    private static final String SIGN_KEY = "YOUR_DES_KEY";

    private final String mBaseUrl;
    /** Order number to the order's parameters, all unpaid. */
    final Map<String, Map<String, String>> orders = new LinkedHashMap<>();

    Orders(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    Object route(String path, Map<String, String> p) {
        if ("/pay/create_order".equals(path)) {
            String sign = BackEnd.md5(p.get("channelNo") + "#" + p.get("game") + "#" + p.get("gameOrderNo") + "#"
                    + p.get("money") + "#" + SIGN_KEY);
            if (!sign.equals(p.get("sign"))) {
                return answer(isGoldIngot(p), BackEnd.fail("10040", "签名错误"));
            }
            return answer(isGoldIngot(p), create(p));
        }
        if ("/terrace/drm_charge!getDrmChargeNo.action".equals(path)) {
            String cookie = BackEnd.md5(p.get("username") + "+" + p.get("game") + "-" + p.get("channelNo") + "*"
                    + p.get("payType") + "/pritatix");
            return answer(false, cookie.equals(p.get("cookie")) ? create(p) : BackEnd.fail("10041", "收费登录校验失败"));
        }
        if (path.startsWith("/pay/h5/")) {
            return BackEnd.page(path);
        }
        return null;
    }

    /** A new unpaid order and the field its pay way needs. */
    private synchronized Map<String, Object> create(Map<String, String> p) {
        String orderNo = String.format("PX%08d", orders.size() + 1);
        orders.put(orderNo, p);
        Map<String, Object> order = new HashMap<>();
        order.put("pritatixNo", orderNo);
        switch (String.valueOf(p.get("chargeChannel"))) {
            case "1":
                order.put("payNo", String.valueOf(600000000000L + orders.size()));
                break;
            case "3":
                order.put("mweb_url", mBaseUrl + "/pay/h5/" + orderNo);
                break;
            default:
                order.put("orderInfo", "out_trade_no=" + orderNo + "&total_amount=" + p.get("money")
                        + "&subject=" + p.get("productName"));
                break;
        }
        Map<String, Object> answer = new HashMap<>();
        answer.put("status", "success");
        answer.put("order", order);
        return answer;
    }

    /** Gold-ingot orders carry payType 1 (Alipay) or 2 (WeChat). */
    private static boolean isGoldIngot(Map<String, String> p) {
        return "1".equals(p.get("payType")) || "2".equals(p.get("payType"));
    }

    /**
     * The old form carries the order as JSON text in message; the gold-ingot form carries it as
     * data with a numeric status.
     */
    private static Object answer(boolean goldIngot, Map<String, Object> result) {
        boolean ok = "success".equals(result.get("status"));
        Map<String, Object> answer = new HashMap<>();
        if (goldIngot) {
            answer.put("status", ok ? 1 : 0);
            answer.put(ok ? "data" : "message", ok ? result.get("order") : result.get("message"));
            return answer;
        }
        if (!ok) {
            return result;
        }
        answer.put("status", "success");
        answer.put("message", BackEnd.GSON.toJson(result.get("order")));
        return answer;
    }
}
