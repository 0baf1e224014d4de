/*
 * Reports which third-party ad SDKs are bundled in the running app and what version each one
 * reports. It does this by checking whether their marker classes can be loaded. Each
 * `is...Present` check asks `ClassUtils.isClassPresent` about one or more class names from
 * `SdkKeys`, and some checks also call another check. `isLibraryRequired` maps a dex file name,
 * and `isAdapterAvailable` maps an adapter name, onto these checks. `getSdkVersion` first gates on
 * `isAdapterAvailable` and then reads the version through the SDK's own API, a resource integer or
 * a reflected static field. It always returns either "N/A" or a string prefixed with "ver. ".
 */
package com.up.ads.sdkversion;

import android.content.Context;
import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.amazon.device.ads.AdRegistration;
import com.baidu.mobad.video.XAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.chartboost.sdk.Chartboost;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.qq.e.comm.managers.status.SDKStatus;
import com.unity3d.ads.UnityAds;
import com.up.ads.UPAdsSdk;
import com.up.ads.adapter.common.AdapterNames;
import com.up.ads.common.utils.ClassUtils;
import com.up.ads.constants.SdkKeys;

import java.lang.reflect.Field;

import jp.maio.sdk.android.MaioAds;

import mobi.oneway.sdk.OnewaySdk;

/**
 * Has no fields or shared state, so every method is static and re-runs its class lookups on each
 * call; results are not cached.
 */
public class SdkVersionChecker {

    /**
     * Checks whether the given dex file matches an SDK whose classes are present.
     * @param dexFileName
     * @return true if the dex file matches and the SDK classes are present.
     */
    public static boolean isLibraryRequired(String dexFileName) {
        // Returns true as soon as any name test pairs with a true presence check; `||`
        // short-circuits, so later checks are skipped. Most pairs use `contains`, so one file name
        // can match several keys, and any one of them passing is enough. A null name throws
        // `NullPointerException` on the first `contains`.
        if ((dexFileName.contains(SdkKeys.DEX_ADCOLONY) && isAdColonyPresent()) ||
                (dexFileName.contains(SdkKeys.DEX_APPLOVIN) && isAppLovinPresent()) ||
                (dexFileName.equals(SdkKeys.DEX_FACEBOOK) && isFacebookCorePresent()) ||
                (dexFileName.equals("dex_facebook_exo_player.jar") && isFacebookExoPlayerPresent()) ||
                (dexFileName.equals(SdkKeys.DEX_VUNGLE_DEPENDENCY) && isVungleDependencyPresent()) ||
                (dexFileName.contains(SdkKeys.DEX_UNITY) && isUnityPresent()) ||
                (dexFileName.contains(SdkKeys.DEX_VUNGLE) && isVunglePresent()) ||
                (dexFileName.contains(SdkKeys.DEX_CHARTBOOST) && isChartboostPresent()) ||
                (dexFileName.contains(SdkKeys.DEX_PLAYABLEADS) && isPlayableAdsPresent()) ||
                (dexFileName.contains(SdkKeys.DEX_IRONSOURCE) && isIronSourcePresent()) ||
                (dexFileName.contains(SdkKeys.DEX_VK) && isVkPresent()) ||
                (dexFileName.contains(SdkKeys.DEX_MAIO) && isMaioPresent()) ||
                (dexFileName.contains(SdkKeys.DEX_NEND) && isNendPresent()) ||
                (dexFileName.contains(SdkKeys.DEX_AMAZON) && isAmazonPresent()) ||
                (dexFileName.contains(SdkKeys.DEX_PLAYABLEADS_INNER) && isPlayableAdsInnerClassPresent()) ||
                (dexFileName.contains(SdkKeys.DEX_MAIO_INNER) && isMaioInnerPresent()) ||
                (dexFileName.contains(SdkKeys.DEX_GDT) && isGdtPresent()) ||
                (dexFileName.contains(SdkKeys.DEX_BAIDU) && isBaiduPresent()) ||
                (dexFileName.contains(SdkKeys.DEX_ONEWAY) && isOnewayPresent())
        ) { return true; }

        // Also covers a name that matches no key at all, so unknown dex files are never reported
        // as required.
        return false;
    }

