// Stand-in for the NBox cloud's box firmware downloads, for tests and the start command: in memory.
// GET /firmware/list answers {"a": [...], "d": [...]} (NBox 1 types A and D, oldest first), each entry
// "nbox_fw_<type>_<x>_<y>_<z>"; GET /firmware/<type>_<x>_<y>_<z>.mwf gives that image, whose first
// line names it ("MWF <type> <x.y.z>"), padded to its size.
package com.zenlavo.nbox.server;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Firmware {
    private final Map<String, List<String>> versions = new LinkedHashMap<>();
    private final Map<String, Integer> sizes = new LinkedHashMap<>();

    Firmware() {
        versions.put("a", new ArrayList<>());
        versions.put("d", new ArrayList<>());
    }

    synchronized void add(String type, String version, int size) {
        if (!version.matches("\\d+\\.\\d+\\.\\d+") || !versions.containsKey(type)) throw new IllegalArgumentException(type + " " + version);
        versions.get(type).add(version);
        sizes.put(type + "_" + version.replace('.', '_') + ".mwf", size);
    }

    void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out = "not found".getBytes(StandardCharsets.UTF_8);
        int code = 404;
        String type = "application/octet-stream";
        synchronized (this) {
            if (path.equals("/firmware/list")) {
                Map<String, List<String>> list = new LinkedHashMap<>();
                versions.forEach((t, vs) -> {
                    List<String> names = new ArrayList<>();
                    for (String v : vs) names.add("nbox_fw_" + t + "_" + v.replace('.', '_'));
                    list.put(t, names);
                });
                out = CloudServer.GSON.toJson(list).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
                code = 200;
            } else {
                String name = path.substring("/firmware/".length());
                Integer size = sizes.get(name);
                if (size != null) {
                    String[] p = name.substring(0, name.length() - 4).split("_");
                    byte[] head = ("MWF " + p[0] + " " + p[1] + "." + p[2] + "." + p[3] + "\n").getBytes(StandardCharsets.US_ASCII);
                    out = Arrays.copyOf(head, Math.max(size, head.length));
                    code = 200;
                }
            }
        }
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, out.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        } finally {
            ex.close();
        }
    }
}
