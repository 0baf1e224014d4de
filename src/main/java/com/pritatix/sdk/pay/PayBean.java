/*
 * Carries one order's payment data from the order reply to a payment method's pay call.
 * PritatixPay builds it from the order service's reply and then overwrites money, game name, game
 * area, channel number and product name with values from the caller's order map. It then hands the
 * bean to an IPayService. The getters and setters store values without any validation. toString
 * renders a fixed subset of the fields as an ampersand-joined key=value string. getHttpUrl returns
 * the url field inherited from HttpBean.
 */
package com.pritatix.sdk.pay;

import com.hack.AntilazyLoad;
import com.pritatix.sdk.bean.HttpBean;

public class PayBean extends HttpBean {

	/**
	 * Left out of toString, like qrCode and isJys; these are reachable only through their getters
	 * and setters.
	 */
	private String orderInfo;
	private String qrCode;// 二维码参数
	/**
	 * PritatixPay.dealPayResultNew sets this from the order map's isJys flag. It is not serialized
	 * by toString.
	 */
	private boolean isJys;
	/**
	 * toString serializes this as isPayLogin=true or isPayLogin=false.
	 */
	private boolean isPayLogin;// 是否是快捷登录支付

	public String getQrCode() {
		return qrCode;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}

	public boolean isJys() {
		return isJys;
	}

	public void setJys(boolean isJys) {
		this.isJys = isJys;
	}

	public boolean isPayLogin() {
		return isPayLogin;
	}

	public void setPayLogin(boolean isPayLogin) {
		this.isPayLogin = isPayLogin;
	}

	public String getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(String orderInfo) {
		this.orderInfo = orderInfo;
	}

	/**
	 * This and the next seven fields default to an empty string, so toString emits game= rather
	 * than game=null when they are unset. Fields without an initializer print the text null.
	 */
	private String game = "";
	private String gameName = "";
	private String money = "";
	/**
	 * toString writes this value under the key chargeChannel, not payway.
	 */
	private String payway = "";
	private String paywayName = "";
	private String sid = "";
	private String payNo = "";
	private String pritatixNo = "";
	/**
	 * The non-empty default survives only if nobody sets the field. PritatixPay overwrites it with
	 * String.valueOf of the order map's gameArea, which becomes the text null when that key is
	 * missing.
	 */
	private String gameArea = "测试区组1";
	private String notifyUrl;
	private String gameOrderNo;
	private String extInfo;

	private String mweb_url;
	private String unionVersion;

	private String channelNo;
	private String roleName;
	private String appid;
	/**
	 * With Gson's default naming, the underscore field names here match JSON keys of the same
	 * spelling. These payment fields are filled only by parsing or by setters, and toString omits
	 * all of them.
	 */
	private String mch_id;
	private String nonce_str;
	private String sign;
	private String prepay_id;
	private String timestamp;
	private String apkSign;// apk签名
	private String apkSize;// apk文件大小
	private String imei;
	private String productName;
	/**
	 * Separate from payNo: Java field names are case-sensitive, so JSON key payno lands here and
	 * payNo lands in the field above. Only payNo is serialized by toString.
	 */
	private String payno;

	/**
	 * Gson can create instances through this no-argument constructor. The declared initializers
	 * still run, so the defaults above hold after parsing.
	 */
	public PayBean(){
		// 引用AntilazyLoad类
		Class<AntilazyLoad> antilazyLoadClass = AntilazyLoad.class;
	}
	
	public String getGame() {
		return game;
	}

	public void setGame(String game) {
		this.game = game;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getPayNo() {
		return payNo;
	}

	public void setPayNo(String payNo) {
		this.payNo = payNo;
	}

	/**
	 * Returns the url field inherited from HttpBean, which nothing in this class assigns.
	 */
	@Override
	public String getHttpUrl() {
		return url;
	}

	public String getGameArea() {
		return gameArea;
	}

	public void setGameArea(String gameArea) {
		this.gameArea = gameArea;
	}

	public String getPayway() {
		return payway;
	}

	public void setPayway(String payway) {
		this.payway = payway;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getPaywayName() {
		return paywayName;
	}

	public void setPaywayName(String paywayName) {
		this.paywayName = paywayName;
	}

	public String getPritatixNo() {
		return pritatixNo;
	}

	public void setPritatixNo(String pritatixNo) {
		this.pritatixNo = pritatixNo;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public String getGameOrderNo() {
		return gameOrderNo;
	}

	public void setGameOrderNo(String gameOrderNo) {
		this.gameOrderNo = gameOrderNo;
	}

	public String getExtInfo() {
		return extInfo;
	}

	public void setExtInfo(String extInfo) {
		this.extInfo = extInfo;
	}

	public String getMweb_url() {
		return mweb_url;
	}

	public void setMweb_url(String mweb_url) {
		this.mweb_url = mweb_url;
	}

	public String getUnionVersion() {
		return unionVersion;
	}

	public void setUnionVersion(String unionVersion) {
		this.unionVersion = unionVersion;
	}

	public String getChannelNo() {
		return channelNo;
	}

	public void setChannelNo(String channelNo) {
		this.channelNo = channelNo;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getMch_id() {
		return mch_id;
	}

	public void setMch_id(String mch_id) {
		this.mch_id = mch_id;
	}

	public String getNonce_str() {
		return nonce_str;
	}

	public void setNonce_str(String nonce_str) {
		this.nonce_str = nonce_str;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getPrepay_id() {
		return prepay_id;
	}

	public void setPrepay_id(String prepay_id) {
		this.prepay_id = prepay_id;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getApkSign() {
		return apkSign;
	}

	public void setApkSign(String apkSign) {
		this.apkSign = apkSign;
	}

	public String getApkSize() {
		return apkSize;
	}

	public void setApkSize(String apkSize) {
		this.apkSize = apkSize;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getPayno() {
		return payno;
	}

	public void setPayno(String payno) {
		this.payno = payno;
	}

	@Override
	public String toString() {
		// Keys come out in a fixed order. Values are appended as-is, without URL encoding, unlike
		// PritatixPay.payFormat.
		StringBuffer params = new StringBuffer("");
		//拼接支付需要的基本参数信息
		params.append("game").append("=").append(game)
		.append("&").append("gameName").append("=").append(gameName)
		.append("&").append("channelNo").append("=").append(channelNo)
		.append("&").append("money").append("=").append(money)
		.append("&").append("chargeChannel").append("=").append(payway)
		.append("&").append("paywayName").append("=").append(paywayName)
		.append("&").append("sid").append("=").append(sid)
		.append("&").append("payNo").append("=").append(payNo)
		.append("&").append("pritatixNo").append("=").append(pritatixNo)
		.append("&").append("gameArea").append("=").append(gameArea)
		.append("&").append("notifyUrl").append("=").append(notifyUrl)
		.append("&").append("gameOrderNo").append("=").append(gameOrderNo)
		.append("&").append("extInfo").append("=").append(extInfo)

		.append("&").append("mweb_url").append("=").append(mweb_url)
		.append("&").append("unionVersion").append("=").append(unionVersion)
		.append("&").append("roleName").append("=").append(roleName)

		.append("&").append("apkSign").append("=").append(apkSign)
		.append("&").append("apkSize").append("=").append(apkSize)
		.append("&").append("imei").append("=").append(imei)
		.append("&").append("productName").append("=").append(productName)
		.append("&").append("isPayLogin").append("=").append(isPayLogin);
		// Example: a fresh bean yields game=&gameName=&channelNo=null&money=&chargeChannel=&...
		// and then gameArea=测试区组1 and so on, ending with isPayLogin=false.
		return params.toString();
	}
}