    /**
     * Checks if AdMob classes are present in the current project.
     * @return true if AdMob dependencies are present.
     */
    public static boolean isAdMobPresent() {
        // All four lookups run before the test because each is stored in a local; the AdMob SDK
        // counts as present only if every one of the four classes loads.
        boolean ADInterstitialAd = ClassUtils.isClassPresent(SdkKeys.ADMOB_INTERSTITIAL_AD_CLASS);
        boolean ADAdListener = ClassUtils.isClassPresent(SdkKeys.ADMOB_AD_LISTENER_CLASS);
        boolean ADAdSize = ClassUtils.isClassPresent(SdkKeys.ADMOB_AD_SIZE_CLASS);
        boolean ADAdRequest = ClassUtils.isClassPresent(SdkKeys.ADMOB_AD_REQUEST_CLASS);


        if (ADInterstitialAd && ADAdListener && ADAdSize && ADAdRequest
        ) {
            return true;
        }

        return false;
    }


    /**
     * Checks if newer AdMob classes are present in the current project.
     * @return true if AdMob dependencies are present.
     */
    public static boolean isAdMobNewPresent() {
        // Needs the extra new-style class and also the full four-class base set from
        // `isAdMobPresent`, so the base classes alone give false here.
        if (ClassUtils.isClassPresent(SdkKeys.ADMOB_NEW_CLASS) && isAdMobPresent()) {
            return true;
        }

        return false;
    }

    /**
     * Checks if Facebook core classes are present in the current project.
     * @return true if Facebook core dependencies are present.
     */
    public static boolean isFacebookCorePresent() {
        boolean ADAudineceNetworkAds = ClassUtils.isClassPresent(SdkKeys.FACEBOOK_AUDIENCE_NETWORK_ADS_CLASS);
        boolean ADInterstitialAd = ClassUtils.isClassPresent(SdkKeys.FACEBOOK_INTERSTITIAL_AD_CLASS);
        boolean ADInterstitialAdListener = ClassUtils.isClassPresent(SdkKeys.FACEBOOK_INTERSTITIAL_AD_LISTENER_CLASS);
        boolean ADAd = ClassUtils.isClassPresent(SdkKeys.FACEBOOK_AD_CLASS);



        // Requires all four Facebook classes. `isFacebookPresent` and the Facebook dex check both
        // build on this result.
        if (ADAudineceNetworkAds && ADInterstitialAd && ADInterstitialAdListener && ADAd) {
            return true;
        }

        return false;
    }

    /**
     * Checks if Facebook classes are present in the current project.
     * @return true if Facebook dependencies are present.
     */
    public static boolean isFacebookPresent() {
        // Needs `FACEBOOK_CLASS` on top of the core set; the dex check uses only the core set,
        // while adapter availability uses this stricter test.
        if (ClassUtils.isClassPresent(SdkKeys.FACEBOOK_CLASS) && isFacebookCorePresent()) {
            return true;
        }

        return false;
    }

    /**
     * Checks if Vungle classes are present in the current project.
     * @return true if Vungle dependencies are present.
     */
    public static boolean isVunglePresent() {
        // Vungle needs its main class and also the separate dependency class, so a build that
        // ships only one of them reports false.
        if (ClassUtils.isClassPresent(SdkKeys.VUNGLE_CLASS) && isVungleDependencyPresent()) {
            return true;
        }

        return false;
    }

    /**
     * Checks if AdColony classes are present in the current project.
     * @return true if AdColony dependencies are present.
     */
    public static boolean isAdColonyPresent() {
        if (ClassUtils.isClassPresent(SdkKeys.ADCOLONY_CLASS)) {
            return true;
        }

        return false;
    }

    /**
     * Checks if Unity classes are present in the current project.
     * @return true if Unity dependencies are present.
     */
    public static boolean isUnityPresent() {
        if (ClassUtils.isClassPresent(SdkKeys.UNITY_CLASS)) {
            return true;
        }

        return false;
    }

    /**
     * Checks if AppLovin classes are present in the current project.
     * @return true if AppLovin dependencies are present.
     */
    public static boolean isAppLovinPresent() {
        if (ClassUtils.isClassPresent(SdkKeys.APPLOVIN_CLASS)) {
            return true;
        }

        return false;
    }

