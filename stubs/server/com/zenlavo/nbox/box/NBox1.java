// Stand-in for an NBox 1 recording box, for tests and runs on this machine only: its HTTP API
// (http://<box>/usapi?method=...) on port 80 and its file downloads on port 8080, with the box's
// settings, status, media files, file sending and firmware kept in memory and computed from the
// requests. Its Wi-Fi provisioning over BLE is NBox1Ble.
// Every reply is JSON with "result" (0 done, -17 not logged in, -1 refused); arguments come as
// query keys named as in the box's JSON; the login sets a cookie that every later call carries.
package com.zenlavo.nbox.box;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves a JSON command API and file downloads from two JDK HttpServers sharing one thread pool,
 * so start must run before any request and stop ends both. Only login and ping work without a
 * cookie naming a session that login created, and any runtime exception gives result -1. Commands
 * change in-memory settings, files and flags under the object's lock. Sending progress advances
 * from elapsed time on each logged-in command and on isSending and mediaFiles, and an upgrade
 * completes only when a status report finds UPGRADE_MS passed. Downloads return zero-filled bytes
 * of each file's recorded size.
 */
public class NBox1 {
    static final int OK = 0, REFUSED = -1, NOT_LOGGED_IN = -17;
    // cur-status bits the app decodes (BoxStatusMask)
    static final int FIRST = 0x1, RECORD = 0x2, LIVING = 0x4, DISK_READY = 0x10, UPGRADE = 0x4000;
    /** Bytes the box sends to the cloud per second while sending is on. */
    static final long SEND_RATE = 4L * 1024 * 1024;
    static final long UPGRADE_MS = 2000;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One recorded file on the box's SD card. */
    static final class MediaFile {
        String name;
        long size, sent, createdMs, durationMs;
        int kbps, width, height;
        int sendStatus = 1; // 1 not sent, 2 sending, 3 sent
    }

    final String host;
    final int apiPort, downloadPort;
    private final String sn;
    private final SecureRandom random = new SecureRandom();
    private final Set<String> sessions = new HashSet<>();
    private String passMd5 = md5("Admin");
    private String name;
    private boolean firstDone;
    private String firmware = "1.2.0";
    private String wifiName = "";
    // settings
    private final Map<String, Object> mainStream = new LinkedHashMap<>(), subStream = new LinkedHashMap<>(),
            recControl = new LinkedHashMap<>();
    private int sdiTrigger, subEnabled, recStream, liveStream = 1, mwsStream = 1;
    private final List<Map<String, Object>> streamServers = new ArrayList<>(), sendClouds = new ArrayList<>();
    // status
    private long recSince, liveSince;
    private int liveStarts;
    private boolean sending;
    private long sendMark;
    private final List<MediaFile> files = new ArrayList<>();
    private int fileCount;
    private byte[] firmwareImage;
    private String imageVersion;
    private long upgradeSince;

    private HttpServer api, download;
    private ExecutorService executor;

    /** A box with this serial number answering on host (the address it reports over BLE), ports 80 and 8080. */
    public NBox1(String sn, String host) { this(sn, host, 80, 8080); }

    public NBox1(String sn, String host, int apiPort, int downloadPort) {
        this.sn = sn;
        this.host = host;
        this.apiPort = apiPort;
        this.downloadPort = downloadPort;
        resetSettings();
    }

    public String sn() { return sn; }

    public synchronized void start() throws IOException {
        executor = Executors.newCachedThreadPool();
        api = HttpServer.create(new InetSocketAddress(host, apiPort), 0);
        api.createContext("/", this::serveApi);
        api.setExecutor(executor);
        download = HttpServer.create(new InetSocketAddress(host, downloadPort), 0);
        download.createContext("/", this::serveDownload);
        download.setExecutor(executor);
        api.start();
        download.start();
    }

    public synchronized void stop() {
        if (api != null) api.stop(0);
        if (download != null) download.stop(0);
        if (executor != null) executor.shutdownNow();
        api = download = null;
    }

    // ---- what the box's own buttons and radio do (for tests and NBox1Ble) ----

