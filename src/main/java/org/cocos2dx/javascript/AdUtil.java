/*
 * Reads user and slot ids from a JSON init string, starts two reward-video SDKs, and lets the
 * script side poll readiness and show ads by a numeric type. Polling does more than report: it
 * starts loads and retries initialization that failed or never ran. A show attaches a per-show
 * listener that reports play, award, close or error through ChannelSDK.adCallback and then
 * requests the next ad. Load results come back through this class's own listener methods, which
 * set the flags that the readiness checks read. The show methods call into the loaded ad objects
 * directly, so a show only works after initSDK and a successful load.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.geetest.sdk.R;
import com.up.ads.UPAdsSdk;
import com.up.ads.UPRewardVideoAd;
import com.up.ads.wrapper.video.UPRewardVideoAdListener;
import com.up.ads.wrapper.video.UPRewardVideoLoadCallback;

import org.json.JSONObject;

/**
 * Bridges two reward-video SDKs, type 2 and type 3, plus type 1, which is handed to MPritatixSDK.
 * Each SDK keeps its own load flag and per-show status, reset on every show.
 */
public class AdUtil implements TTAdNative.RewardVideoAdListener,
		UPRewardVideoLoadCallback {

	/**
	 * Status codes passed to ChannelSDK.adCallback. AD_STATUS_AWARD is also the value the per-show
	 * status fields are reset to at the start of each show.
	 */
	public static final int AD_STATUS_AWARD = 0;
	public static final int AD_STATUS_CLOSE = 1;
	public static final int AD_STATUS_PLAY = 2;
	public static final int AD_STATUS_ERROR = 3;

	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static AdUtil _instance;

	private String mUserId;

	private String wmAppId;
	private String wmSlotId;
	private boolean isInitTT = false;
	private TTAdManager mTTAdManager;
	private TTAdNative mTTAdNative;
	private TTRewardVideoAd mttRewardVideoAd;
	/**
	 * Set to AD_STATUS_AWARD at show, AD_STATUS_CLOSE on onAdShow, and AD_STATUS_PLAY on
	 * onVideoComplete. onAdClose grants the reward only when it reads AD_STATUS_PLAY.
	 */
	private int mttVideoStatus = AD_STATUS_AWARD;
	/**
	 * Set by onRewardVideoCached, and cleared when a load starts and after each show.
	 */
	private boolean mTTAdVideoLoaded;
	/** A load request is out and has not yet been cached or failed. */
	private boolean mTTAdLoading;

	private String upSlotId;
	private boolean isInitUPAd = false;
	private UPRewardVideoAd mUPRewardVideoAd;
	/**
	 * Becomes AD_STATUS_PLAY on the reward callback and AD_STATUS_CLOSE on the don't-reward
	 * callback. The close callback grants the reward only on AD_STATUS_PLAY.
	 */
	private int mUpVideoStatus = AD_STATUS_AWARD;
	/**
	 * Set by onLoadSuccessed, and cleared by loadUPAd and onLoadFailed.
	 */
	private boolean mUPAdVideoLoaded;

	public static AdUtil getInstance() {
		if (_instance == null) {
			_instance = new AdUtil();
		}
		return _instance;
	}

	private AdUtil() {

	}

	/**
	 * optString keeps missing keys from throwing, so only malformed JSON or a failing SDK init
	 * reaches the catch, which swallows it. Because TT init runs first, a throw there also skips
	 * UP init, and later readiness polls retry both.
	 */
	public void initSDK(Activity context, String initJson) {
		try {
			JSONObject obj = new JSONObject(initJson);
			mUserId = obj.optString("userId");
			wmAppId = obj.optString("wmAppId");
			wmSlotId = obj.optString("wmSlotId");
			upSlotId = obj.optString("upSlotId");
			initTTAd(context);
			initUpAd(context);
		} catch (Exception e) {

		}
	}

	/**
	 * isInitTT is set only after every step succeeds, so a throw partway through leaves it false
	 * and the next isTTAdLoaded poll repeats the whole init.
	 */
	private void initTTAd(Activity context) {
		if (!isInitTT) {
			TTAdSdk.init(
					context,
					new TTAdConfig.Builder().appId(wmAppId)
							.appName(context.getString(R.string.app_name))
							.titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
							.directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI,
									TTAdConstant.NETWORK_STATE_3G).supportMultiProcess(false)
							.build());
			mTTAdManager = TTAdSdk.getAdManager();
			// 调SDK方法，会在有权限的情况下执行业务逻辑，无权限，则跳过执行逻辑
            mTTAdManager.requestPermissionIfNecessary(context);
			mTTAdNative = mTTAdManager.createAdNative(context.getApplicationContext());
			isInitTT = true;
		}
	}

	private void initUpAd(Activity context) {
		if (!isInitUPAd) {
			// android 6.0 以上需要动态申请权限
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// The permission request does not wait for the user's answer, and SDK init below
				// goes ahead whether or not the permissions are granted.
				if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED
						|| ContextCompat.checkSelfPermission(context, Manifest.permission.REQUEST_INSTALL_PACKAGES)
						!= PackageManager.PERMISSION_GRANTED
						|| ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
						!= PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(context, new String[]{
							Manifest.permission.WRITE_EXTERNAL_STORAGE,
							Manifest.permission.REQUEST_INSTALL_PACKAGES,
							Manifest.permission.READ_PHONE_STATE}, 1);
				}
			}

			// 调试阶段开启log watch日志信息
			SDKTools.sdkLog("UPAdsSdk init");
			UPAdsSdk.setDebuggable(true);
			// 设置客户定制化id，此处传入设备id
			UPAdsSdk.setCustomerId(SysUtil.getDevicesId());

			// 使用国内区域初始化
			UPAdsSdk.init(context, UPAdsSdk.UPAdsGlobalZone.UPAdsGlobalZoneDomestic);

			// isInitUPAd is set only when the SDK returns an ad instance, so a null here leaves
			// init to be retried by isUPAdLoaded. The first load is requested right away.
			mUPRewardVideoAd = UPRewardVideoAd.getInstance(context);
			if (mUPRewardVideoAd != null) {
				loadUPAd();
				isInitUPAd = true;
			}
		}
	}

	/**
	 * Returns 1 or 0 for the script side. Type 1 always reports ready, and unknown types report 0.
	 * Polling this triggers a reload whenever no ad is ready and none is on its way.
	 */
	public int isVideoLoaded(int type) {
		boolean videoLoaded = false;
		if (type == 2) {
			videoLoaded = isTTAdLoaded();
		} else if (type == 3) {
			videoLoaded = isUPAdLoaded();
		} else if (type == 1) {
			videoLoaded = true;
		}
		return videoLoaded ? 1 : 0;
	}

	/**
	 * getInt throws when type is missing. Any exception from showTTAd or showUPAd, such as calling
	 * into an ad that has not loaded, lands in the same catch and is reported as an error param. A
	 * type 1 request with an empty plug does nothing and sends no callback.
	 */
	public void showAd(JSONObject obj) {
		try {
			int type = obj.getInt("type");
			if (type == 1) {
				String item = obj.getString("plug");
				if (!SDKTools.isEmpty(item)) {
					MPritatixSDK.getInstance().showAd(item, obj);
				}
			} else if (type == 2) {
				showTTAd(obj);
			} else if (type == 3) {
				showUPAd(obj);
			} else {
				ChannelSDK.adCallback(obj, AD_STATUS_ERROR, "rewardVideoAd no type:" + type);
			}
		} catch (Exception e) {
			ChannelSDK.adCallback(obj, AD_STATUS_ERROR, "rewardVideoAd error param");
		}
	}

	/**
	 * Ready needs both this class's success flag and the SDK's own isReady. Unlike the TT path, no
	 * in-flight guard exists, so every poll that is not ready starts another load.
	 */
	public boolean isUPAdLoaded() {
		if (isInitUPAd && mUPRewardVideoAd != null) {
			if (!mUPAdVideoLoaded || !mUPRewardVideoAd.isReady()) {
				loadUPAd();
				return false;
			}
			return true;
		} else {
			initUpAd(SysUtil.getActivity());
		}
		return false;
	}

	/**
	 * The flag is cleared before the request so that an earlier success is not read as the result
	 * of this load.
	 */
	public void loadUPAd() {
		mUPAdVideoLoaded = false;
		mUPRewardVideoAd.load(this);
	}

	/**
	 * A new listener is attached for each show and captures this request's obj, so callbacks
	 * answer the request that started the show.
	 */
	public void showUPAd(final JSONObject obj) {
		mUpVideoStatus = AD_STATUS_AWARD;
		mUPRewardVideoAd.setUpVideoAdListener(new UPRewardVideoAdListener() {
			@Override
			public void onVideoAdDisplayed() {
				SDKTools.sdkLog("UPAdsSdk onVideoAdDisplayed");
				ChannelSDK.adCallback(obj, AD_STATUS_PLAY, "UP rewardVideoAd show");
			}
			@Override
			public void onVideoAdClosed() {
				// Reward is decided at close. For example, reward then close sends AD_STATUS_AWARD
				// (0), while don't-reward then close sends AD_STATUS_CLOSE (1).
				if (mUpVideoStatus == AD_STATUS_PLAY) {
					ChannelSDK.adCallback(obj, AD_STATUS_AWARD, "UP rewardVideoAd reward");
				} else {
					ChannelSDK.adCallback(obj, AD_STATUS_CLOSE, "UP rewardVideoAd dont reward");
				}
				SDKTools.sdkLog("UPAdsSdk onVideoAdClosed");
				// 请调用广告cache函数缓存新广告
				loadUPAd();
			}
			@Override
			public void onVideoAdReward() {
				mUpVideoStatus = AD_STATUS_PLAY;
				SDKTools.sdkLog("UPAdsSdk onVideoAdReward");
			}
			@Override
			public void onVideoAdDontReward(String errorMsg) {
				mUpVideoStatus = AD_STATUS_CLOSE;
				SDKTools.sdkLog("UPAdsSdk onVideoAdDontReward");
			}
			@Override
			public void onVideoAdClicked() {
				// 广告点击的时候回调
			}
		});
		// getString throws when slotId is absent, and that case falls back to the default slot,
		// the same as an empty slotId.
		try {
			String slotId = obj.getString("slotId");
			if (SDKTools.isEmpty(slotId)) {
				SDKTools.sdkLog("UPAdsSdk show default slot:" + upSlotId);
				mUPRewardVideoAd.show(upSlotId);
			} else {
				SDKTools.sdkLog("UPAdsSdk show slot:" + slotId);
				mUPRewardVideoAd.show(slotId);
			}
		} catch (Exception e) {
			SDKTools.sdkLog("UPAdsSdk show default slot:" + upSlotId);
			mUPRewardVideoAd.show(upSlotId);
		}
	}

	/**
	 * When init is incomplete, this retries init and returns false, so readiness can first be
	 * reported on a later poll.
	 */
	public boolean isTTAdLoaded() {
		if (isInitTT && mTTAdManager != null && mTTAdNative != null) {
			// A reward ad needs both onRewardVideoAdLoad, which sets the ad object, and
			// onRewardVideoCached, which sets the flag, before it counts as ready. A load still
			// out is waited for, not started again.
			if (!mTTAdVideoLoaded || mttRewardVideoAd == null) {
				if (!mTTAdLoading) {
					loadTTAd();
				}
				return false;
			}
			return true;
		} else {
			initTTAd(SysUtil.getActivity());
		}
		return false;
	}

	/**
	 * The ad object and loaded flag are dropped right after the show, so the same ad cannot be
	 * shown twice. The next poll then starts a fresh load, since mTTAdLoading is false.
	 */
	public void showTTAd(final JSONObject obj) {
		mttVideoStatus = AD_STATUS_AWARD;
		mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
			@Override
			public void onAdShow() {
				// Marking CLOSE here means that a close arriving before onVideoComplete reports no
				// reward. Trace: show sets CLOSE, complete sets PLAY, and close then sends
				// AD_STATUS_AWARD.
				mttVideoStatus = AD_STATUS_CLOSE;
				SDKTools.sdkLog("TT rewardVideoAd show");
				ChannelSDK.adCallback(obj, AD_STATUS_PLAY, "TT rewardVideoAd show");
			}
			@Override
			public void onAdVideoBarClick() {
				// 广告的下载条被点击的时候回调
			}
			@Override
			public void onAdClose() {
				SDKTools.sdkLog("TT rewardVideoAd close:" + mttVideoStatus);
				// 广告被关闭的时候回调
				if (AD_STATUS_PLAY != mttVideoStatus) {
					ChannelSDK.adCallback(obj, AD_STATUS_CLOSE, "rewardVideoAd close");
				} else {
					ChannelSDK.adCallback(obj, AD_STATUS_AWARD, "rewardVideoAd complete");
				}
				loadTTAd();
			}
			@Override
			public void onVideoComplete() {
				mttVideoStatus = AD_STATUS_PLAY;
				SDKTools.sdkLog("TT rewardVideoAd complete");
				// 广告视频播放完成的时候回调
			}
			@Override
			public void onVideoError() {
				SDKTools.sdkLog("TT rewardVideoAd error");
				ChannelSDK.adCallback(obj, AD_STATUS_ERROR, "TT rewardVideoAd error");
				// 广告视频错误的时候回调
				loadTTAd();
			}
			@Override
			public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
				SDKTools.sdkLog("TT rewardVideoAd onRewardVerify");
			}
			@Override
			public void onSkippedVideo() { // 视频播放被跳过的时候回调
				SDKTools.sdkLog("TT rewardVideoAd skip");
				ChannelSDK.adCallback(obj, AD_STATUS_CLOSE, "TT rewardVideoAd skip");
				loadTTAd();
			}
		});
		mttRewardVideoAd.showRewardVideoAd(SysUtil.getActivity());
		mttRewardVideoAd = null;
		mTTAdVideoLoaded = false;
	}

	/**
	 * Loading is marked and both halves of readiness are cleared first, so a result left over from
	 * an earlier request cannot pair with this one.
	 */
	public void loadTTAd() {
		mTTAdLoading = true;
		mTTAdVideoLoaded = false;
		mttRewardVideoAd = null;
		// 创建广告请求参数AdSlot
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(wmSlotId)
				.setSupportDeepLink(true)
				.setImageAcceptedSize(1080, 1920)
				.setRewardName("宝石") //奖励的名称
				.setRewardAmount(5)  //奖励的数量
				.setUserID(mUserId)//用户id
				.setOrientation(TTAdConstant.VERTICAL)//期望视频的播放方向：竖屏
				.build();
		// 请求广告，结果回调到本类
		mTTAdNative.loadRewardVideoAd(adSlot, this);
	}

	/**
	 * Only the ad object is stored here. mTTAdLoading stays true until onRewardVideoCached or
	 * onError.
	 */
	@Override
	public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
		SDKTools.sdkLog("TT rewardVideoAd info loaded");
		mttRewardVideoAd = ad;
	}

	@Override
	public void onRewardVideoCached() {
		SDKTools.sdkLog("TT rewardVideoAd video cached");
		mTTAdVideoLoaded = true;
		mTTAdLoading = false;
	}

	/**
	 * Clearing the loading flag lets the next isTTAdLoaded poll start a new request.
	 */
	@Override
	public void onError(int code, String message) {
		SDKTools.sdkLog("TT rewardVideoAd loadError:"+message);
		mTTAdLoading = false;
	}

	/**
	 * Lifecycle calls are forwarded to the UP SDK only after its init has succeeded.
	 */
	public void onResume(){
		if (isInitUPAd) {
			UPAdsSdk.onApplicationResume();
		}
	}

	public void onPause(){
		if (isInitUPAd) {
			UPAdsSdk.onApplicationPause();
		}
	}

	public void onDestory(){
		if (isInitUPAd && mUPRewardVideoAd != null) {
			mUPRewardVideoAd.destroy();
		}
	}

	@Override
	public void onLoadFailed() {
		SDKTools.sdkLog("UPAdSDK video onLoadFailed");
		mUPAdVideoLoaded = false;
	}

	@Override
	public void onLoadSuccessed() {
		SDKTools.sdkLog("UPAdSDK video onLoadSuccessed");
		mUPAdVideoLoaded = true;
	}
}