    /**
     * Checks if PlayableAds classes are present in the current project.
     * @return true if PlayableAds dependencies are present.
     */
    public static boolean isPlayableAdsPresent() {
        // Both the interstitial class and its listener class must load; either one missing gives
        // false.
        boolean ADPlayableInterstitialAd = ClassUtils.isClassPresent(SdkKeys.PLAYABLEADS_INTERSTITIAL_AD_CLASS);
        boolean ADPlayableInterstitialAdListener = ClassUtils.isClassPresent(SdkKeys.PLAYABLEADS_INTERSTITIAL_AD_LISTENER_CLASS);

        if (ADPlayableInterstitialAd && ADPlayableInterstitialAdListener
        ) {
            return true;
        }

        return false;
    }

    /**
     * Two-class check used for the `AdapterNames.PLAYABLEADS_INNER` adapter. It is distinct from
     * `isPlayableAdsInnerClassPresent`, which tests a single class for the `SdkKeys` adapter key
     * and the inner dex.
     */
    public static boolean isPlayableAdsInnerPresent() {
        boolean ADPlayableInnerInterstitialAd = ClassUtils.isClassPresent(SdkKeys.PLAYABLEADS_INNER_INTERSTITIAL_AD_CLASS);
        boolean ADPlayableInnerInterstitialAdListener = ClassUtils.isClassPresent(SdkKeys.PLAYABLEADS_INNER_INTERSTITIAL_AD_LISTENER_CLASS);

        if (ADPlayableInnerInterstitialAd && ADPlayableInnerInterstitialAdListener) {
            return true;
        }

        return false;
    }

    /**
     * Checks if Chartboost classes are present in the current project.
     * @return true if Chartboost dependencies are present.
     */
    public static boolean isChartboostPresent() {
        if (ClassUtils.isClassPresent(SdkKeys.CHARTBOOST_CLASS)) {
            return true;
        }

        return false;
    }

    /**
     * Checks if IronSource classes are present in the current project.
     * @return true if IronSource dependencies are present.
     */
    public static boolean isIronSourcePresent() {
        if (ClassUtils.isClassPresent(SdkKeys.IRONSOURCE_CLASS)) {
            return true;
        }

        return false;
    }

    /**
     * Checks if VK classes are present in the current project.
     * @return true if VK dependencies are present.
     */
    public static boolean isVkPresent() {
        if (ClassUtils.isClassPresent(SdkKeys.VK_CLASS)) {
            return true;
        }

        return false;
    }

    /**
     * Checks if Maio SDK classes are present in the current project.
     * @return true if Maio SDK dependencies are present.
     */
    public static boolean isMaioPresent() {
        if (ClassUtils.isClassPresent(SdkKeys.MAIO_CLASS)) {
            return true;
        }

        return false;
    }

    /**
     * Checks if Nend SDK classes are present in the current project.
     * @return true if Nend SDK dependencies are present.
     */
    public static boolean isNendPresent() {
        if (ClassUtils.isClassPresent(SdkKeys.NEND_CLASS)) {
            return true;
        }

        return false;
    }

    /**
     * Checks if Vungle dependencies are present.
     * @return true if Vungle dependencies are present.
     */
    public static boolean isVungleDependencyPresent() {
        // Shared by `isVunglePresent` and by the exact-name dependency dex check in
        // `isLibraryRequired`.
        if (ClassUtils.isClassPresent(SdkKeys.VUNGLE_DEPENDENCY_CLASS)) {
            return true;
        }

        return false;
    }

    /**
    * Checks if Facebook ExoPlayer classes are present in the current project.
    * @return true if Facebook ExoPlayer dependencies are present.
    */
    public static boolean isFacebookExoPlayerPresent() {
       if (ClassUtils.isClassPresent(SdkKeys.FACEBOOK_EXO_PLAYER_CLASS)) {
           return true;
       }

        return false;
    }

    /**
    * Checks if Amazon classes are present in the current project.
    * @return true if Amazon dependencies are present.
    */
    public static boolean isAmazonPresent() {
       if (ClassUtils.isClassPresent(SdkKeys.AMAZON_CLASS)) {
           return true;
       }

        return false;
    }

