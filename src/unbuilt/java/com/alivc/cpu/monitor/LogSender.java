/*
 * Sends one log entry as a URL with query parameters and keeps failed URLs in a static map for
 * resending. Each send takes a snapshot of the pending map and tries the new URL. On failure it
 * puts the snapshot back along with the new URL. On success it resends every snapshotted URL with
 * a cache=true marker and returns those that still fail to the map until they have failed twice.
 * The map is touched only under the LogSender class lock, while network calls run outside it.
 */
package com.alivc.cpu.monitor;

import android.text.TextUtils;

import com.alivc.common.util.HttpRequest;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class LogSender {
    private static final String TAG = "LogSender";

    private static String logEndpoint = "https://telemetry.example/logstores/";
    private static String trackPath = "/track?APIVersion=0.6.0";
    /**
     * Maps a full request URL to the number of failed cached resends; a URL first enters with
     * count 0.
     */
    private static Map<String, Integer> pendingLogs = new HashMap<String, Integer>();

    public static void send(String store, Map<String, String> params) {
        final String endpoint = logEndpoint + store + trackPath;
        String url = buildUrl(endpoint, params);

        Map<String, Integer> toBeSend = new HashMap<String, Integer>();
        // Taking and clearing the map under the lock keeps two concurrent sends from both retrying
        // the same stored URL.
        synchronized (LogSender.class) {
            toBeSend.putAll(pendingLogs);
            pendingLogs.clear();
        }

        boolean success = sendRequest(url);
        if (!success) {
            synchronized (LogSender.class) {
                pendingLogs.putAll(toBeSend);
                // On failure the snapshot returns with its counts unchanged, so a failed new send
                // uses up none of their retries.
                pendingLogs.put(url, 0);
            }
        } else {
            if (!toBeSend.isEmpty()) {
                Set<String> keys = toBeSend.keySet();
                for (String log : keys) {
                    boolean complete = sendRequest(log + "&cache=true");

                    if (!complete) {
                        // Example: a URL stored with 0 fails its cached resend and goes back with
                        // 1. The next failure gives 2, which is not below 2, so that URL is
                        // dropped.
                        int sendTimes = toBeSend.containsKey(log) ? toBeSend.get(log) : 0;
                        ++sendTimes;

                        if (sendTimes < 2) {
                            synchronized (LogSender.class) {
                                pendingLogs.put(log, sendTimes);
                            }
                        } else {
                            org.webrtc.d.a_2.w(TAG, "lost log : " + log);
                        }
                    }
                }

            }
        }
    }

    /**
     * Any exception counts as a failed send.
     */
    private static boolean sendRequest(String url) {
        boolean completed = false;
        try {
            HttpRequest httpRequest = new HttpRequest(url, null);
            completed = httpRequest.send();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return completed;
    }

    private static String buildUrl(String endpoint, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(endpoint);
        sb.append(buildQuery(params));
        return sb.toString();
    }

    /**
     * Each pair is written as &key=value, so the query relies on the endpoint already containing a
     * question mark. Null or empty values become an empty value. URLEncoder.encode is called
     * without a charset, so it uses the platform default.
     */
    private static String buildQuery(Map<String, String> params) {
        String query = "";
        if (params != null && params.size() > 0) {
            StringBuilder sb = new StringBuilder();

            for (Map.Entry<String, String> item : params.entrySet()) {
                String k = URLEncoder.encode(item.getKey());
                String v = item.getValue();

                if (TextUtils.isEmpty(v)) {
                    v = "";
                }

                v = URLEncoder.encode(v);
                sb.append("&");
                sb.append(k);
                sb.append("=");
                sb.append(v);
            }

            query = sb.toString();
        }

        return query;
    }
}
