/*
 * Stand-in for the game's back-end servers (config, account, order and patch services), which are
 * not rebuilt: one small HTTP server on the loopback port that assets/pritatix.properties names,
 * started by the tests and by the script console. It answers from what it is sent and from its
 * data file, stubs/test/com/pritatix/backend/backend-data.json: the games and channels it knows,
 * the accounts it knows, and what it registers while it runs. It also takes the activation and
 * privacy-consent reports the code posts to its report hosts, and serves the hot-fix patches over
 * HTTPS only, at the patch address that pritatix.properties names.
 */
package com.pritatix.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import org.conscrypt.OpenSSLProvider;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackEnd {
    private static final String DATA_FILE = "stubs/test/com/pritatix/backend/backend-data.json";
    private static BackEnd sInstance;

    private final HttpServer mServer;
    private final String mBaseUrl;
    static final Gson GSON = new Gson();
    private final SignIn mSignIn;
    final Orders orders;
    private final Patches mPatches;
    /** The activation and privacy-consent reports received, each with the path it came to. */
    public final List<Map<String, String>> reports = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** What the servers know: games and their channels, accounts; changes while it runs stay in memory. */
    public final Data data;

    /** The data file's content. */
    public static class Data {
        public Map<String, Game> games = new HashMap<>();
        public List<Account> accounts = new ArrayList<>();
        public List<String> activationCodes = new ArrayList<>();
        /** Hot-fix patches by main version. */
        public Map<String, List<Patch>> patches = new HashMap<>();
        /** How many activation reports to refuse before taking one. */
        public int activateFailures;
        /** How many activation reports to answer with a plain page, as a busy gateway does, instead of the JSON answer. */
        public int activateBusyPages;
    }

    /** A hot-fix patch: its version and dex; a token or a broken download spoils it. */
    public static class Patch {
        public String version;
        public String dex;
        public String token;
        public boolean broken;
    }

    public static class Account {
        public String username;
        public String password;
        public String sid;
        public String isFast = "0";
        public String realNameAuth = "0";
        public int age;
        public String phone;
        public String registTime;
        public String warnEndDate;
        public boolean needActivate;
        public String token;
    }

    public static class Game {
        public String[] channels = new String[0];
        public Map<String, Map<String, Object>> channelConfig = new HashMap<>();
        public Map<String, String> resValues = new HashMap<>();
        public Map<String, String> urlApi = new HashMap<>();
        /** Set for a game that charges for login: what the purchase costs. */
        public Map<String, String> payLogin;
    }

    private BackEnd(int port, URI patchInfoUrl) throws IOException {
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(DATA_FILE), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(in, Data.class);
        }
        mSignIn = new SignIn(data);
        mBaseUrl = "http://127.0.0.1:" + port;
        orders = new Orders(mBaseUrl);
        mPatches = new Patches(data, patchInfoUrl.getScheme() + "://" + patchInfoUrl.getAuthority());
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
        startReportServers();
    }

    /**
     * The report hosts the code names (see stubs/test/hosts) reach this machine on the standard
     * ports: plain HTTP, and HTTPS with the certificate made at build time (standin.keystore).
     */
    private void startReportServers() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", this::handle);
        http.start();
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        try {
            KeyStore keyStore = standInKeyStore();
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, "standin".toCharArray());
            // the TLS provider that Robolectric installs for the app's clients, whether or not it is installed yet
            SSLContext ssl = SSLContext.getInstance("TLS", new OpenSSLProvider());
            ssl.init(keys.getKeyManagers(), null, null);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        } catch (Exception e) {
            throw new IOException("stand-in certificate: " + e, e);
        }
        https.createContext("/", this::handle);
        https.start();
    }

    /** The key and certificate made at build time (standin.keystore), which the report hosts and the app sign with. */
    public static KeyStore standInKeyStore() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("standin.keystore")))) {
            keyStore.load(in, "standin".toCharArray());
        }
        return keyStore;
    }

    /**
     * Starts the server once per run on the port of the config address in assets/pritatix.properties;
     * the patch service answers on the report servers' HTTPS port, where the patch address points.
     */
    public static synchronized BackEnd start() throws IOException {
        if (sInstance == null) {
            Properties properties = new Properties();
            try (InputStreamReader in = new InputStreamReader(
                    Files.newInputStream(Paths.get("src/main/assets/pritatix.properties")), StandardCharsets.UTF_8)) {
                properties.load(in);
            }
            sInstance = new BackEnd(URI.create(properties.getProperty("configUrl")).getPort(),
                    URI.create(properties.getProperty("patchInfoUrl")));
        }
        return sInstance;
    }

    /** The orders it created, by order number; none of them is paid. */
    public Map<String, Map<String, String>> orders() {
        return orders.orders;
    }

    public String baseUrl() {
        return mBaseUrl;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = params(exchange);
        Object answer;
        try {
            // patches are served over HTTPS only
            boolean plainPatch = path.startsWith(Patches.PREFIX) && !(exchange instanceof HttpsExchange);
            answer = plainPatch ? null : route(path, params);
        } catch (RuntimeException e) {
            answer = fail("400", "bad request: " + e.getMessage());
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = (answer instanceof byte[]) ? (byte[]) answer
                : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer to one request, or null for an unknown path. */
    private Object route(String path, Map<String, String> params) {
        if ("/sdk/config".equals(path)) {
            return config(params);
        }
        if ("/api/mg_log!addMgActivateLog.action".equals(path)) {
            return report(path, params, params.get("gameCode") + "YOUR_LOG_MONITOR_KEY" + params.get("createDate"));
        }
        if ("/api/log_report!gdprAgreeLog.action".equals(path)) {
            return report(path, params, params.get("updateTime") + "YOUR_REPORT_SIGN_SALT");
        }
        if (path.startsWith("/mobile/sdk/")) {
            return page(path);
        }
        Object answer = mSignIn.route(path, params);
        if (answer == null) {
            answer = orders.route(path, params);
        }
        return answer != null ? answer : mPatches.route(path);
    }

    /** The config of a game and channel the data knows; any other package is refused. */
    private Object config(Map<String, String> params) {
        Game game = data.games.get(params.get("game"));
        if (game == null || !java.util.Arrays.asList(game.channels).contains(params.get("channelNo"))) {
            return fail("10030", "unknown package " + params.get("game") + "/" + params.get("channelNo"));
        }
        Map<String, Object> config = new HashMap<>();
        config.put("status", "success");
        config.put("loginUrl", mBaseUrl);
        config.put("accountUrl", mBaseUrl);
        config.put("payUrl", mBaseUrl);
        config.put("kernelUrl", mBaseUrl);
        config.put("channelConfig", game.channelConfig);
        config.put("resValues", game.resValues);
        config.put("urlApi", game.urlApi);
        return config;
    }

    /** Takes a signed report, unless the data says to refuse the next ones. */
    private synchronized Object report(String path, Map<String, String> params, String signed) {
        if (!md5(signed).equals(params.get("sign"))) {
            return fail("10001", "sign error");
        }
        if (path.contains("ActivateLog") && data.activateBusyPages > 0) {
            data.activateBusyPages--;
            return page("/busy.html");
        }
        if (path.contains("ActivateLog") && data.activateFailures > 0) {
            data.activateFailures--;
            return fail("10050", "busy, report again");
        }
        params.put("path", path);
        reports.add(params);
        Map<String, Object> answer = new HashMap<>();
        answer.put("status", "success");
        return answer;
    }

    /** The account server's pages: a plain page naming itself. */
    static byte[] page(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>"
                + name + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** Upper-case hex MD5, as the client's MD5Util makes it. */
    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The client's DES: the key's first 8 bytes, Base64 text. */
    static String encrypt(String text, String key) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key)
                    .doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The client's DES text, or null when it is not cipher text of that key. */
    static String decrypt(String text, String key) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(text)),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(
                new DESKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8))));
        return cipher;
    }

    static Map<String, Object> fail(String type, String message) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("status", "fail");
        answer.put("type", type);
        answer.put("message", message);
        return answer;
    }

    /** Query and body parameters: a JSON object body, or a form body. */
    private Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            putJson(body, params);
        } else {
            parseForm(body, params);
        }
        // a form whose one field "params" holds the JSON of all of them
        String json = params.remove("params");
        if (json != null && json.startsWith("{")) {
            putJson(json, params);
        }
        return params;
    }

    private static void putJson(String json, Map<String, String> params) {
        GSON.fromJson(json, JsonObject.class).entrySet().forEach(e -> params.put(e.getKey(),
                e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }
}
