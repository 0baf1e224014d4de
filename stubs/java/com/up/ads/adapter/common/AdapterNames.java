/*
 * Stand-in for UP's ad SDK adapter names (not served by any registry; an ad service, not
 * rebuilt): the name each mediation adapter is known by.
 */
package com.up.ads.adapter.common;

public enum AdapterNames {
    ADMOB("Admob"),
    ADMOB_NEW("AdmobNew"),
    ADMOB_R("AdmobR"),
    ADCOLONY("Adcolony"),
    VUNGLE("Vungle"),
    UNITY("Unity"),
    APPLOVIN("Applovin"),
    CHARTBOOST("Chartboost"),
    PLAYABLEADS("Playableads"),
    PLAYABLEADS_INNER("PlayableadsInner"),
    FACEBOOK("Facebook"),
    FACEBOOK_R("FacebookR"),
    IRONSOURCE("Ironsource"),
    IRONSOURCE_R("IronsourceR"),
    VK("Vk"),
    MAIO("Maio"),
    NEND("Nend"),
    INNER("Inner"),
    AMAZON("Amazon");

    private final String mName;

    AdapterNames(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
