/*
 * Stand-in for the app's backend: the real server behind http/service/ApiService can't be had, so
 * this small server on 127.0.0.1 answers the same calls with the same field names and keeps its own
 * state (users, tokens, codes, live streams, uploads), seeded from stub-data.json. The SMS gateway
 * (a device) is not rebuilt: codes are printed and read by tests with lastCode(phone). WeChat Pay
 * is not rebuilt either: recharge makes a signed prepay order that never gets paid.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The stand-in server: one per JVM, started by get(). Every API call is a POST with a JSON body
 * (uploadAvatar: multipart) and gets the envelope {"code":200,"msg":"…","data":…} as
 * application/json; a refused call gets another code and a Chinese msg (HTTP status stays 200,
 * the app reads the code). The three resource calls check a DES sign and answer with the whole
 * envelope DES-encrypted under the fixed password, their code a string.
 */
public final class StubServer {

    private static final String JSON = "application/json; charset=utf-8";
    private static final String FIXED_PASSWORD = "yidu2021";
    private static final long FIVE_MINUTES = 5 * 60 * 1000L;
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final Set<String> DES_CALLS = new HashSet<>(Arrays.asList("/resourceList/getResourceTypeList",
            "/resourceList/getRecommendResourceList", "/resourceList/getResourceList"));
    private static final SecureRandom RANDOM = new SecureRandom();

    private static StubServer instance;

    private final HttpServer http;
    private final String url;
    private final Map<String, Api> apis = new HashMap<>();

    // State; reset() rebuilds all of it except the sync password.
    private JsonObject seed;
    private final Set<String> seedFiles = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final JsonArray orders = new JsonArray();
    private long nextUserId;
    private int uploads;
    private String syncPassword;

    /** A verification code and the time (ms) it stops being valid. */
    private record Code(String value, long expires) { }

    /** What a call hands its handler: the JSON body (null for multipart), the token header and the raw body. */
    private record Call(JsonObject body, String token, String type, byte[] raw) { }

    private interface Api {
        Object answer(Call c) throws Refused;
    }

    /** A refused call: its code and Chinese message go into the envelope. */
    private static final class Refused extends Exception {
        final int code;

        Refused(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    /**
     * Starts the server on first call (127.0.0.1, a free port) and points the app's settings at it.
     */
    public static synchronized StubServer get() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("yidu.server.url", instance.url);
            System.setProperty("yidu.web.url", instance.url + "mobile/");
        }
        return instance;
    }

    private StubServer() throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        routes();
        reset();
        // The dispatcher thread inherits daemon status from the thread that starts it, so the
        // server never keeps the JVM alive.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The base URL, "http://127.0.0.1:PORT/". */
    public String url() {
        return url;
    }