    /**
     * Tests one class only. It backs both `SdkKeys.ADAPTER_PLAYABLEADS_INNER` and the
     * `DEX_PLAYABLEADS_INNER` dex match.
     */
    public static boolean isPlayableAdsInnerClassPresent() {
        if (ClassUtils.isClassPresent(SdkKeys.PLAYABLEADS_INNER_CLASS)) {
            return true;
        }

        return false;
    }

    public static boolean isMaioInnerPresent() {
        if (ClassUtils.isClassPresent(SdkKeys.MAIO_INNER_CLASS)) {
            return true;
        }

        return false;
    }

    public static boolean isTTAdPresent() {
        if (ClassUtils.isClassPresent(SdkKeys.TT_AD_CLASS)) {
            return true;
        }

        return false;
    }

    /**
     * The extra TT adapter is available only when its own class and the base TT class
     * (`isTTAdPresent`) both load.
     */
    public static boolean isTTAdExtraPresent() {
        if (ClassUtils.isClassPresent(SdkKeys.TT_AD_EXTRA_CLASS) && isTTAdPresent()) {
            return true;
        }

        return false;
    }

    public static boolean isInnerAdPresent() {
        if (ClassUtils.isClassPresent(SdkKeys.INNER_AD_CLASS)) {
            return true;
        }

        return false;
    }

    /**
     * GDT needs its own class plus the class tested by `isInnerAdPresent`; in this class that
     * helper is reached only through this check.
     */
    public static boolean isGdtPresent() {
        if (ClassUtils.isClassPresent(SdkKeys.GDT_CLASS) && isInnerAdPresent()) {
            return true;
        }

        return false;
    }

    public static boolean isBaiduPresent() {
        if (ClassUtils.isClassPresent(SdkKeys.BAIDU_CLASS)) {
            return true;
        }

        return false;
    }

    public static boolean isOnewayPresent() {
        if (ClassUtils.isClassPresent(SdkKeys.ONEWAY_CLASS)) {
            return true;
        }

        return false;
    }

    public static boolean isAdapterAvailable(String adapterName) {
        // Uses exact `equals` matching against adapter names, then runs the same presence check
        // the name's SDK uses. The `INNER` name has no class check and so always returns true. The
        // `_R` names reuse their base SDK's check. A null name throws `NullPointerException`.
        if ( (adapterName.equals(AdapterNames.ADMOB.getName()) && isAdMobPresent()) ||
                (adapterName.equals(AdapterNames.ADMOB_NEW.getName()) && isAdMobNewPresent()) ||
                (adapterName.equals(AdapterNames.ADCOLONY.getName()) && isAdColonyPresent()) ||
                (adapterName.equals(AdapterNames.VUNGLE.getName()) && isVunglePresent()) ||
                (adapterName.equals(AdapterNames.UNITY.getName()) && isUnityPresent()) ||
                (adapterName.equals(AdapterNames.APPLOVIN.getName()) && isAppLovinPresent()) ||
                (adapterName.equals(AdapterNames.CHARTBOOST.getName()) && isChartboostPresent()) ||
                (adapterName.equals(AdapterNames.PLAYABLEADS.getName()) && isPlayableAdsPresent()) ||
                (adapterName.equals(AdapterNames.FACEBOOK.getName()) && isFacebookPresent()) ||
                (adapterName.equals(AdapterNames.IRONSOURCE.getName()) && isIronSourcePresent()) ||
                (adapterName.equals(AdapterNames.VK.getName()) && isVkPresent()) ||
                (adapterName.equals(AdapterNames.PLAYABLEADS_INNER.getName()) && isPlayableAdsInnerPresent()) ||
                (adapterName.equals(AdapterNames.MAIO.getName()) && isMaioPresent()) ||
                (adapterName.equals(AdapterNames.NEND.getName()) && isNendPresent()) ||
                (adapterName.equals(AdapterNames.INNER.getName())) ||
                (adapterName.equals(AdapterNames.ADMOB_R.getName()) && isAdMobPresent()) ||
                (adapterName.equals(AdapterNames.FACEBOOK_R.getName()) && isFacebookPresent()) ||
                (adapterName.equals(AdapterNames.IRONSOURCE_R.getName()) && isIronSourcePresent()) ||
                (adapterName.equals(AdapterNames.AMAZON.getName()) && isAmazonPresent()) ||
                (adapterName.equals(SdkKeys.ADAPTER_PLAYABLEADS_INNER) && isPlayableAdsInnerClassPresent()) ||
                (adapterName.equals(SdkKeys.ADAPTER_MAIO_INNER) && isMaioInnerPresent()) ||
                (adapterName.equals(SdkKeys.ADAPTER_TT_AD) && isTTAdPresent()) ||
                (adapterName.equals(SdkKeys.ADAPTER_TT_AD_EXTRA) && isTTAdExtraPresent()) ||
                (adapterName.equals(SdkKeys.ADAPTER_GDT) && isGdtPresent()) ||
                (adapterName.equals(SdkKeys.ADAPTER_BAIDU) && isBaiduPresent()) ||
                (adapterName.equals(SdkKeys.ADAPTER_ONEWAY) && isOnewayPresent())
        )
        {
            return true;
        }

        return false;
    }

