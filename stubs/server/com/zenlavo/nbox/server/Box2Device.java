// Stand-in for an NBox 2 box, for tests and runs on this machine: an MQTT client (paho) on the broker.
// It takes commands on nbox-transfer/<sn>, answers each on nbox-result/<sn> as
// {"command": sn, "method": m, "result": "<JSON as a string>"}, and pings nbox-ping/<sn> every second with
// {"sn", "cur_status", "rec_time", "live_time"}. Its settings, recording, live, SD card, format, reset and
// upgrade state live in memory; every answer is computed from it. Result 0 means done.
package com.zenlavo.nbox.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class Box2Device {
    /** Result codes: done, unknown method, bad parameters, refused while recording or live. */
    public static final int OK = 0, UNKNOWN_METHOD = -1, BAD_PARAM = -2, BUSY = -5;

    // Status word bits (cur_status / cur-status).
    static final int FIRST_INIT = 0x1, RECORDING = 0x2, LIVING = 0x4, UPGRADING = 0x4000, AP_READY = 0x40,
            FORMATTING = 0x200000;

    private static final Gson GSON = new Gson();
    private static final long SD_TOTAL = 64L << 30;

    private final String sn;
    private final String brokerUri;
    private MqttClient client;
    private ScheduledExecutorService clock;

    // State; touched only on the clock thread.
    private String firmware = "2.1.0";
    private JsonObject mainStream, subStream, recControl;
    private boolean firstInit;
    private long recStartedAt, liveStartedAt;
    private int recKbps;
    private long sdUsed = 3L << 30;
    private final List<String> clips = new ArrayList<>();
    private int formatTicksLeft;
    private int upgradeStep, upgradePercent, restartTicksLeft;
    private String upgradeVersion;
    private final int batteryMv = 8100;

    /** A box with this SN, to connect to the broker at {@code brokerUri} (e.g. "tcp://127.0.0.1:1883"). */
    public Box2Device(String sn, String brokerUri) {
        this.sn = sn;
        this.brokerUri = brokerUri;
        defaultSettings();
    }

    public String sn() { return sn; }

    /** Connects, listens on nbox-transfer/<sn> and starts pinging. */
    public synchronized void start() throws MqttException {
        clock = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "box2-" + sn);
            t.setDaemon(true);
            return t;
        });
        client = new MqttClient(brokerUri, "nbox2-" + sn, new MemoryPersistence());
        client.setCallback(new MqttCallback() {
            @Override public void connectionLost(Throwable cause) { }
            @Override public void deliveryComplete(IMqttDeliveryToken token) { }
            @Override public void messageArrived(String topic, MqttMessage message) {
                String text = new String(message.getPayload(), StandardCharsets.UTF_8);
                clock.execute(() -> handle(text));
            }
        });
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        client.connect(options);
        client.subscribe("nbox-transfer/" + sn, 0);
        clock.scheduleAtFixedRate(this::tick, 0, 1, TimeUnit.SECONDS);
    }

    /** Stops pinging and leaves the broker (the box is switched off). */
    public synchronized void stop() {
        if (clock != null) clock.shutdownNow();
        try {
            if (client != null && client.isConnected()) client.disconnect();
            if (client != null) client.close();
        } catch (MqttException ignored) {
        }
        client = null;
    }

    /** Whether the box records now (asked on its own thread, so it sees the commands handled so far). */
    public boolean isRecording() { return ask(() -> recStartedAt != 0); }

    public boolean isLive() { return ask(() -> liveStartedAt != 0); }

    /** A copy of the main stream's settings. */
    public JsonObject mainStream() { return ask(() -> mainStream.deepCopy()); }

    public long sdUsedBytes() { return ask(this::usedNow); }

    private <T> T ask(java.util.concurrent.Callable<T> question) {
        try {
            return clock.submit(question).get(5, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- state ----

    private void defaultSettings() {
        mainStream = stream(1, 1920, 1080, 4096, 60);
        subStream = stream(0, 1280, 720, 1536, 30);
        subStream.addProperty("enable", 1);
        recControl = new JsonObject();
        recControl.addProperty("mime-type", 1);
        recControl.addProperty("usb-option", 0);
        recControl.addProperty("sd-option", 1);
        recControl.addProperty("root-folder", "REC_Folder");
        recControl.addProperty("file-prefix", "VID");
        recControl.addProperty("time-unit", 60);
    }

    private static JsonObject stream(int codec, int cx, int cy, int kbps, int gop) {
        JsonObject s = new JsonObject();
        s.addProperty("is-auto", 0);
        s.addProperty("codec", codec);
        s.addProperty("cx", cx);
        s.addProperty("cy", cy);
        s.addProperty("duration", 0);
        s.addProperty("kbps", kbps);
        s.addProperty("gop", gop);
        s.addProperty("fourcc", 0);
        s.addProperty("profile", 0);
        s.addProperty("cbrstat", gop);
        s.addProperty("fullrange", 0);
        return s;
    }

    private int status() {
        int s = AP_READY;
        if (firstInit) s |= FIRST_INIT;
        if (recStartedAt != 0) s |= RECORDING;
        if (liveStartedAt != 0) s |= LIVING;
        if (formatTicksLeft > 0) s |= FORMATTING;
        if (upgradeStep == 1 || upgradeStep == 2) s |= UPGRADING;
        return s;
    }

    private static long since(long startedAt) { return startedAt == 0 ? 0 : Math.max(1, System.currentTimeMillis() - startedAt); }

    /** Bytes on the SD card: what is stored plus the clip being recorded at its bit rate. */
    private long usedNow() { return Math.min(SD_TOTAL, sdUsed + since(recStartedAt) * recKbps * 1024 / 8 / 1000); }

    private boolean busy() { return recStartedAt != 0 || liveStartedAt != 0; }

    /** One second of the box's clock: format and upgrade move on, then the ping goes out. */
    private void tick() {
        if (formatTicksLeft > 0 && --formatTicksLeft == 0) {
            sdUsed = 0;
            clips.clear();
        }
        if (upgradeStep == 1 || upgradeStep == 2) {
            upgradePercent = Math.min(100, upgradePercent + 50);
            if (upgradePercent == 100 && upgradeStep == 2) { upgradeStep = 4; restartTicksLeft = 3; }
            else if (upgradePercent == 100) { upgradeStep = 2; upgradePercent = 0; }
        } else if (upgradeStep == 4 && --restartTicksLeft == 0) {
            // Restarted on the new image: its version (from the image's name), no update under way.
            if (upgradeVersion != null) firmware = upgradeVersion;
            upgradeStep = 0;
            upgradePercent = 0;
        }
        Map<String, Object> ping = new LinkedHashMap<>();
        ping.put("sn", sn);
        ping.put("cur_status", status());
        ping.put("rec_time", since(recStartedAt));
        ping.put("live_time", since(liveStartedAt));
        publish("nbox-ping/" + sn, GSON.toJson(ping));
    }

    // ---- commands ----

    private void handle(String text) {
        JsonObject request;
        try {
            request = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        if (!request.has("method") || !sn.equals(str(request, "command"))) return;
        String method = str(request, "method");
        JsonElement p = request.get("param");
        JsonObject param = p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
        JsonObject result = answer(method, param);
        JsonObject reply = new JsonObject();
        reply.addProperty("command", sn);
        reply.addProperty("method", method);
        reply.addProperty("result", result.toString());
        publish("nbox-result/" + sn, reply.toString());
    }

    private JsonObject answer(String method, JsonObject param) {
        switch (method) {
            case "start-rec":
                if (recStartedAt != 0 || formatTicksLeft > 0 || upgradeStep == 1 || upgradeStep == 2) return result(BUSY);
                recStartedAt = System.currentTimeMillis();
                recKbps = mainStream.get("kbps").getAsInt();
                firstInit = false;
                return result(OK);
            case "stop-rec":
                if (recStartedAt == 0) return result(BUSY);
                sdUsed = usedNow();
                clips.add(str(recControl, "file-prefix") + "_" + (clips.size() + 1) + ".mp4");
                recStartedAt = 0;
                return result(OK);
            case "enable-server": {
                int use = intOf(param, "is-use", -1);
                if (use != 0 && use != 1) return result(BAD_PARAM);
                if (use == 1 && liveStartedAt == 0) liveStartedAt = System.currentTimeMillis();
                if (use == 0) liveStartedAt = 0;
                return result(OK);
            }
            case "get-status":
                return status(result(OK));
            case "get-settings": {
                JsonObject r = result(OK);
                r.add("main-stream", mainStream.deepCopy());
                r.add("sub-stream", subStream.deepCopy());
                r.add("rec-control", recControl.deepCopy());
                return r;
            }
            case "set-video": {
                if (busy()) return result(BUSY);
                int stream = intOf(param, "stream", -1);
                if ((stream != 0 && stream != 1) || intOf(param, "kbps", 0) <= 0 || intOf(param, "cx", 0) <= 0 || intOf(param, "cy", 0) <= 0)
                    return result(BAD_PARAM);
                JsonObject target = stream == 0 ? mainStream : subStream;
                for (Map.Entry<String, JsonElement> e : param.entrySet())
                    if (!e.getKey().equals("stream") && target.has(e.getKey())) target.add(e.getKey(), e.getValue());
                firstInit = false;
                return result(OK);
            }
            case "set-rec-control":
                if (recStartedAt != 0) return result(BUSY);
                if (intOf(param, "time-unit", 0) <= 0) return result(BAD_PARAM);
                for (Map.Entry<String, JsonElement> e : param.entrySet())
                    if (recControl.has(e.getKey())) recControl.add(e.getKey(), e.getValue());
                firstInit = false;
                return result(OK);
            case "get-info": {
                JsonObject product = new JsonObject();
                product.addProperty("sn", sn);
                product.addProperty("product-id", 2);
                product.addProperty("hardware-ver", "2.0");
                product.addProperty("firmware-id", 2);
                product.addProperty("firmware-ver-s", firmware);
                product.addProperty("product-name", "NBox 2");
                JsonObject r = result(OK);
                r.add("product", product);
                return r;
            }
            case "send-file-get-status": {
                // The box sends no files by itself here: its recorded clips wait, none running.
                JsonObject r = result(OK);
                r.addProperty("running", 0);
                com.google.gson.JsonArray files = new com.google.gson.JsonArray();
                for (String clip : clips) {
                    JsonObject f = new JsonObject();
                    f.addProperty("name", clip);
                    f.addProperty("send-size-bytes", 0);
                    files.add(f);
                }
                r.add("media-files", files);
                return r;
            }
            case "start-format-sd":
                if (busy() || formatTicksLeft > 0) return result(BUSY);
                formatTicksLeft = 2;
                return result(OK);
            case "reset-all-settings":
                if (busy()) return result(BUSY);
                defaultSettings();
                firstInit = true;
                return result(OK);
            case "update-online": {
                if (busy() || upgradeStep == 1 || upgradeStep == 2) return result(BUSY);
                String url = str(param, "url"), md5 = str(param, "md5");
                if (!url.matches("(?i)https?://\\S+") || !md5.matches("(?i)[0-9a-f]{32}")) return result(BAD_PARAM);
                upgradeStep = 1;
                upgradePercent = 0;
                java.util.regex.Matcher v = java.util.regex.Pattern.compile("\\d+\\.\\d+\\.\\d+").matcher(url.substring(url.lastIndexOf('/') + 1));
                upgradeVersion = null;
                while (v.find()) upgradeVersion = v.group();
                return result(OK);
            }
            default:
                return result(UNKNOWN_METHOD);
        }
    }

    private JsonObject status(JsonObject r) {
        int word = status();
        r.addProperty("cur-status", word);
        r.addProperty("battery-vol-mv", batteryMv);
        JsonObject sd = new JsonObject();
        long used = usedNow();
        sd.addProperty("disk-status", formatTicksLeft > 0 ? 2 : 1);
        sd.addProperty("total-size", SD_TOTAL);
        sd.addProperty("used-size", used);
        sd.addProperty("free-size", SD_TOTAL - used);
        sd.addProperty("file-count", clips.size() + (recStartedAt != 0 ? 1 : 0));
        r.add("sd", sd);
        JsonObject rec = new JsonObject();
        rec.addProperty("result", word);
        rec.addProperty("run-ms", since(recStartedAt));
        r.add("rec-status", rec);
        JsonObject live = new JsonObject();
        live.addProperty("result", word);
        live.addProperty("run-ms", since(liveStartedAt));
        com.google.gson.JsonArray lives = new com.google.gson.JsonArray();
        lives.add(live);
        JsonObject liveStatus = new JsonObject();
        liveStatus.add("live", lives);
        r.add("live-status", liveStatus);
        JsonObject upgrade = new JsonObject();
        upgrade.addProperty("result", OK);
        upgrade.addProperty("step", upgradeStep);
        upgrade.addProperty("percent", upgradePercent);
        r.add("upgrade-status", upgrade);
        return r;
    }

    private static JsonObject result(int code) {
        JsonObject r = new JsonObject();
        r.addProperty("result", code);
        return r;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static int intOf(JsonObject o, String key, int fallback) {
        try {
            JsonElement e = o.get(key);
            return e == null ? fallback : e.getAsInt();
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private void publish(String topic, String payload) {
        try {
            MqttClient c = client;
            if (c != null && c.isConnected()) c.publish(topic, payload.getBytes(StandardCharsets.UTF_8), 0, false);
        } catch (MqttException ignored) {
        }
    }
}