    /** Reloads the seed data and forgets tokens, codes, uploads and orders. */
    public synchronized void reset() {
        String text;
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-data.json")) {
            text = new String(in.readAllBytes(), UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        text = text.replace("${server}", url)
                .replace("${today}", LocalDate.now().toString())
                .replace("${tomorrow}", LocalDate.now().plusDays(1).toString());
        seed = JsonParser.parseString(text).getAsJsonObject();
        seedFiles.clear();
        Matcher m = Pattern.compile(Pattern.quote(url + "files/") + "([\\w.-]+)").matcher(text);
        while (m.find()) {
            seedFiles.add(m.group(1));
        }
        files.clear();
        tokens.clear();
        codes.clear();
        lastCodes.clear();
        orders.asList().clear();
        uploads = 0;
        nextUserId = 1;
        for (JsonElement u : list("users")) {
            nextUserId = Math.max(nextUserId, u.getAsJsonObject().get("bizUserId").getAsLong() + 1);
        }
    }

    /** The last verification code made for this phone (the SMS that would have been sent), or null. */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** A copy of the recharge orders made since the last reset (none is ever paid). */
    public synchronized JsonArray orders() {
        return orders.deepCopy();
    }

    private void routes() {
        apis.put("/app/getAppVersion", c -> seed.get("appVersion"));
        apis.put("/app/banner/getBannerList", c -> bannerList(c.body()));
        apis.put("/user/auth/syncServer", c -> syncServer());
        apis.put("/user/auth/getVerificationCode", c -> verificationCode(c.body()));
        apis.put("/user/auth/register", c -> register(c.body()));
        apis.put("/user/auth/login", c -> login(c.body()));
        apis.put("/user/auth/setupPassword", c -> setupPassword(c.body()));
        apis.put("/user/auth/changeMobile", c -> changeMobile(user(c.token()), c.body()));
        apis.put("/user/auth/changePassword", c -> changePassword(user(c.token()), c.body()));
        apis.put("/user/auth/freezingAccounts", c -> freezingAccounts(user(c.token())));
        apis.put("/user/info/getUserInfo", c -> userInfo(user(c.token())));
        apis.put("/user/info/uploadAvatar", c -> uploadAvatar(user(c.token()), c));
        apis.put("/user/account/getAccount", c -> user(c.token()).get("account"));
        apis.put("/user/account/recharge", c -> recharge(user(c.token()), c.body()));
        apis.put("/resourceList/getResourceTypeList", c -> {
            checkSign(c.body());
            return list("resourceTypes");
        });
        apis.put("/resourceList/getResourceList", c -> {
            checkSign(c.body());
            return resourceList(c.body());
        });
        apis.put("/resourceList/getRecommendResourceList", c -> {
            checkSign(c.body());
            return recommendList(c.body());
        });
        apis.put("/article/getArticleList", c -> pageDto(c.body(), "articles", "articleCount", "articleList"));
        apis.put("/activity/getActivityList", c -> pageDto(c.body(), "activities", "activityCount", "activityList"));
        apis.put("/activity/entryActivity", c -> entryActivity(c.body()));
        apis.put("/live/getLiveStreamList", c -> liveList(c.body()));
        apis.put("/live/getLiveStreamDetail", c -> liveDetail(c.body()));
        apis.put("/live/startLiveStream", c -> startLive(ownStream(user(c.token()), c.body())));
        apis.put("/live/finishLiveStream", c -> finishLive(ownStream(user(c.token()), c.body())));
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] raw = ex.getRequestBody().readAllBytes();
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            Api api = apis.get(path);
            if (api == null || !"POST".equals(ex.getRequestMethod())) {
                reply(ex, 404, JSON, envelope(404, "接口不存在", null).getBytes(UTF_8));
                return;
            }
            boolean des = DES_CALLS.contains(path);
            String text;
            synchronized (this) {
                text = answer(api, ex, raw, des);
            }
            reply(ex, 200, JSON, (des ? des(text, FIXED_PASSWORD, true) : text).getBytes(UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        } finally {
            ex.close();
        }
    }

    private String answer(Api api, HttpExchange ex, byte[] raw, boolean des) {
        try {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String text = new String(raw, UTF_8).trim();
            JsonObject body = type != null && type.startsWith("multipart/") ? null
                    : text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            Object data = api.answer(new Call(body, ex.getRequestHeaders().getFirst("token"), type, raw));
            return envelope(des ? "200" : 200, "成功", data);
        } catch (Refused r) {
            return envelope(des ? String.valueOf(r.code) : r.code, r.getMessage(), null);
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            return envelope(des ? "400" : 400, "请求参数错误", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return envelope(des ? "500" : 500, "服务器内部错误", null);
        }
    }

    private static String envelope(Object code, String msg, Object data) {
        JsonObject o = new JsonObject();
        if (code instanceof Number) {
            o.addProperty("code", (Number) code);
        } else {
            o.addProperty("code", (String) code);
        }
        o.addProperty("msg", msg);
        if (data instanceof JsonElement) {
            o.add("data", (JsonElement) data);
        } else if (data instanceof String) {
            o.addProperty("data", (String) data);
        } else if (data instanceof Number) {
            o.addProperty("data", (Number) data);
        }
        return o.toString();
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    /** Uploaded files, and the images and APK the seed data names (made on first request). */
    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data;
        synchronized (this) {
            data = files.get(name);
            if (data == null && seedFiles.contains(name)) {
                data = name.endsWith(".png") ? StubFiles.png(name)
                        : ("stand-in download " + name + ", not a real APK\n").getBytes(UTF_8);
                files.put(name, data);
            }
        }
        if (data == null) {
            reply(ex, 404, JSON, envelope(404, "文件不存在", null).getBytes(UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        if (name.endsWith(".apk")) {
            type = "application/vnd.android.package-archive";
        }
        reply(ex, 200, type != null ? type : "application/octet-stream", data);
    }

    // ---------------------------------------------------------------- users

    private Object syncServer() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            sb.append(LETTERS.charAt(RANDOM.nextInt(LETTERS.length())));
        }
        syncPassword = sb.toString();
        JsonObject o = new JsonObject();
        o.addProperty("password", syncPassword);
        o.addProperty("timestamp", System.currentTimeMillis());
        return o;
    }

    private Object verificationCode(JsonObject b) throws Refused {
        String phone = phone(b, "userMobilephone");
        JsonObject u = find("users", "bizUserMobilephone", phone);
        JsonElement isRegister = b.get("isRegister");
        if (u != null && isRegister != null && !isRegister.isJsonNull() && isRegister.getAsBoolean()) {
            throw new Refused(400, frozen(u) ? "该手机号已被冻结" : "该手机号已注册，请直接登录");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(phone, new Code(code, System.currentTimeMillis() + FIVE_MINUTES));
        lastCodes.put(phone, code);
        System.out.println("[StubServer] 短信验证码 " + phone + ": " + code + "（5分钟内有效）");
        return null;
    }

    private Object register(JsonObject b) throws Refused {
        String phone = phone(b, "userMobilephone");
        JsonObject u = find("users", "bizUserMobilephone", phone);
        if (u != null) {
            throw new Refused(400, frozen(u) ? "该手机号已被冻结，无法注册" : "该手机号已注册，请直接登录");
        }
        useCode(phone, str(b, "verificationCode"));
        return token(newUser(phone, b));
    }

    private Object login(JsonObject b) throws Refused {
        String phone = phone(b, "userMobilephone");
        JsonObject u = registered(phone);
        String pwd = str(b, "userPwd");
        if (pwd != null) {
            if (!u.has("userPwd")) {
                throw new Refused(400, "该账号尚未设置密码，请使用验证码登录");
            }
            if (!pwd.equals(u.get("userPwd").getAsString())) {
                throw new Refused(400, "密码错误");
            }
        } else {
            useCode(phone, str(b, "verificationCode"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("token", token(u));
        return o;
    }

    private Object setupPassword(JsonObject b) throws Refused {
        String phone = phone(b, "userMobilephone");
        JsonObject u = registered(phone);
        String pwd = password(b, "userNewPwd");
        useCode(phone, str(b, "verificationCode"));
        u.addProperty("userPwd", pwd);
        return null;
    }

    private Object changePassword(JsonObject u, JsonObject b) throws Refused {
        String old = str(b, "userPwd");
        String pwd = password(b, "userNewPwd");
        if (!u.has("userPwd")) {
            throw new Refused(400, "尚未设置密码，请先设置密码");
        }
        if (!u.get("userPwd").getAsString().equals(old)) {
            throw new Refused(400, "原密码错误");
        }
        if (pwd.equals(old)) {
            throw new Refused(400, "新密码不能与原密码相同");
        }
        u.addProperty("userPwd", pwd);
        return null;
    }

    /** The code was sent to the new phone, so it is checked against that one. */
    private Object changeMobile(JsonObject u, JsonObject b) throws Refused {
        String old = phone(b, "userMobilephone");
        String phone = phone(b, "userNewMobilephone");
        if (!old.equals(u.get("bizUserMobilephone").getAsString())) {
            throw new Refused(400, "原手机号不正确");
        }
        if (find("users", "bizUserMobilephone", phone) != null) {
            throw new Refused(400, "新手机号已被注册");
        }
        useCode(phone, str(b, "verificationCode"));
        u.addProperty("bizUserMobilephone", phone);
        return null;
    }

    private Object freezingAccounts(JsonObject u) {
        u.addProperty("bizUserStatus", false);
        tokens.values().removeIf(id -> id == u.get("bizUserId").getAsLong());
        return null;
    }

    private Object userInfo(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("userPwd");
        o.remove("account");
        o.addProperty("hasPassword", u.has("userPwd"));
        return o;
    }

    private Object uploadAvatar(JsonObject u, Call c) throws Refused {
        String[] part = StubFiles.filePart(c.raw(), c.type());
        if (part == null || part[1].isEmpty()) {
            throw new Refused(400, "请选择要上传的图片");
        }
        String ext = part[0].contains(".") ? part[0].substring(part[0].lastIndexOf('.')).toLowerCase() : ".jpg";
        String name = "avatar" + u.get("bizUserId").getAsLong() + "-" + (++uploads) + ext;
        files.put(name, part[1].getBytes(ISO_8859_1));
        u.addProperty("bizUserAvatar", url + "files/" + name);
        return url + "files/" + name;
    }

    /** Activity sign-up: a new phone becomes a user with the details given; the answer is a token. */
    private Object entryActivity(JsonObject b) throws Refused {
        String phone = phone(b, "bizUserMobilephone");
        JsonObject u = find("users", "bizUserMobilephone", phone);
        if (u != null && frozen(u)) {
            throw new Refused(403, "该账号已被冻结");
        }
        useCode(phone, str(b, "verificationCode"));
        if (u == null) {
            u = newUser(phone, b);
        }
        return token(u);
    }

    /** A WeChat APP-pay prepay order, signed like WeChat's (MD5 of the sorted fields and the key); it is never paid. */
    private Object recharge(JsonObject u, JsonObject b) throws Refused {
        BigDecimal fee;
        try {
            fee = new BigDecimal(str(b, "bizTotalFee"));
        } catch (RuntimeException e) {
            throw new Refused(400, "请输入正确的充值金额");
        }
        if (fee.signum() <= 0 || fee.scale() > 2) {
            throw new Refused(400, "请输入正确的充值金额");
        }
        if (!"10".equals(str(b, "bizPayType"))) {
            throw new Refused(400, "暂不支持该支付方式");
        }
        JsonObject pay = seed.getAsJsonObject("wechatPay");
        JsonObject r = new JsonObject();
        r.add("appid", pay.get("appid"));
        r.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        r.add("partnerid", pay.get("partnerid"));
        // In WeChat Pay, a merchant server gets the prepay id from WeChat's unified-order call.
        // Here the id is built from the clock and a random number, so WeChat Pay has no record of
        // it.
        r.addProperty("prepayid", "wx" + System.currentTimeMillis() + String.format("%08d", RANDOM.nextInt(100000000)));
        r.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder s = new StringBuilder();
        for (String k : new String[] {"appid", "noncestr", "partnerid", "prepayid", "timestamp"}) {
            s.append(k).append('=').append(r.get(k).getAsString()).append('&');
            if (k.equals("noncestr")) {
                s.append("package=Sign=WXPay&");
            }
        }
        s.append("key=").append(pay.get("key").getAsString());
        r.addProperty("sign", md5(s.toString()));
        JsonObject order = new JsonObject();
        order.add("prepayid", r.get("prepayid"));
        order.add("bizUserId", u.get("bizUserId"));
        order.addProperty("bizTotalFee", fee.toPlainString());
        order.add("bizFromType", b.get("bizFromType"));
        order.addProperty("state", "NOTPAY");
        orders.add(order);
        JsonObject o = new JsonObject();
        o.add("wechatResponse", r);
        return o;
    }

    private JsonObject newUser(String phone, JsonObject b) {
        String name = str(b, "bizUserName");
        JsonObject u = new JsonObject();
        u.addProperty("bizUserId", nextUserId++);
        u.addProperty("bizUserMobilephone", phone);
        u.addProperty("bizUserName", name == null || name.isEmpty() ? "用户" + phone.substring(7) : name);
        u.addProperty("bizUserCompany", str(b, "bizUserCompany"));
        u.addProperty("bizUserPosition", str(b, "bizUserPosition"));
        u.addProperty("bizUserStatus", true);
        u.addProperty("bizUserMemberTypeDicts", "0");
        u.addProperty("bizUserRealobjDict", "0");
        u.addProperty("bizIsLiveManager", false);
        JsonObject account = new JsonObject();
        account.addProperty("deposit", "0.00");
        account.addProperty("extractableValue", "0.00");
        account.addProperty("nonExtractableValue", "0.00");
        u.add("account", account);
        list("users").add(u);
        return u;
    }

    private String token(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.get("bizUserId").getAsLong());
        return token;
    }

    private JsonObject user(String token) throws Refused {
        if (token == null || token.isEmpty()) {
            throw new Refused(401, "请先登录");
        }
        Long id = tokens.get(token);
        if (id == null) {
            throw new Refused(401, "登录已失效，请重新登录");
        }
        return find("users", "bizUserId", String.valueOf(id));
    }

    private JsonObject registered(String phone) throws Refused {
        JsonObject u = find("users", "bizUserMobilephone", phone);
        if (u == null) {
            throw new Refused(404, "该手机号尚未注册");
        }
        if (frozen(u)) {
            throw new Refused(403, "该账号已被冻结");
        }
        return u;
    }

    private static boolean frozen(JsonObject u) {
        return !u.get("bizUserStatus").getAsBoolean();
    }

    /** Checks a code for the phone and uses it up; call it last, so a refusal keeps the code. */
    private void useCode(String phone, String given) throws Refused {
        if (given == null || given.isEmpty()) {
            throw new Refused(400, "请输入验证码");
        }
        Code code = codes.get(phone);
        if (code == null) {
            throw new Refused(400, "请先获取验证码");
        }
        if (System.currentTimeMillis() > code.expires()) {
            codes.remove(phone);
            throw new Refused(400, "验证码已过期，请重新获取");
        }
        if (!code.value().equals(given)) {
            throw new Refused(400, "验证码错误");
        }
        codes.remove(phone);
    }

    private static String phone(JsonObject b, String key) throws Refused {
        String phone = str(b, key);
        if (phone == null || phone.trim().isEmpty()) {
            throw new Refused(400, "手机号不能为空");
        }
        if (!phone.trim().matches("1\\d{10}")) {
            throw new Refused(400, "手机号格式不正确");
        }
        return phone.trim();
    }

    private static String password(JsonObject b, String key) throws Refused {
        String pwd = str(b, key);
        if (pwd == null || pwd.length() < 8 || pwd.length() > 20) {
            throw new Refused(400, "密码长度应为8-20位");
        }
        return pwd;
    }

    // ---------------------------------------------------------------- content

    private Object bannerList(JsonObject b) {
        String type = str(b, "bizBannerType");
        JsonArray out = new JsonArray();
        for (JsonElement e : list("banners")) {
            if (type == null || type.equals(e.getAsJsonObject().get("bizBannerType").getAsString())) {
                out.add(e);
            }
        }
        return out;
    }

    /** Checks sign and timestamp of a resource call: "554" bad sign, "556" clock more than five minutes off. */
    private void checkSign(JsonObject b) throws Refused {
        String timestamp = str(b, "timestamp");
        String sign = str(b, "sign");
        String plain = null;
        try {
            plain = syncPassword == null || sign == null ? null : des(sign, syncPassword, false);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // not a sign made with the current password
        }
        if (timestamp == null || !timestamp.equals(plain)) {
            throw new Refused(554, "签名验证失败，请重新同步");
        }
        if (Math.abs(System.currentTimeMillis() - Long.parseLong(timestamp)) > FIVE_MINUTES) {
            throw new Refused(556, "时间与服务器不一致，请重新同步");
        }
    }

    private JsonArray resourceList(JsonObject b) {
        String type = str(b, "bizResTypeCode");
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement e : list("resources")) {
            if (type == null || type.equals(e.getAsJsonObject().get("bizResTypeCode").getAsString())) {
                all.add(e);
            }
        }
        return page(all, num(b, "page"), num(b, "limit"));
    }

    /** Resources ranked by the number of tags they share with "tags", without those in "existResources". */
    private JsonArray recommendList(JsonObject b) {
        Set<String> tags = split(str(b, "tags"));
        Set<String> seen = split(str(b, "existResources"));
        List<JsonElement> all = new ArrayList<>();
        Map<JsonElement, Integer> shared = new HashMap<>();
        for (JsonElement e : list("resources")) {
            JsonObject r = e.getAsJsonObject();
            if (!seen.contains(r.get("bizResId").getAsString())) {
                int n = 0;
                for (JsonElement t : r.getAsJsonArray("bizResTags")) {
                    n += tags.contains(t.getAsString()) ? 1 : 0;
                }
                shared.put(e, n);
                all.add(e);
            }
        }
        all.sort((x, y) -> shared.get(y) - shared.get(x));
        return page(all, num(b, "page"), num(b, "limit"));
    }

    /** Articles and activities: "offset" carries the 1-based page number. */
    private Object pageDto(JsonObject b, String name, String countKey, String listKey) {
        List<JsonElement> all = list(name).asList();
        JsonObject o = new JsonObject();
        o.addProperty(countKey, all.size());
        o.add(listKey, page(all, num(b, "offset"), num(b, "limit")));
        return o;
    }

    // ---------------------------------------------------------------- live streams

    private Object liveList(JsonObject b) throws Refused {
        String userId = str(b, "userId");
        if (userId == null) {
            throw new Refused(400, "用户ID不能为空");
        }
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement e : list("liveStreams")) {
            JsonObject s = e.getAsJsonObject();
            if (userId.equals(s.get("userId").getAsString())) {
                JsonObject o = new JsonObject();
                for (String k : new String[] {"liveStreamId", "title", "startDate", "endDate", "state"}) {
                    o.add(k, s.get(k));
                }
                all.add(o);
            }
        }
        return page(all, num(b, "page"), num(b, "limit"));
    }

    private Object liveDetail(JsonObject b) throws Refused {
        JsonObject s = stream(b);
        JsonObject o = new JsonObject();
        o.add("liveStreamId", s.get("liveStreamId"));
        o.add("pushUrl", s.get("pushUrl"));
        return o;
    }

    private Object startLive(JsonObject s) throws Refused {
        if (s.get("state").getAsInt() == 2) {
            throw new Refused(400, "直播已结束");
        }
        if (!s.has("pushUrl")) {
            s.addProperty("pushUrl", "rtmp://127.0.0.1/live/" + s.get("liveStreamId").getAsString());
        }
        s.addProperty("state", 1);
        return s.get("pushUrl").getAsString();
    }

    private Object finishLive(JsonObject s) throws Refused {
        if (s.get("state").getAsInt() == 2) {
            throw new Refused(400, "直播已结束");
        }
        s.addProperty("state", 2);
        s.remove("pushUrl");
        return s.get("liveStreamId");
    }

    private JsonObject stream(JsonObject b) throws Refused {
        String id = str(b, "liveStreamId");
        JsonObject s = id == null ? null : find("liveStreams", "liveStreamId", id);
        if (s == null) {
            throw new Refused(404, "直播不存在");
        }
        return s;
    }

    private JsonObject ownStream(JsonObject u, JsonObject b) throws Refused {
        if (!u.get("bizIsLiveManager").getAsBoolean()) {
            throw new Refused(403, "您没有直播权限");
        }
        JsonObject s = stream(b);
        if (!s.get("userId").getAsString().equals(u.get("bizUserId").getAsString())) {
            throw new Refused(403, "无权操作该直播");
        }
        return s;
    }

    // ---------------------------------------------------------------- helpers

    private JsonArray list(String name) {
        return seed.getAsJsonArray(name);
    }

    private JsonObject find(String name, String key, String value) {
        for (JsonElement e : list(name)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && value.equals(v.getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray page(List<JsonElement> all, int page, int limit) {
        page = Math.max(page, 1);
        limit = limit < 1 ? 10 : limit;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < all.size() && i < page * limit; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject b, String key) {
        String s = str(b, key);
        return s == null ? 0 : Integer.parseInt(s.trim());
    }

    private static Set<String> split(String s) {
        Set<String> out = new HashSet<>();
        for (String part : s == null ? new String[0] : s.split(",")) {
            if (!part.trim().isEmpty()) {
                out.add(part.trim());
            }
        }
        return out;
    }

    /** DES/ECB/PKCS5Padding, key from the UTF-8 bytes, cipher text as standard Base64. */
    static String des(String text, String key, boolean encrypt) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(UTF_8))));
        return encrypt ? Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(UTF_8)))
                : new String(cipher.doFinal(Base64.getDecoder().decode(text)), UTF_8);
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))) {
                hex.append(String.format("%02X", x));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