    /**
     * Calls `isAdapterAvailable` outside the try, so a null adapter throws instead of producing
     * "N/A". An unavailable adapter returns the bare "N/A" early, without the "ver. " prefix.
     */
    public static String getSdkVersion(Context context, String adapter) {
        String version = "N/A";
        if (!isAdapterAvailable(adapter)) {
            return version;
        }
        try {
            // The non-short-circuit `|` evaluates all three `equals` calls; any AdMob variant
            // leads to the same lookup.
            if ( (adapter.equals(AdapterNames.ADMOB.getName())) | (adapter.equals(AdapterNames.ADMOB_NEW.getName())) | (adapter.equals(AdapterNames.ADMOB_R.getName()))
            ) {
                // Looks up the resource id through `UPAdsSdk.getContext()` but reads the value
                // through the passed `context`. The integer becomes a string through `+ ""`.
                version = context.getResources().getInteger(
                        ClassUtils.getResourceId(UPAdsSdk.getContext(), "integer", "google_play_services_version")) + "";
            }
            // The blocks are separate `if`s rather than `else if`, so every test runs. A name that
            // matches more than one block keeps the value from the last block that matched.
            if (adapter.equals(AdapterNames.ADCOLONY.getName())
            ) {
                version = AdColony.getSDKVersion();
            }
            if (adapter.equals(AdapterNames.UNITY.getName())
            ) {
                version = UnityAds.getVersion();
            }
            if (adapter.equals(AdapterNames.VUNGLE.getName())
            ) {
                version =  readStaticStringField(SdkKeys.VUNGLE_VERSION_CLASS, SdkKeys.VERSION_FIELD);
            }
            if (adapter.equals(AdapterNames.APPLOVIN.getName())
            ) {
                version = readStaticStringField(SdkKeys.APPLOVIN_VERSION_CLASS, SdkKeys.APPLOVIN_VERSION_FIELD);
            }
            if (adapter.equals(AdapterNames.CHARTBOOST.getName())
            ) {
                version = Chartboost.getSDKVersion();
            }
            if (adapter.equals(AdapterNames.PLAYABLEADS.getName())
            ) {
                version = readStaticStringField(SdkKeys.PLAYABLEADS_VERSION_CLASS, SdkKeys.VERSION_FIELD);
            }
            if (adapter.equals(AdapterNames.FACEBOOK.getName()) | adapter.equals(AdapterNames.FACEBOOK_R.getName())
            ) {
                // Takes the reflected version, which is "" if the field cannot be read, and
                // appends a suffix that depends on whether the bidding class is present. For
                // example, "5.0.0" becomes "ver. 5.0.0-bid", but an unreadable field still yields
                // "ver. -nobid" because the suffix keeps the string non-empty.
                version = readStaticStringField(SdkKeys.FACEBOOK_VERSION_CLASS, SdkKeys.VERSION_FIELD);
                if (ClassUtils.isClassPresent("com.facebook.bidding.FBAdBidRequest")){
                    version += "-bid";
                }else{
                    version += "-nobid";
                }
            }
            if (adapter.equals(AdapterNames.IRONSOURCE.getName()) | adapter.equals(AdapterNames.IRONSOURCE_R.getName())
            ) {
                version =  IronSourceUtils.getSDKVersion();
            }
            if (adapter.equals(AdapterNames.VK.getName())
            ) {
                // The field name is passed as a literal here rather than as an `SdkKeys` constant.
                version = readStaticStringField(SdkKeys.VK_VERSION_CLASS, "e");
            }
            if (adapter.equals(AdapterNames.PLAYABLEADS_INNER.getName())
            ) {
                version =  readStaticStringField(SdkKeys.PLAYABLEADS_VERSION_CLASS, SdkKeys.VERSION_FIELD);
            }

            if (adapter.equals(AdapterNames.MAIO.getName())
            ) {
                version = MaioAds.getSdkVersion();
            }

            if (adapter.equals(AdapterNames.NEND.getName())
            ) {
                // An empty string here always ends as "N/A" after the final emptiness check.
                version = "";
            }

            if (adapter.equals(AdapterNames.INNER.getName())
            ) {
                // Fixed literal; no SDK is queried for this adapter.
                version = "3.0.07";
            }
            if (adapter.equals(AdapterNames.APPLOVIN.getName())
            ) {
                version = readStaticStringField(SdkKeys.APPLOVIN_VERSION_CLASS, SdkKeys.APPLOVIN_VERSION_FIELD);
            }
            if (adapter.equals(AdapterNames.AMAZON.getName())
            ) {
                version =  AdRegistration.getVersion();
            }
            if (adapter.equals(SdkKeys.ADAPTER_PLAYABLEADS_INNER)
            ) {
                version = readStaticStringField(SdkKeys.PLAYABLEADS_INNER_VERSION_CLASS, SdkKeys.PLAYABLEADS_INNER_VERSION_FIELD);
            }
            if (adapter.equals(SdkKeys.ADAPTER_MAIO_INNER)
            ) {
                version =  OnewaySdk.getVersion();
            }
            if (adapter.equals(SdkKeys.ADAPTER_GDT)
            ) {
                version =  SDKStatus.getSDKVersion();
            }
            if (adapter.equals(SdkKeys.ADAPTER_TT_AD)
            ) {
                version =  TTAdSdk.getAdManager().getSDKVersion();
            }
            if (adapter.equals(SdkKeys.ADAPTER_TT_AD_EXTRA)
            ) {
                // Like NEND, this adapter always reports "N/A".
                version =  "";
            }
            if (adapter.equals(SdkKeys.ADAPTER_BAIDU)
            ) {
                // This is the only SDK call here that needs the passed `context`.
                version =  XAdManager.getInstance(context).getVersion();
            }
            if (adapter.equals(SdkKeys.ADAPTER_ONEWAY)
            ) {
                version =  OnewaySdk.getVersion();
            }
        } catch (Throwable t) {
            // Catches `Throwable`, so errors as well as exceptions from any SDK call clear the
            // version. It then falls through to "N/A".
            version = "";
        }
        // `TextUtils.isEmpty` treats both null and "" as empty. A null from an SDK getter
        // therefore becomes "N/A" rather than "ver. null".
        if (TextUtils.isEmpty(version)) {
            version = "N/A";
        } else {
            // For example, "9.2.0" is returned as "ver. 9.2.0".
            version = "ver. "+ version;
        }
        return version;
    }

    /**
     * Reads a static field by reflection; returns an empty string if it cannot be read.
     */
    private static String readStaticStringField(String className, String fieldName) {
        // Stays "" unless every reflective step succeeds; callers rely on "" to mean "unknown".
        String ret = "";
        try {
            // Throws `ClassNotFoundException` if the class is absent; the catch below absorbs it.
            Class<?> clz = Class.forName(className);
            // `getDeclaredField` finds only fields declared on this exact class, not inherited
            // ones.
            Field field = clz.getDeclaredField(fieldName);
            // Needed so private fields can be read as well.
            field.setAccessible(true);
            // For a static field the argument to `get` is ignored. A null field value makes
            // `toString` throw, which the catch turns into "".
            ret = field.get(clz).toString();
        } catch (Throwable t) {

        }
        return ret;
    }
}
