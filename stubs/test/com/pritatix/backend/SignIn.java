/*
 * The back-end stand-in's account service (a sign-in service, not rebuilt): account login, token
 * and password checks for auto login, guest register, activation codes, the adult query and the
 * phone-bind status, answered from the accounts in the data file and those registered while it
 * runs. A game that charges for login (payLogin in its data) answers type 10019: no purchase is
 * ever recorded here.
 */
package com.pritatix.backend;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class SignIn {
    /** The key strings the client's protocol uses for passwords, cookies and signs. */
    private static final String LOGIN_KEY = "YOUR_DES_KEY";
    private static final String ACTIVATE_KEY = "pritatix";
    private static final String ADULT_SALT = "YOUR_SIGN_SALT";
    private static final String ACCOUNT_SALT = "SIGN_SALT_PLACEHOLDER";

    private final BackEnd.Data mData;
    private int mGuestCount;

    SignIn(BackEnd.Data data) {
        mData = data;
    }

    Object route(String path, Map<String, String> p) {
        switch (path) {
            case "/login/mobile!sdkLogin.action":
                return login(p, BackEnd.decrypt(p.get("userpwd"), LOGIN_KEY));
            case "/login/mobile!mobileCheckLoginV3.action":
            case "/login/mobile!mobileCheckLoginV4.action":
                return login(p, p.get("userpwd"));
            case "/login/mobile!sdkCheckLogin.action":
                return checkToken(p);
            case "/login/mobile!guestRegister.action":
                return guestRegister(p);
            case "/terrace/game_service/activateGame.do":
                return activate(p);
            case "/sdk/account/adult_info":
                return adult(p);
            case "/sdk/account/get_phone_bind_status":
                return phoneBind(p);
            default:
                return null;
        }
    }

    private BackEnd.Account find(String username) {
        for (BackEnd.Account account : mData.accounts) {
            if (account.username.equals(username)) {
                return account;
            }
        }
        return null;
    }

    /** Login by name and plain password: a wrong one, an unknown user or an unpaid game fail. */
    private Object login(Map<String, String> p, String password) {
        BackEnd.Account account = find(p.get("username"));
        if (account == null) {
            return BackEnd.fail("10003", "账号不存在");
        }
        if (!account.password.equals(password)) {
            return BackEnd.fail("10002", "账号或密码错误");
        }
        return loggedIn(account, p.get("game"));
    }

    private Object checkToken(Map<String, String> p) {
        BackEnd.Account account = find(p.get("username"));
        if (account == null || account.token == null || !account.token.equals(p.get("token"))) {
            return BackEnd.fail("10004", "登录已过期，请重新登录");
        }
        return loggedIn(account, p.get("game"));
    }

    private Object loggedIn(BackEnd.Account account, String gameName) {
        BackEnd.Game game = mData.games.get(gameName);
        Map<String, Object> info = userInfo(account);
        if (game != null && game.payLogin != null) {
            info.putAll(game.payLogin);
            return answer("fail", "10019", BackEnd.GSON.toJson(info));
        }
        account.token = UUID.randomUUID().toString().replace("-", "");
        info.put("token", account.token);
        info.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return answer("success", account.needActivate ? "9" : "1", BackEnd.GSON.toJson(info));
    }

    private static Map<String, Object> userInfo(BackEnd.Account account) {
        Map<String, Object> info = new HashMap<>();
        info.put("username", account.username);
        info.put("sid", account.sid);
        info.put("bind", account.phone == null ? "0" : "1");
        info.put("isFast", account.isFast);
        info.put("realNameAuth", account.realNameAuth);
        info.put("adult", account.age >= 18 ? "1" : "0");
        info.put("age", String.valueOf(account.age));
        info.put("registTime", account.registTime);
        info.put("warnEndDate", account.warnEndDate);
        return info;
    }

    private static Map<String, Object> answer(String status, String type, String message) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("status", status);
        answer.put("type", type);
        answer.put("message", message);
        return answer;
    }

    /** A new guest account: its name and its password in the form the login sends it. */
    private synchronized Object guestRegister(Map<String, String> p) {
        if (!mData.games.containsKey(p.get("game"))) {
            return BackEnd.fail("10030", "unknown game");
        }
        BackEnd.Account guest = new BackEnd.Account();
        mGuestCount++;
        guest.username = String.format("guest%06d", mData.accounts.size() * 100 + mGuestCount);
        guest.password = UUID.randomUUID().toString().substring(0, 8);
        guest.sid = String.valueOf(20000000 + mData.accounts.size() * 100 + mGuestCount);
        guest.isFast = "1";
        guest.realNameAuth = "0";
        guest.registTime = String.valueOf(System.currentTimeMillis());
        guest.token = UUID.randomUUID().toString().replace("-", "");
        mData.accounts.add(guest);

        Map<String, Object> answer = userInfo(guest);
        answer.put("status", "success");
        answer.put("userpwd", BackEnd.encrypt(guest.password, LOGIN_KEY));
        answer.put("token", guest.token);
        answer.put("timestamp", String.valueOf(System.currentTimeMillis()));
        BackEnd.Game game = mData.games.get(p.get("game"));
        if (game.payLogin != null) {
            answer.put("type", "10019");
            answer.put("message", BackEnd.GSON.toJson(game.payLogin));
        }
        return answer;
    }

    /** Uses up one activation code for the account whose cookie the client sends. */
    private synchronized Object activate(Map<String, String> p) {
        BackEnd.Account account = find(p.get("username"));
        if (account == null || !account.sid.equals(BackEnd.decrypt(p.get("cookie"), ACTIVATE_KEY))) {
            return BackEnd.fail("10005", "账号校验失败");
        }
        if (!mData.activationCodes.remove(p.get("key"))) {
            return BackEnd.fail("10006", "激活码无效或已被使用");
        }
        account.needActivate = false;
        Map<String, Object> answer = answer("success", "1", "激活成功");
        // the client keeps the cookie as the account's login token
        account.token = UUID.randomUUID().toString().replace("-", "");
        answer.put("cookie", account.token);
        return answer;
    }

    /** 10013 not real-named, 10014 under 18, 10015 adult. */
    private Object adult(Map<String, String> p) {
        String sid = p.get("sid");
        String sign = BackEnd.md5(sid + "%" + p.get("gameCode") + "%" + ADULT_SALT).toLowerCase();
        if (!sign.equals(p.get("cookie"))) {
            return BackEnd.fail("10001", "签名错误");
        }
        for (BackEnd.Account account : mData.accounts) {
            if (account.sid.equals(sid)) {
                String status = !"1".equals(account.realNameAuth) ? "10013" : account.age < 18 ? "10014" : "10015";
                return answer(status, "", "");
            }
        }
        return BackEnd.fail("10003", "账号不存在");
    }

    /** Status 1 with the bound phone number, 0 when none is bound. */
    private Object phoneBind(Map<String, String> p) {
        BackEnd.Account account = find(p.get("username"));
        if (account == null || !BackEnd.md5(p.get("username") + p.get("timestamp") + ACCOUNT_SALT).equals(p.get("sign"))) {
            return BackEnd.fail("10001", "签名错误");
        }
        return account.phone == null ? answer("0", "", "") : answer("1", "", account.phone);
    }
}
