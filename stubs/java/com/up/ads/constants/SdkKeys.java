/*
 * Stand-in for UP's ad SDK keys (not served by any registry; an ad service, not rebuilt): the
 * marker class of each network's SDK, the jar each network's adapter ships in, and the names of
 * the adapters that have no AdapterNames entry.
 */
package com.up.ads.constants;

public class SdkKeys {
    public static final String ADAPTER_PLAYABLEADS_INNER = "PlayableadsInnerClass";
    public static final String ADAPTER_MAIO_INNER = "MaioInner";
    public static final String ADAPTER_TT_AD = "TTAd";
    public static final String ADAPTER_TT_AD_EXTRA = "TTAdExtra";
    public static final String ADAPTER_GDT = "Gdt";
    public static final String ADAPTER_BAIDU = "Baidu";
    public static final String ADAPTER_ONEWAY = "Oneway";

    public static final String DEX_ADCOLONY = "dex_adcolony";
    public static final String DEX_APPLOVIN = "dex_applovin";
    public static final String DEX_FACEBOOK = "dex_facebook.jar";
    public static final String DEX_VUNGLE_DEPENDENCY = "dex_vungle_dependency.jar";
    public static final String DEX_UNITY = "dex_unity";
    public static final String DEX_VUNGLE = "dex_vungle";
    public static final String DEX_CHARTBOOST = "dex_chartboost";
    public static final String DEX_PLAYABLEADS = "dex_playableads";
    public static final String DEX_IRONSOURCE = "dex_ironsource";
    public static final String DEX_VK = "dex_vk";
    public static final String DEX_MAIO = "dex_maio";
    public static final String DEX_NEND = "dex_nend";
    public static final String DEX_AMAZON = "dex_amazon";
    public static final String DEX_PLAYABLEADS_INNER = "dex_inner_playableads";
    public static final String DEX_MAIO_INNER = "dex_inner_maio";
    public static final String DEX_GDT = "dex_gdt";
    public static final String DEX_BAIDU = "dex_baidu";
    public static final String DEX_ONEWAY = "dex_oneway";

    public static final String ADMOB_INTERSTITIAL_AD_CLASS = "com.google.android.gms.ads.InterstitialAd";
    public static final String ADMOB_AD_LISTENER_CLASS = "com.google.android.gms.ads.AdListener";
    public static final String ADMOB_AD_SIZE_CLASS = "com.google.android.gms.ads.AdSize";
    public static final String ADMOB_AD_REQUEST_CLASS = "com.google.android.gms.ads.AdRequest";
    public static final String ADMOB_NEW_CLASS = "com.google.android.gms.ads.rewarded.RewardedAd";
    public static final String FACEBOOK_AUDIENCE_NETWORK_ADS_CLASS = "com.facebook.ads.AudienceNetworkAds";
    public static final String FACEBOOK_INTERSTITIAL_AD_CLASS = "com.facebook.ads.InterstitialAd";
    public static final String FACEBOOK_INTERSTITIAL_AD_LISTENER_CLASS = "com.facebook.ads.InterstitialAdListener";
    public static final String FACEBOOK_AD_CLASS = "com.facebook.ads.Ad";
    public static final String FACEBOOK_CLASS = "com.facebook.ads.RewardedVideoAd";
    public static final String FACEBOOK_EXO_PLAYER_CLASS = "com.google.android.exoplayer2.ExoPlayer";
    public static final String FACEBOOK_VERSION_CLASS = "com.facebook.ads.BuildConfig";
    public static final String VUNGLE_CLASS = "com.vungle.warren.Vungle";
    public static final String VUNGLE_DEPENDENCY_CLASS = "com.vungle.warren.VungleApiClient";
    public static final String VUNGLE_VERSION_CLASS = "com.vungle.warren.BuildConfig";
    public static final String ADCOLONY_CLASS = "com.adcolony.sdk.AdColony";
    public static final String UNITY_CLASS = "com.unity3d.ads.UnityAds";
    public static final String APPLOVIN_CLASS = "com.applovin.sdk.AppLovinSdk";
    public static final String APPLOVIN_VERSION_CLASS = "com.applovin.sdk.AppLovinSdk";
    public static final String APPLOVIN_VERSION_FIELD = "VERSION";
    public static final String PLAYABLEADS_INTERSTITIAL_AD_CLASS = "com.playableads.PlayableInterstitial";
    public static final String PLAYABLEADS_INTERSTITIAL_AD_LISTENER_CLASS = "com.playableads.PlayLoadingListener";
    public static final String PLAYABLEADS_VERSION_CLASS = "com.playableads.BuildConfig";
    public static final String PLAYABLEADS_INNER_INTERSTITIAL_AD_CLASS = "com.up.ads.inner.PlayableInterstitial";
    public static final String PLAYABLEADS_INNER_INTERSTITIAL_AD_LISTENER_CLASS = "com.up.ads.inner.PlayLoadingListener";
    public static final String PLAYABLEADS_INNER_CLASS = "com.up.ads.inner.PlayableAds";
    public static final String PLAYABLEADS_INNER_VERSION_CLASS = "com.up.ads.inner.BuildConfig";
    public static final String PLAYABLEADS_INNER_VERSION_FIELD = "VERSION_NAME";
    public static final String CHARTBOOST_CLASS = "com.chartboost.sdk.Chartboost";
    public static final String IRONSOURCE_CLASS = "com.ironsource.mediationsdk.utils.IronSourceUtils";
    public static final String VK_CLASS = "com.my.target.ads.InterstitialAd";
    public static final String VK_VERSION_CLASS = "com.my.target.common.MyTargetVersion";
    public static final String MAIO_CLASS = "jp.maio.sdk.android.MaioAds";
    public static final String MAIO_INNER_CLASS = "com.up.ads.inner.maio.MaioAds";
    public static final String NEND_CLASS = "net.nend.android.NendAdInterstitial";
    public static final String AMAZON_CLASS = "com.amazon.device.ads.AdRegistration";
    public static final String TT_AD_CLASS = "com.bytedance.sdk.openadsdk.TTAdSdk";
    public static final String TT_AD_EXTRA_CLASS = "com.bytedance.sdk.openadsdk.TTAdExtra";
    public static final String INNER_AD_CLASS = "com.up.ads.UPAdsSdk";
    public static final String GDT_CLASS = "com.qq.e.comm.managers.status.SDKStatus";
    public static final String BAIDU_CLASS = "com.baidu.mobad.video.XAdManager";
    public static final String ONEWAY_CLASS = "mobi.oneway.sdk.OnewaySdk";

    public static final String VERSION_FIELD = "VERSION_NAME";
}
