// Stand-in for the object storage the app uploads to through the OSS SDK, for tests and the start command: in memory, on this machine only.
// A small HTTP/1.1 server on 127.0.0.1 (a plain socket: the SDK reads "ETag" and "Content-Type" by their exact
// names, which the JDK's HttpServer would rewrite), path style "/{bucket}/{key}" (the SDK uses it for an IP endpoint). It serves the calls
// the SDK makes for the app: PutObject, the resumable upload's multipart calls (initiate, upload part, list parts,
// complete, abort) and GetObject. An "x-oss-callback" header on complete or put makes it POST the filled-in
// callback body to the callback URL and return that answer, as the storage does for the cloud's upload signatures.
package com.zenlavo.nbox.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StorageServer {
    /** How long a held part upload waits at most (see {@link #holdParts}). */
    private static final long HOLD_MS = 10000;

    private static final class StoredObject {
        byte[] data;
        String type, etag;
    }

    private static final class Upload {
        String bucket, key, type;
        final TreeMap<Integer, byte[]> parts = new TreeMap<>();
    }

    private final Map<String, StoredObject> objects = new HashMap<>();   // "bucket/key" -> object
    private final Map<String, Upload> uploads = new HashMap<>();          // upload id -> upload
    private final Map<String, Integer> reads = new HashMap<>();           // "bucket/key" -> GETs served
    private final int requestedPort;
    private ServerSocket socket;
    private ExecutorService executor;
    private boolean holding;
    private int held;

    public StorageServer(int port) { requestedPort = port; }

    public synchronized void start() throws IOException {
        socket = new ServerSocket(requestedPort, 50, InetAddress.getLoopbackAddress());
        executor = Executors.newCachedThreadPool();
        ServerSocket listening = socket;
        executor.execute(() -> {
            while (!listening.isClosed()) {
                try {
                    Socket s = listening.accept();
                    executor.execute(() -> connection(s));
                } catch (IOException | RuntimeException e) {
                    return;
                }
            }
        });
    }

    public synchronized void stop() {
        holdParts(false);
        try { if (socket != null) socket.close(); } catch (IOException ignored) { }
        if (executor != null) executor.shutdownNow();
    }

    /** The endpoint the cloud hands out (CloudServer.setStorageAddress). */
    public String address() { return "http://127.0.0.1:" + socket.getLocalPort(); }

    // ---- test hooks ----

    /** The stored bytes of an object, or null. */
    public synchronized byte[] object(String bucket, String key) {
        StoredObject o = objects.get(bucket + "/" + key);
        return o == null ? null : o.data.clone();
    }

    /** How often a stored object was read (GET). */
    public synchronized int reads(String bucket, String key) { return reads.getOrDefault(bucket + "/" + key, 0); }

    /** The keys stored in a bucket, sorted. */
    public synchronized List<String> keys(String bucket) {
        TreeSet<String> keys = new TreeSet<>();
        for (String k : objects.keySet()) if (k.startsWith(bucket + "/")) keys.add(k.substring(bucket.length() + 1));
        return new ArrayList<>(keys);
    }

    /** While on, each part upload waits (up to a few seconds) before it is answered, as over a slow line. */
    public synchronized void holdParts(boolean on) {
        holding = on;
        notifyAll();
    }

    /** Part uploads waiting now. */
    public synchronized int heldParts() { return held; }

    // ---- requests ----

    private static final class Answer {
        int status = 200;
        String type;
        byte[] body = new byte[0];
        final Map<String, String> headers = new HashMap<>();
    }

    /** One request as read from the socket. */
    private static final class Exchange {
        String method;
        URI uri;
        final Map<String, String> headers = new HashMap<>();   // lower-case names
        byte[] body;

        String header(String name) { return headers.get(name.toLowerCase()); }
    }

    /** Serves the requests of one connection (kept alive while the client sends more). */
    private void connection(Socket s) {
        try (Socket c = s; InputStream in = new BufferedInputStream(c.getInputStream()); OutputStream out = c.getOutputStream()) {
            while (true) {
                String line = line(in);
                if (line == null || line.isEmpty()) return;
                String[] parts = line.split(" ");
                Exchange ex = new Exchange();
                ex.method = parts[0];
                ex.uri = new URI(parts[1]);
                for (String h = line(in); h != null && !h.isEmpty(); h = line(in)) {
                    int colon = h.indexOf(':');
                    if (colon > 0) ex.headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
                }
                String length = ex.header("Content-Length");
                // The body is read only by Content-Length, so a request sent with chunked transfer
                // encoding is not decoded, unlike the real storage service, which accepts chunked
                // uploads.
                ex.body = in.readNBytes(length == null ? 0 : Integer.parseInt(length));
                Answer a;
                try {
                    a = handle(ex);
                } catch (RuntimeException | InterruptedException e) {
                    a = error(500, "InternalError", String.valueOf(e));
                }
                boolean head = "HEAD".equals(ex.method);
                StringBuilder sb = new StringBuilder("HTTP/1.1 ").append(a.status).append(a.status == 200 ? " OK" : " Status").append("\r\n");
                Map<String, String> headers = new LinkedHashMap<>(a.headers);
                if (a.type != null) headers.put("Content-Type", a.type);
                headers.put("Content-Length", String.valueOf(a.body.length));
                headers.put("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase());
                for (Map.Entry<String, String> h : headers.entrySet()) sb.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
                out.write(sb.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
                if (!head && a.status != 204) out.write(a.body);
                out.flush();
            }
        } catch (Exception e) {
            // the client went away
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) return b.size() == 0 ? null : b.toString(StandardCharsets.UTF_8);
            if (c != '\r') b.write(c);
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    private Answer handle(Exchange ex) throws IOException, InterruptedException {
        String path = ex.uri.getPath();
        int slash = path.indexOf('/', 1);
        if (slash < 0 || slash == path.length() - 1) return error(400, "InvalidObjectName", "path style /{bucket}/{key} expected");
        String bucket = path.substring(1, slash), key = path.substring(slash + 1);
        Map<String, String> q = query(ex.uri.getRawQuery());
        String method = ex.method;
        byte[] body = ex.body;
        // Reads (GET) of stored objects are public, as the placement file URLs need; writes must be signed.
        if (!"GET".equals(method) || q.containsKey("uploadId")) {
            String auth = ex.header("Authorization");
            // Only the shape "OSS id:signature" is checked, and the signature is never verified,
            // so any key and signature pass; real OSS recomputes the signature and answers 403
            // SignatureDoesNotMatch when it differs.
            if (auth == null || !auth.matches("OSS [^:\\s]+:\\S+")) return error(403, "AccessDenied", "request is not signed");
        }
        String type = ex.header("Content-Type");
        if ("POST".equals(method) && q.containsKey("uploads")) return initiate(bucket, key, type);
        if ("PUT".equals(method) && q.containsKey("uploadId")) return uploadPart(q.get("uploadId"), q.get("partNumber"), body, bucket, key);
        if ("GET".equals(method) && q.containsKey("uploadId")) return listParts(q.get("uploadId"), bucket, key);
        if ("POST".equals(method) && q.containsKey("uploadId")) return complete(q.get("uploadId"), body, bucket, key, ex);
        if ("DELETE".equals(method) && q.containsKey("uploadId")) {
            synchronized (this) { if (uploads.remove(q.get("uploadId")) == null) return noUpload(); }
            Answer a = new Answer();
            a.status = 204;
            return a;
        }
        if ("PUT".equals(method)) return store(bucket, key, body, type, ex);
        if ("GET".equals(method) || "HEAD".equals(method)) {
            StoredObject o;
            synchronized (this) {
                o = objects.get(bucket + "/" + key);
                if (o != null && "GET".equals(method)) reads.merge(bucket + "/" + key, 1, Integer::sum);
            }
            if (o == null) return error(404, "NoSuchKey", "The specified key does not exist.");
            Answer a = new Answer();
            a.type = o.type;
            // A Range header is ignored and the whole object is always returned with 200, whereas
            // OSS answers a valid range with 206 and only the requested bytes.
            a.body = o.data;
            a.headers.put("ETag", o.etag);
            return a;
        }
        return error(405, "MethodNotAllowed", method + " is not allowed here");
    }

    private synchronized Answer initiate(String bucket, String key, String type) {
        Upload u = new Upload();
        u.bucket = bucket;
        u.key = key;
        u.type = type == null ? "application/octet-stream" : type;
        String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        uploads.put(id, u);
        return xml("<InitiateMultipartUploadResult><Bucket>" + esc(bucket) + "</Bucket><Key>" + esc(key)
                + "</Key><UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>");
    }

    private Answer uploadPart(String id, String number, byte[] data, String bucket, String key) throws InterruptedException {
        int n;
        try { n = Integer.parseInt(number); } catch (NumberFormatException e) { return error(400, "InvalidArgument", "partNumber"); }
        if (n < 1 || n > 10000) return error(400, "InvalidArgument", "partNumber");
        synchronized (this) {
            long until = System.currentTimeMillis() + HOLD_MS;
            held++;
            try {
                while (holding && System.currentTimeMillis() < until) wait(Math.max(1, until - System.currentTimeMillis()));
            } finally {
                held--;
            }
            Upload u = uploads.get(id);
            if (u == null || !u.bucket.equals(bucket) || !u.key.equals(key)) return noUpload();
            u.parts.put(n, data);
        }
        Answer a = new Answer();
        a.headers.put("ETag", etag(data));
        return a;
    }

    private synchronized Answer listParts(String id, String bucket, String key) {
        Upload u = uploads.get(id);
        if (u == null || !u.bucket.equals(bucket) || !u.key.equals(key)) return noUpload();
        // MaxParts is fixed at 1000 and IsTruncated at false, and the max-parts and
        // part-number-marker query parameters are ignored, so every part comes back in one answer;
        // OSS pages the list instead.
        StringBuilder sb = new StringBuilder("<ListPartsResult><Bucket>").append(esc(bucket)).append("</Bucket><Key>")
                .append(esc(key)).append("</Key><UploadId>").append(id).append("</UploadId><PartNumberMarker>0</PartNumberMarker>")
                .append("<NextPartNumberMarker>").append(u.parts.isEmpty() ? 0 : u.parts.lastKey())
                .append("</NextPartNumberMarker><MaxParts>1000</MaxParts><IsTruncated>false</IsTruncated>");
        for (Map.Entry<Integer, byte[]> p : u.parts.entrySet()) {
            sb.append("<Part><PartNumber>").append(p.getKey()).append("</PartNumber><LastModified>")
                    .append(java.time.Instant.now()).append("</LastModified><ETag>").append(etag(p.getValue()))
                    .append("</ETag><Size>").append(p.getValue().length).append("</Size></Part>");
        }
        return xml(sb.append("</ListPartsResult>").toString());
    }

    private static final Pattern PART = Pattern.compile(
            "<Part>\\s*<PartNumber>(\\d+)</PartNumber>\\s*<ETag>([^<]*)</ETag>\\s*</Part>");

    private Answer complete(String id, byte[] body, String bucket, String key, Exchange ex) throws IOException {
        Upload u;
        List<byte[]> chosen = new ArrayList<>();
        synchronized (this) {
            u = uploads.get(id);
            if (u == null || !u.bucket.equals(bucket) || !u.key.equals(key)) return noUpload();
            Matcher m = PART.matcher(new String(body, StandardCharsets.UTF_8).replace("&quot;", "\""));
            int last = 0;
            while (m.find()) {
                int n = Integer.parseInt(m.group(1));
                byte[] data = u.parts.get(n);
                // No minimum part size is enforced here, while OSS rejects completion with
                // EntityTooSmall when a part other than the last is under 100 KB.
                if (n <= last) return error(400, "InvalidPartOrder", "parts must be in ascending order");
                if (data == null || !etag(data).equals(quoted(m.group(2).trim())))
                    return error(400, "InvalidPart", "part " + n + " was not uploaded with this ETag");
                chosen.add(data);
                last = n;
            }
            if (chosen.isEmpty()) return error(400, "MalformedXML", "no parts listed");
        }
        // The object's ETag: the MD5 of the parts' MD5s, then "-" and the part count.
        MessageDigest all = md5();
        int size = 0;
        for (byte[] p : chosen) { all.update(md5().digest(p)); size += p.length; }
        byte[] data = new byte[size];
        int at = 0;
        for (byte[] p : chosen) { System.arraycopy(p, 0, data, at, p.length); at += p.length; }
        String etag = "\"" + hex(all.digest()) + "-" + chosen.size() + "\"";
        synchronized (this) { uploads.remove(id); }
        Answer a = put(bucket, key, data, u.type, etag, ex);
        if (a != null) return a;
        return xml("<CompleteMultipartUploadResult><Location>" + esc(address() + "/" + bucket + "/" + key)
                + "</Location><Bucket>" + esc(bucket) + "</Bucket><Key>" + esc(key) + "</Key><ETag>" + esc(etag)
                + "</ETag></CompleteMultipartUploadResult>");
    }

    private Answer store(String bucket, String key, byte[] data, String type, Exchange ex) throws IOException {
        String etag = etag(data);
        Answer a = put(bucket, key, data, type == null ? "application/octet-stream" : type, etag, ex);
        if (a != null) return a;
        a = new Answer();
        a.headers.put("ETag", etag);
        return a;
    }

    /** Stores the object; with an x-oss-callback header, returns the callback's answer (else null). */
    private Answer put(String bucket, String key, byte[] data, String type, String etag, Exchange ex) throws IOException {
        StoredObject o = new StoredObject();
        o.data = data;
        o.type = type;
        o.etag = etag;
        synchronized (this) { objects.put(bucket + "/" + key, o); }
        String header = ex.header("x-oss-callback");
        if (header == null || header.isEmpty()) return null;
        Map<String, String> cb = new Gson().fromJson(new String(Base64.getDecoder().decode(header), StandardCharsets.UTF_8),
                new TypeToken<Map<String, String>>() {}.getType());
        String bodyType = cb.getOrDefault("callbackBodyType", "application/x-www-form-urlencoded");
        boolean form = bodyType.startsWith("application/x-www-form-urlencoded");
        Map<String, String> vars = new HashMap<>();
        vars.put("bucket", bucket);
        vars.put("object", key);
        vars.put("size", String.valueOf(data.length));
        vars.put("mimeType", type);
        vars.put("etag", etag.replace("\"", ""));
        String filled = cb.getOrDefault("callbackBody", "");
        // Only these five system variables are substituted; custom ${x:...} variables from an
        // x-oss-callback-var header are left as written, unlike OSS, which fills them.
        for (Map.Entry<String, String> v : vars.entrySet()) {
            String value = form ? URLEncoder.encode(v.getValue(), StandardCharsets.UTF_8) : v.getValue().replace("\"", "\\\"");
            filled = filled.replace("${" + v.getKey() + "}", value);
        }
        // The callback POST carries no Authorization or x-oss-pub-key-url header, unlike OSS,
        // which signs each callback request so the receiver can check it.
        HttpURLConnection c = (HttpURLConnection) new URL(cb.get("callbackUrl")).openConnection();
        try {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", bodyType);
            try (OutputStream os = c.getOutputStream()) { os.write(filled.getBytes(StandardCharsets.UTF_8)); }
            int status = c.getResponseCode();
            byte[] answer;
            try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) { answer = in == null ? new byte[0] : in.readAllBytes(); }
            if (status != 200) return error(203, "CallbackFailed", "callback answered " + status);
            Answer a = new Answer();
            a.type = "application/json";
            a.body = answer;
            a.headers.put("ETag", etag);
            return a;
        } catch (IOException e) {
            return error(203, "CallbackFailed", "callback failed: " + e.getMessage());
        } finally {
            c.disconnect();
        }
    }

    // ---- helpers ----

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            m.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static Answer xml(String body) {
        Answer a = new Answer();
        a.type = "application/xml";
        a.body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + body).getBytes(StandardCharsets.UTF_8);
        return a;
    }

    private static Answer error(int status, String code, String message) {
        Answer a = xml("<Error><Code>" + code + "</Code><Message>" + esc(message) + "</Message><RequestId>"
                + UUID.randomUUID().toString().replace("-", "") + "</RequestId><HostId>127.0.0.1</HostId></Error>");
        a.status = status;
        return a;
    }

    private static Answer noUpload() {
        return error(404, "NoSuchUpload", "The specified upload does not exist.");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String quoted(String etag) { return etag.startsWith("\"") ? etag : "\"" + etag + "\""; }

    private static String etag(byte[] data) { return "\"" + hex(md5().digest(data)) + "\""; }

    private static MessageDigest md5() {
        try { return MessageDigest.getInstance("MD5"); } catch (NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x));
        return sb.toString();
    }
}