    /** A file recorded earlier (e.g. before the box was added), of the given size. */
    public synchronized void addMediaFile(String fileName, long sizeBytes) {
        MediaFile f = new MediaFile();
        f.name = fileName;
        f.size = sizeBytes;
        f.createdMs = System.currentTimeMillis();
        f.kbps = intOf(mainStream.get("kbps"));
        f.durationMs = f.kbps <= 0 ? 0 : sizeBytes * 8 / f.kbps;
        f.width = intOf(mainStream.get("cx"));
        f.height = intOf(mainStream.get("cy"));
        files.add(f);
        fileCount++;
    }

    /** Called when BLE provisioning has joined the box to a Wi-Fi network. */
    synchronized void joinedWifi(String ssid) { wifiName = ssid; }

    public synchronized String wifiName() { return wifiName; }

    public synchronized boolean isRecording() { return recSince > 0; }

    public synchronized boolean isLive() { return liveSince > 0; }

    /** How many start-live commands the box has answered. */
    public synchronized int liveStarts() { return liveStarts; }

    /** Deletes the stream servers, as the box's own web page does. */
    public synchronized void clearStreamServers() { streamServers.clear(); }

    public synchronized boolean isSending() { advanceSending(); return sending; }

    public synchronized String firmwareVersion() { return firmware; }

    public synchronized String name() { return name; }

    /** main-stream or sub-stream values, time-unit, sdi-anc-trigger-id... as get-settings reports them. */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> settings() {
        return (Map<String, Object>) GSON.fromJson(GSON.toJson(settingsJson()), Map.class);
    }

    /** [name, size, send-status, sent bytes] of each file. */
    public synchronized List<Object[]> mediaFiles() {
        advanceSending();
        List<Object[]> out = new ArrayList<>();
        for (MediaFile f : files) out.add(new Object[] {f.name, f.size, f.sendStatus, f.sent});
        return out;
    }

    // ---- HTTP ----

