/*
 * Resolves payment service implementations by reflection from a payway string and keeps them in
 * one shared singleton. getInstance lazily creates the factory. getPayService maps a payway to a
 * class under the pay package, builds it with its Context constructor and caches it per payway.
 * getChannelPayService loads one fixed channel class once. Failed loads print the stack trace and
 * return null without caching, so a later call tries again.
 */
package com.pritatix.sdk.pay;

import android.content.Context;

import com.hack.AntilazyLoad;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class PayServiceFactory {

    private static PayServiceFactory gInstance = null;

    /**
     * Keyed by the payway exactly as passed, so "Alipay" and "alipay" get separate entries even
     * though both resolve to the same AlipayService class.
     */
    private Map<String, IPayService> gPayServiceMap = new HashMap<>();

    private IChannelPayService mChannelPayService = null;

    public synchronized static PayServiceFactory getInstance() {
        if (gInstance == null) {
            gInstance = new PayServiceFactory();
        }
        return gInstance;
    }

    private PayServiceFactory() {
        // References AntilazyLoad so this class is linked against it
        Class<AntilazyLoad> c = AntilazyLoad.class;
    }

    public IPayService getPayService(Context context, String payway) {
        IPayService payService = gPayServiceMap.get(payway);
        if (payService != null) {
            return payService;
        }
        // Builds the class name by upper-casing the first character, so "wechatpay" becomes
        // "Wechatpay" and loads com.pritatix.sdk.pay.wechatpay.WechatpayService. An empty payway
        // throws here, outside the try.
        String firstChar = payway.substring(0, 1).toUpperCase();
        String otherChars = payway.substring(1);
        String className = firstChar + otherChars;
        try {
            String serviceClassName = "com.pritatix.sdk.pay";
            // The match ignores case, so "huabei" or "HUABEI" loads AlipayService rather than
            // looking for a huabei package.
            if ("huabei".equalsIgnoreCase(className)) {
                serviceClassName += ".alipay.AlipayService";
            } else {
                serviceClassName += ("." + payway.toLowerCase() + "." + className + "Service");
            }
            Class service = Class.forName(serviceClassName);
            // The service class must have a public constructor taking a single Context, or this
            // throws and the method returns null.
            Constructor<IPayService> c = service.getConstructor(Context.class);
            payService = c.newInstance(context);
            gPayServiceMap.put(payway, payService);
            return payService;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public IChannelPayService getChannelPayService(Context context) {
        if (mChannelPayService != null) {
            return mChannelPayService;
        }

        try {
            String serviceClassName = "com.pritatix.sdk.pay.channelpay";
            serviceClassName += "." + "ChannelpayService";

            Class service = Class.forName(serviceClassName);
            Constructor<IChannelPayService> c = service.getConstructor(Context.class);
            // Cached after the first successful construction, so Contexts passed on later calls
            // are ignored.
            mChannelPayService = c.newInstance(context);
            return mChannelPayService;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
