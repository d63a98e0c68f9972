// Stand-in for the NBox cloud API, for tests and the start command: in memory, on this machine only.
// A JDK HttpServer on 127.0.0.1 with a tiny router. Every AppApi argument travels in the query string
// (a form body is read too); the session token comes in the "Authorization" header (HeadInterceptor).
// Each answer is the app's BaseResponse: {"code": 200 or an error code, "msg", "data", "time"}, HTTP 200.
package com.zenlavo.nbox.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CloudServer {
    public static final int SUCCESS = 200;
    static final int UNAUTHORIZED = 401, BAD_PARAM = 1002, NO_PERMISSION = 5003;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** An error answer: carried to the app's onFailure with its code and msg. */
    static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    interface Handler { Object handle(Req r) throws ApiError; }

    /** One request: its parameters (query and form body), headers and the session it carries. */
    final class Req {
        final String method, path;
        final Map<String, String> params;
        final HttpExchange exchange;

        Req(HttpExchange ex, String path, Map<String, String> params) {
            this.exchange = ex;
            this.method = ex.getRequestMethod();
            this.path = path;
            this.params = params;
        }

        String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        String need(String name) throws ApiError {
            String v = str(name);
            if (v.isEmpty()) throw new ApiError(BAD_PARAM, "缺少参数" + name);
            return v;
        }

        int integer(String name, int fallback) throws ApiError {
            String v = str(name);
            if (v.isEmpty()) return fallback;
            try { return Integer.parseInt(v); } catch (NumberFormatException e) { throw new ApiError(BAD_PARAM, "参数格式错误" + name); }
        }

        long longValue(String name) throws ApiError {
            try { return Long.parseLong(need(name)); } catch (NumberFormatException e) { throw new ApiError(BAD_PARAM, "参数格式错误" + name); }
        }

        /** The session user, or null when no valid token came with the request. */
        CloudState.User optUser() {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth == null) return null;
            auth = auth.trim();
            if (auth.regionMatches(true, 0, "Bearer ", 0, 7)) auth = auth.substring(7).trim();
            return auth.isEmpty() ? null : state.tokens.get(auth);
        }

        CloudState.User user() throws ApiError {
            CloudState.User u = optUser();
            if (u == null) throw new ApiError(UNAUTHORIZED, "请先登录");
            return u;
        }
    }

    final CloudState state = new CloudState();
    final Firmware firmware = new Firmware();
    private final Map<String, Handler> routes = new HashMap<>();
    private final int requestedPort;
    private HttpServer server;
    private ExecutorService executor;

    public CloudServer(int port) {
        this.requestedPort = port;
        Accounts.register(this);
        Projects.register(this);
        Devices.register(this);
    }

    public CloudServer(int port, String storageAddress) {
        this(port);
        setStorageAddress(storageAddress);
    }

    void route(String method, String path, Handler h) { routes.put(method + " " + path, h); }

    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        server.createContext("/", this::serve);
        server.createContext("/app/", this::serveAppFile);
        server.createContext("/firmware/", firmware::serve);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    private void serve(HttpExchange ex) throws IOException {
        Map<String, Object> answer;
        try {
            String path = ex.getRequestURI().getRawPath().replace("%20", " ").trim().replaceAll("/{2,}", "/");
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (type == null || type.startsWith("application/x-www-form-urlencoded"))
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            Handler h = routes.get(ex.getRequestMethod() + " " + path);
            if (h == null) {
                boolean other = routes.containsKey("GET " + path) || routes.containsKey("POST " + path);
                answer = response(other ? 405 : 404, other ? "method not allowed" : "not found: " + path, null);
            } else {
                Req r = new Req(ex, path, params);
                try {
                    Object data;
                    synchronized (state) { data = h.handle(r); }
                    answer = response(SUCCESS, "success", data);
                } catch (ApiError e) {
                    answer = response(e.code, e.getMessage(), null);
                }
            }
        } catch (RuntimeException e) {
            answer = response(500, "server error: " + e, null);
        }
        try {
            byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.putIfAbsent(k, v);
        }
    }

    static Map<String, Object> response(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        m.put("time", String.valueOf(CloudState.now()));
        return m;
    }

    /** A JSON object from alternating keys and values. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The host the stand-ins answer on, for URLs the server hands out (streams, shares, FTP). */
    String host() { return "127.0.0.1"; }

    // ---- test hooks ----

    /** The last sign-in code issued to a phone number or email (sendCode), or null. */
    public String issuedCode(String phoneOrEmail) {
        synchronized (state) { return state.codes.get(phoneOrEmail); }
    }

    /** Replaces the sign-in code last issued to a phone number or email. */
    public void setIssuedCode(String phoneOrEmail, String code) {
        synchronized (state) { state.codes.put(phoneOrEmail, code); }
    }

    /** Makes {@code version} the newest app version; clients below it get status 2 (suggested) or 3 (forced). */
    public void setNewestAppVersion(String version, boolean forced, String downloadUrl, String message) {
        synchronized (state) {
            CloudState.Version v = new CloudState.Version();
            v.version = version;
            v.forced = forced;
            v.downloadUrl = downloadUrl;
            v.message = message;
            state.newestApp = v;
        }
    }

    public void setNewestAppVersion(String version) {
        setNewestAppVersion(version, appPackage(version));
    }

    /** As above, the download URL serving these bytes as the update package. */
    public void setNewestAppVersion(String version, byte[] apk) {
        String path = "/app/nbox-" + version + ".apk";
        appFiles.put(path, apk.clone());
        setNewestAppVersion(version, false, baseUrl() + path.substring(1), "新版本 " + version);
    }

    /** The update packages handed out as download URLs, by path. */
    private final Map<String, byte[]> appFiles = new java.util.concurrent.ConcurrentHashMap<>();

    /** A package for a version with nothing given: a zip (as an APK is) holding the version name. */
    private static byte[] appPackage(String version) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("assets/version.txt"));
            zip.write(version.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private void serveAppFile(HttpExchange ex) throws IOException {
        try {
            byte[] file = "GET".equals(ex.getRequestMethod()) ? appFiles.get(ex.getRequestURI().getPath()) : null;
            if (file == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            ex.sendResponseHeaders(200, file.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(file); }
        } finally {
            ex.close();
        }
    }

    /** Makes a box firmware available to checkFirmware (which otherwise answers "already newest"). */
    public void setNewestFirmware(String version, String url, String md5) {
        synchronized (state) {
            CloudState.Version v = new CloudState.Version();
            v.version = version;
            v.downloadUrl = url;
            v.md5 = md5;
            state.newestFirmware = v;
        }
    }

    /** Puts a box firmware image of this type ("a" or "d"), version ("1.3.0") and size on the firmware list. */
    public void addBoxFirmware(String boxType, String version, int size) { firmware.add(boxType, version, size); }

    /** A file a box has sent to the placement earlier, stored and not tagged yet (tag 4, which the app's lists offer to choose); returns its doc id. */
    public int addStoredFile(int placementId, String sn, String fileName, long size) {
        synchronized (state) {
            CloudState.Doc d = state.docs.get(ProjectHooks.addFile(this, placementId, fileName, size));
            d.sn = sn;
            d.tag = 4;
            return d.id;
        }
    }

    /** The object-storage stand-in's address (e.g. "http://127.0.0.1:9000"), handed out as the OSS endpoint. */
    public void setStorageAddress(String endpoint) {
        synchronized (state) { state.storageAddress = endpoint; }
    }

    public void setBucket(String bucket) {
        synchronized (state) { state.bucket = bucket; }
    }

    /** The MQTT broker of the run, handed to the app by client_token. */
    public void setBroker(String host, int port) { setBroker(host, port, "", ""); }

    public void setBroker(String host, int port, String username, String password) {
        synchronized (state) {
            state.brokerHost = host;
            state.brokerPort = port;
            state.brokerUser = username;
            state.brokerPassword = password;
        }
    }

    /**
     * Adds an account (phone number, or email when it holds '@') with a complete profile, a password
     * (null for none) and a user in each named company. Returns the account's personal user id.
     */
    public int addAccount(String phoneOrEmail, String password, String... companyNames) {
        synchronized (state) {
            CloudState.Account a = state.accountByLogin(phoneOrEmail);
            if (a == null) a = state.newAccount(phoneOrEmail);
            a.password = password;
            if (a.nickname.isEmpty()) a.nickname = "用户" + phoneOrEmail.substring(Math.max(0, phoneOrEmail.length() - 4));
            if (a.avatar.isEmpty()) a.avatar = (state.storageAddress == null ? baseUrl() : state.storageAddress + "/") + "avatar/default.png";
            for (String c : companyNames) state.joinCompany(a, c, 1);
            return a.id;
        }
    }

    /** A token of the account's personal user, as a login would issue (for tests that skip the login screens). */
    public String issueToken(String phoneOrEmail) {
        synchronized (state) {
            CloudState.Account a = state.accountByLogin(phoneOrEmail);
            return a == null ? null : state.issueToken(a.personal);
        }
    }

    /** Makes {@code token} a session of the account's personal user, as the start command's token option does; returns its user id. */
    public int useToken(String phoneOrEmail, String token) {
        synchronized (state) {
            CloudState.Account a = state.accountByLogin(phoneOrEmail);
            state.tokens.put(token, a.personal);
            return a.personal.uid;
        }
    }

    /** What a WeChat authorization code stands for; codes not given here map to an identity derived from the code. */
    public void addWeChatCode(String code, String openid, String unionid, String nickname, String avatar) {
        synchronized (state) {
            CloudState.WxIdentity w = new CloudState.WxIdentity();
            w.openid = openid;
            w.unionid = unionid;
            w.nickname = nickname;
            w.avatar = avatar;
            state.wxCodes.put(code, w);
        }
    }

    /** Joins the account's personal user to a project through an invite link code (as opening the link would). */
    public boolean joinByLink(String linkCode, String phoneOrEmail) {
        synchronized (state) {
            CloudState.InviteLink l = state.links.get(linkCode);
            CloudState.Account a = state.accountByLogin(phoneOrEmail);
            if (l == null || a == null || l.deadline < CloudState.now() || !state.projects.containsKey(l.project.number)) return false;
            l.project.roles.putIfAbsent(a.personal.uid, l.role);
            state.notice(l.project.owner.uid, a.personal, a.name() + " 加入了项目「" + l.project.name + "」");
            return true;
        }
    }

    /** Binds the SN to a new placement of a new project of the account, as binding a box does; returns the placement id. */
    public int bindBox(String phoneOrEmail, String sn, String projectName, String placementName) {
        synchronized (state) {
            CloudState.Placement pl = state.placements.get(
                    ProjectHooks.addPlacement(this, ProjectHooks.addProject(this, phoneOrEmail, projectName), placementName));
            CloudState.Box b = new CloudState.Box();
            b.sn = sn;
            b.placement = pl;
            b.loginId = pl.project.owner.uid;
            b.uuid = state.random(12);
            state.boxes.put(sn, b);
            return pl.id;
        }
    }

    /** Marks a placement live with this play URL ("" ends it). */
    public void setLive(int placementId, String playUrl) {
        synchronized (state) {
            CloudState.Placement p = state.placements.get(placementId);
            if (p != null) p.playUrl = playUrl == null ? "" : playUrl;
        }
    }

    public void setProjectLimit(int limit) {
        synchronized (state) { state.projectLimit = limit; }
    }

    public void setStorageQuota(long bytes) {
        synchronized (state) { state.storageQuota = bytes; }
    }

    /** Runs the stand-in on its own: port (default 8088), storage address, broker host:port. */
    public static void main(String[] args) throws Exception {
        CloudServer s = new CloudServer(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        if (args.length > 1) s.setStorageAddress(args[1]);
        if (args.length > 2) {
            String[] hp = args[2].split(":");
            s.setBroker(hp[0], Integer.parseInt(hp[1]));
        }
        s.start();
        System.out.println("NBox cloud stand-in on " + s.baseUrl());
    }
}
