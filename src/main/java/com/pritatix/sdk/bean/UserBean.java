/*
 * One user record serves three roles: the request body of login endpoints, the data passed back to
 * the game, and the user handed to web page bridges. All fields are strings and have no defaults.
 * `objToStr` leaves out unset fields, so a request carries only the values a caller set.
 * `BaseService.showWebView` passes incoming JSON through this class, so any key not declared here
 * is dropped before the page receives the user JSON.
 */
package com.pritatix.sdk.bean;

/**
 * 用户信息：登录接口的请求体，也是回调与页面拿到的用户数据
 */
public class UserBean extends BaseBean {
    /**
     * With no annotations, Gson uses field names as JSON keys. Renaming a field changes the
     * request body and stops that key from being read out of replies.
     */
    private String username;
    private String userpwd;
    private String pwd;
    private String sid;
    private String token;
    /**
     * Strings even for numeric-looking values such as `timestamp`, `age` and `versionCode`, so
     * callers parse them themselves when they need numbers.
     */
    private String timestamp;
    private String game;
    private String channelNo;
    private String versionCode;
    private String versionName;
    private String key;
    private String cookie;
    private String serial;
    private String url;
    private String isFast;
    /**
     * Flags such as `realNameAuth`, `adult`, `isFast` and `bind` hold whatever text is received,
     * so checks compare strings rather than booleans.
     */
    private String realNameAuth;
    private String adult;
    private String age;
    private String registTime;
    private String warnEndDate;
    private String warnCount;
    private String destroyTip;
    private String bind;
    private String checkStr;
    private String privacyEndDate;
    private String imei;
    private String phoneNum;
    private String phoneModel;
    private String os;
    private String media;
    /**
     * The underscores are part of the JSON keys and must stay as written.
     */
    private String geetest_challenge;
    private String geetest_seccode;
    private String geetest_validate;
    /**
     * The role and zone fields keep role data that arrives in `showWebView`'s JSON available to
     * the page's bridge.
     */
    private String userId;
    private String roleId;
    private String roleName;
    private String zoneId;
    private String zoneName;
    private String notifyUrl;

    /**
     * Gson reads and writes the fields directly, so the accessors below play no part in
     * serialization.
     */
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserpwd() {
        return userpwd;
    }

    public void setUserpwd(String userpwd) {
        this.userpwd = userpwd;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIsFast() {
        return isFast;
    }

    public void setIsFast(String isFast) {
        this.isFast = isFast;
    }

    public String getRealNameAuth() {
        return realNameAuth;
    }

    public void setRealNameAuth(String realNameAuth) {
        this.realNameAuth = realNameAuth;
    }

    public String getAdult() {
        return adult;
    }

    public void setAdult(String adult) {
        this.adult = adult;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getRegistTime() {
        return registTime;
    }

    public void setRegistTime(String registTime) {
        this.registTime = registTime;
    }

    public String getWarnEndDate() {
        return warnEndDate;
    }

    public void setWarnEndDate(String warnEndDate) {
        this.warnEndDate = warnEndDate;
    }

    public String getWarnCount() {
        return warnCount;
    }

    public void setWarnCount(String warnCount) {
        this.warnCount = warnCount;
    }

    public String getDestroyTip() {
        return destroyTip;
    }

    public void setDestroyTip(String destroyTip) {
        this.destroyTip = destroyTip;
    }

    public String getBind() {
        return bind;
    }

    public void setBind(String bind) {
        this.bind = bind;
    }

    public String getCheckStr() {
        return checkStr;
    }

    public void setCheckStr(String checkStr) {
        this.checkStr = checkStr;
    }

    public String getPrivacyEndDate() {
        return privacyEndDate;
    }

    public void setPrivacyEndDate(String privacyEndDate) {
        this.privacyEndDate = privacyEndDate;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getGeetest_challenge() {
        return geetest_challenge;
    }

    public void setGeetest_challenge(String geetest_challenge) {
        this.geetest_challenge = geetest_challenge;
    }

    public String getGeetest_seccode() {
        return geetest_seccode;
    }

    public void setGeetest_seccode(String geetest_seccode) {
        this.geetest_seccode = geetest_seccode;
    }

    public String getGeetest_validate() {
        return geetest_validate;
    }

    public void setGeetest_validate(String geetest_validate) {
        this.geetest_validate = geetest_validate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    /**
     * 登录类接口发送的JSON请求体
     */
    @Override
    public String toString() {
        // Returns the same JSON as `objToStr`. Changing this method therefore changes what the
        // login endpoints send.
        return objToStr();
    }
}