    private void serveApi(HttpExchange ex) throws IOException {
        Object answer;
        String setCookie = null;
        try {
            Map<String, List<String>> q = parse(ex.getRequestURI().getRawQuery());
            String method = first(q, "method");
            if (!"/usapi".equals(ex.getRequestURI().getPath())) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                if ("login".equals(method)) {
                    if ("Admin".equals(first(q, "id")) && passMd5.equalsIgnoreCase(first(q, "pass"))) {
                        String sid = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
                        sessions.add(sid);
                        setCookie = "sid=" + sid + "; path=/";
                        answer = result(OK);
                    } else {
                        answer = result(REFUSED);
                    }
                } else if ("ping".equals(method)) {
                    answer = result(OK);
                } else if (!loggedIn(ex)) {
                    answer = result(NOT_LOGGED_IN);
                } else {
                    answer = command(method, q, ex.getRequestHeaders().getFirst("Content-Type"), body);
                }
            }
        } catch (RuntimeException e) {
            answer = result(REFUSED);
        }
        send(ex, 200, "application/json", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8), setCookie);
    }

    private boolean loggedIn(HttpExchange ex) {
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie == null) return false;
        for (String part : cookie.split(";")) {
            String p = part.trim();
            if (p.startsWith("sid=") && sessions.contains(p.substring(4))) return true;
        }
        return false;
    }

    private Object command(String method, Map<String, List<String>> q, String contentType, byte[] body) {
        long now = System.currentTimeMillis();
        advanceSending();
        switch (method) {
            case "get-status": return status(now);
            case "get-settings": return settingsJson();
            case "get-info": return info();
            case "get-users": return obj("result", OK, "users", List.of(obj("id", "Admin")));
            case "get-media-files": return mediaFilesJson(intArg(q, "start", 0), intArg(q, "count", 100));
            case "del-media-files": {
                List<String> names = q.getOrDefault("files", List.of());
                files.removeIf(f -> names.stream().anyMatch(n -> n.equals(f.name) || n.endsWith("/" + f.name)));
                return result(OK);
            }
            case "start-rec":
                if (recSince > 0) return result(REFUSED);
                recSince = now;
                return result(OK);
            case "stop-rec":
                if (recSince == 0) return result(REFUSED);
                closeRecording(now);
                return result(OK);
            case "start-live":
                liveStarts++;
                if (liveSince > 0 || streamServers.isEmpty()) return result(REFUSED);
                liveSince = now;
                return result(OK);
            case "stop-live":
                if (liveSince == 0) return result(REFUSED);
                liveSince = 0;
                return result(OK);
            case "set-first-over":
                name = first(q, "name");
                if (intArg(q, "is-pass", 0) == 1 && !first(q, "pass").isEmpty()) passMd5 = first(q, "pass");
                firstDone = true;
                return result(OK);
            case "set-passwd":
                if (!"Admin".equals(first(q, "id")) || first(q, "pass").isEmpty()) return result(REFUSED);
                passMd5 = first(q, "pass");
                return result(OK);
            case "set-video": {
                Map<String, Object> stream = intArg(q, "stream", 0) == 0 ? mainStream : subStream;
                for (String k : new String[] {"is-auto", "cx", "cy", "duration", "kbps", "gop", "fourcc", "codec", "profile", "cbrstat", "fullrange"})
                    if (q.containsKey(k)) stream.put(k, intArg(q, k, 0));
                if (q.containsKey("enable")) subEnabled = intArg(q, "enable", 0);
                return result(OK);
            }
            case "set-stream":
                recStream = intArg(q, "rec-stream", recStream);
                liveStream = intArg(q, "live-stream", liveStream);
                mwsStream = intArg(q, "mws-stream", mwsStream);
                return result(OK);
            case "set-enable-stream1":
                subEnabled = intArg(q, "enable", 0);
                return result(OK);
            case "set-rec-control":
                for (String k : new String[] {"mime-type", "usb-option", "sd-option", "time-unit"})
                    if (q.containsKey(k)) recControl.put(k, intArg(q, k, 0));
                for (String k : new String[] {"root-folder", "file-prefix"})
                    if (q.containsKey(k)) recControl.put(k, first(q, k));
                return result(OK);
            case "set-sdi-anc-trigger":
                sdiTrigger = intArg(q, "sdi-anc-trigger-id", 0);
                return result(OK);
            case "add-server": {
                Map<String, Object> s = server(q, streamServers.size() + 1, "type", "name", "url", "key", "is-auth", "user", "passwd", "token", "net-mode");
                streamServers.add(s);
                return obj("result", OK, "id", s.get("id"));
            }
            case "send-file-add-server": {
                Map<String, Object> s = server(q, sendClouds.size() + 1, "type", "endpoint", "key-id", "key-secret", "token", "dir-name", "net-mode");
                s.put("is-use", 0);
                sendClouds.add(s);
                return obj("result", OK, "id", s.get("id"));
            }
            case "send-file-enable-server": {
                int id = intArg(q, "id", -1);
                boolean found = false;
                for (Map<String, Object> s : sendClouds) {
                    boolean hit = intOf(s.get("id")) == id;
                    found |= hit;
                    if (hit) s.put("is-use", intArg(q, "is-use", 1));
                }
                return result(found ? OK : REFUSED);
            }
            case "send-file-start":
                if (sendClouds.stream().noneMatch(s -> intOf(s.get("is-use")) == 1)) return result(REFUSED);
                sending = true;
                sendMark = now;
                return result(OK);
            case "send-file-stop":
                sending = false;
                for (MediaFile f : files) if (f.sendStatus == 2) f.sendStatus = 1;
                return result(OK);
            case "send-file-get-status": {
                List<Object> busy = new ArrayList<>();
                for (MediaFile f : files)
                    if (f.sendStatus == 2) busy.add(obj("name", f.name, "size-bytes", f.size, "send-size-bytes", f.sent));
                return obj("result", OK, "running", sending ? 1 : 0, "media-files", busy);
            }
            case "start-format-sd":
                if (recSince > 0) return result(REFUSED);
                files.clear();
                return result(OK);
            case "reset-settings":
                resetSettings();
                return status(now);
            case "upload-firmware":
                return uploadFirmware(contentType, body);
            case "start-upgrade":
                if (firmwareImage == null || upgradeSince > 0) return result(REFUSED);
                upgradeSince = now;
                return result(OK);
            default:
                return result(REFUSED);
        }
    }

    private Map<String, Object> server(Map<String, List<String>> q, int id, String... keys) {
        Map<String, Object> s = obj("id", id);
        for (String k : keys) s.put(k, k.startsWith("is-") || k.equals("type") || k.equals("net-mode") ? intArg(q, k, 0) : first(q, k));
        return s;
    }

    private void closeRecording(long now) {
        long ms = Math.max(1, now - recSince);
        recSince = 0;
        fileCount++;
        MediaFile f = new MediaFile();
        f.name = recControl.get("file-prefix") + String.format("_%04d.mp4", fileCount);
        f.kbps = intOf(mainStream.get("kbps"));
        f.size = Math.max(1, ms * f.kbps / 8);
        f.durationMs = ms;
        f.createdMs = now;
        f.width = intOf(mainStream.get("cx"));
        f.height = intOf(mainStream.get("cy"));
        files.add(f);
    }

    /** Sends the waiting files in order at SEND_RATE, as far as the time since the last look allows. */
    private void advanceSending() {
        if (!sending) return;
        long now = System.currentTimeMillis();
        long budget = (now - sendMark) * SEND_RATE / 1000;
        sendMark = now;
        for (MediaFile f : files) {
            if (f.sendStatus == 3) continue;
            f.sendStatus = 2;
            long step = Math.min(budget, f.size - f.sent);
            f.sent += step;
            budget -= step;
            if (f.sent < f.size) break;
            f.sendStatus = 3;
        }
    }

    private Map<String, Object> status(long now) {
        int mask = DISK_READY | (firstDone ? 0 : FIRST) | (recSince > 0 ? RECORD : 0) | (liveSince > 0 ? LIVING : 0)
                | (upgradeSince > 0 ? UPGRADE : 0);
        long used = 0;
        for (MediaFile f : files) used += f.size;
        long total = 64L * 1024 * 1024 * 1024;
        Map<String, Object> m = obj("result", OK, "cur-status", mask,
                "cur-time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)), "box-name", name,
                "rec-status", obj("result", OK, "run-ms", recSince > 0 ? now - recSince : 0, "cur-bps", recSince > 0 ? intOf(mainStream.get("kbps")) * 1000 : 0),
                "live-status", obj("result", OK, "run-ms", liveSince > 0 ? now - liveSince : 0, "cur-bps", liveSince > 0 ? intOf(subStream.get("kbps")) * 1000 : 0),
                "wifi", obj("name", wifiName, "level", wifiName.isEmpty() ? 0 : 80, "ip", wifiName.isEmpty() ? "" : host),
                "sd", obj("disk-status", 1, "total-size", total, "used-size", used, "free-size", total - used, "file-count", files.size()));
        if (upgradeSince > 0) {
            long ms = now - upgradeSince;
            boolean done = ms >= UPGRADE_MS;
            m.put("upgrade-status", obj("step", done ? 2 : 1, "percent", done ? 100 : (int) (ms * 100 / UPGRADE_MS),
                    "result", done ? OK : 2, "mode", "upgrade"));
            // Once the end has been reported the box restarts on the new firmware: sessions end.
            if (done) {
                firmware = imageVersion;
                firmwareImage = null;
                upgradeSince = 0;
                sessions.clear();
            }
        }
        return m;
    }

    private Map<String, Object> settingsJson() {
        return obj("result", OK, "name", name, "passwd", 1, "is-settings", firstDone ? 1 : 0,
                "sdi-anc-trigger-id", sdiTrigger,
                "rec-control", new LinkedHashMap<>(recControl),
                "main-stream", new LinkedHashMap<>(mainStream),
                "sub-stream", withEnable(subStream),
                "rec-stream", recStream, "live-stream", liveStream, "mws-stream", mwsStream,
                "stream-server", new ArrayList<>(streamServers),
                "send-file-cloud", new ArrayList<>(sendClouds));
    }

    private Map<String, Object> withEnable(Map<String, Object> stream) {
        Map<String, Object> m = obj("enable", subEnabled);
        m.putAll(stream);
        return m;
    }

    private Map<String, Object> info() {
        return obj("result", OK,
                "product", obj("sn", sn, "product-id", 0x0808, "hardware-ver", "1.0", "firmware-ver-s", firmware,
                        "product-name", "NBOX 1", "manu-name", "NBox"),
                "mac-addr", obj("eth", "", "wifi", mac(1), "blue", mac(2)));
    }

    private String mac(int kind) {
        byte[] d = md5(sn + kind).getBytes(StandardCharsets.US_ASCII);
        return String.format("02:%c%c:%c%c:%c%c:%c%c:%c%c", d[0], d[1], d[2], d[3], d[4], d[5], d[6], d[7], d[8], d[9]);
    }

    private Map<String, Object> mediaFilesJson(int start, int count) {
        List<Object> list = new ArrayList<>();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i = Math.max(0, start); i < files.size() && list.size() < count; i++) {
            MediaFile f = files.get(i);
            list.add(obj("name", f.name, "thumbnail-name", f.name.replaceAll("\\.[^.]*$", ""), "status", 1,
                    "create-time", fmt.format(new Date(f.createdMs)), "size-bytes", f.size, "duration", f.durationMs,
                    "width", f.width, "height", f.height, "codec", intOf(mainStream.get("codec")), "kbps", f.kbps,
                    "send-status", f.sendStatus, "add-time", fmt.format(new Date(f.createdMs)), "last-send-time", ""));
        }
        return obj("result", OK, "path", folder(), "thumbnail", folder() + "/thumbnail", "media-files", list);
    }

    private String folder() { return "/sd/" + recControl.get("root-folder"); }

    private void resetSettings() {
        name = "NBOX-" + sn;
        mainStream.clear();
        mainStream.putAll(obj("is-auto", 0, "codec", 0, "cx", 1920, "cy", 1080, "duration", 0, "kbps", 8192, "gop", 1,
                "fourcc", 0, "profile", 2, "cbrstat", 60, "fullrange", 0));
        subStream.clear();
        subStream.putAll(obj("is-auto", 0, "codec", 0, "cx", 1280, "cy", 720, "duration", 333333, "kbps", 2048, "gop", 1,
                "fourcc", 0, "profile", 1, "cbrstat", 60, "fullrange", 1));
        recControl.clear();
        recControl.putAll(obj("mime-type", 1, "usb-option", 0, "sd-option", 1, "root-folder", "REC_Folder",
                "file-prefix", "VID", "time-unit", 30));
        sdiTrigger = 0;
        subEnabled = 0;
        streamServers.clear();
        sendClouds.clear();
        sending = false;
    }

    /** Stores the image of a multipart "mwf" part; its first line names its version ("MWF <type> <x.y.z>"). */
    private Object uploadFirmware(String contentType, byte[] body) {
        if (contentType == null || !contentType.contains("boundary=")) return result(REFUSED);
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || !part.substring(0, headEnd).contains("name=\"mwf\"")) continue;
            String data = part.substring(headEnd + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            byte[] image = data.getBytes(StandardCharsets.ISO_8859_1);
            String head = data.split("\n", 2)[0].trim();
            String[] words = head.split(" ");
            if (words.length != 3 || !words[0].equals("MWF") || !words[2].matches("\\d+\\.\\d+\\.\\d+")) return result(REFUSED);
            firmwareImage = image;
            imageVersion = words[2];
            return result(OK);
        }
        return result(REFUSED);
    }

    /** Port 8080: /download<path>/<name> gives a recorded file's bytes. */
    private void serveDownload(HttpExchange ex) throws IOException {
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8).replaceAll("/{2,}", "/");
        MediaFile hit = null;
        synchronized (this) {
            for (MediaFile f : files) if (path.equals("/download" + folder() + "/" + f.name)) hit = f;
        }
        if (hit == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), null);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "video/mp4");
        ex.sendResponseHeaders(200, hit.size);
        try (OutputStream os = ex.getResponseBody()) {
            byte[] chunk = new byte[64 * 1024];
            for (long left = hit.size; left > 0; left -= chunk.length) os.write(chunk, 0, (int) Math.min(left, chunk.length));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] out, String setCookie) throws IOException {
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            if (setCookie != null) ex.getResponseHeaders().add("Set-Cookie", setCookie);
            ex.sendResponseHeaders(code, out.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        } finally {
            ex.close();
        }
    }

    // ---- small helpers ----

    private static Map<String, List<String>> parse(String raw) {
        Map<String, List<String>> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            m.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return m;
    }

    private static String first(Map<String, List<String>> q, String k) {
        List<String> v = q.get(k);
        return v == null || v.isEmpty() ? "" : v.get(0);
    }

    private static int intArg(Map<String, List<String>> q, String k, int fallback) {
        try { return Integer.parseInt(first(q, k).trim()); } catch (NumberFormatException e) { return fallback; }
    }

    private static int intOf(Object o) { return o instanceof Number ? ((Number) o).intValue() : 0; }

    private static Map<String, Object> result(int code) { return obj("result", code); }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
