// Stand-in for the NBox cloud API, for tests and the start command: in memory, on this machine only.
// Boxes and uploads: SN checks and batch lists, binding a box to a placement, the MQTT client config,
// box firmware, upload signatures for the object-storage stand-in (and its upload callback), statistics.
package com.zenlavo.nbox.server;

import static com.zenlavo.nbox.server.CloudServer.BAD_PARAM;
import static com.zenlavo.nbox.server.CloudServer.NO_PERMISSION;
import static com.zenlavo.nbox.server.CloudServer.obj;
import static com.zenlavo.nbox.server.CloudState.MANAGER;
import static com.zenlavo.nbox.server.CloudState.OWNER;
import static com.zenlavo.nbox.server.CloudState.SHOOTER;

import com.zenlavo.nbox.server.CloudServer.ApiError;
import com.zenlavo.nbox.server.CloudServer.Req;
import com.zenlavo.nbox.server.CloudState.Box;
import com.zenlavo.nbox.server.CloudState.Doc;
import com.zenlavo.nbox.server.CloudState.Placement;
import com.zenlavo.nbox.server.CloudState.Project;
import com.zenlavo.nbox.server.CloudState.User;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

final class Devices {
    static final int NO_STORAGE = 3001, SPACE_FULL = 3037, NO_FILE = 3038, ALREADY_STORED = 3039,
            BAD_SN = 4001, SN_NOT_BOUND = 4002, SN_TAKEN = 4003, NO_BROKER = 4101, FIRMWARE_NEWEST = 4201;

    private final CloudState st;
    private final CloudServer server;
    private final Projects projects;

    private Devices(CloudServer s) { server = s; st = s.state; projects = new Projects(s); }

    static void register(CloudServer s) {
        Devices d = new Devices(s);
        s.route("GET", "/api/v1/nbox/checkSn", d::checkSn);
        s.route("GET", "/api/v1/sncode/list", d::snInfo);
        s.route("POST", "/api/v1/sncode/batch_list", d::batchList);
        s.route("POST", "/api/v1/nbox/relationNbox2", d::bindBox);
        s.route("POST", "/api/v1/nbox/relationNboxNew2", r -> { d.bind(r); return obj(); });
        s.route("POST", "/api/v1/nbox/deleteRelation", d::unbind);
        s.route("GET", "/api/v1/nbox/client_token", d::clientConfig);
        s.route("GET", "/api/v1/nbox/checkFirmware", d::checkFirmware);
        s.route("GET", "/api/v1/shoot/placementstatistics", d::placementStatistics);
        s.route("GET", "/api/v1/shoot/statistics", d::shootStatistics);
        s.route("GET", "/api/v1/user/resourceInfo", d::resourceInfo);
        s.route("POST", "/api/v1/upload/shootSignature", d::shootSignature);
        s.route("POST", "/api/v1/upload/avatarSignature", d::avatarSignature);
        s.route("POST", "/api/v1/nbox/createNboxOssFile", d::boxFileSignature);
        s.route("POST", "/api/v1/oss/resume", d::resume);
        s.route("POST", "/api/v1/oss/callback", d::uploadCallback);
    }

    // ---- boxes ----

    private static String sn(Req r, String key) throws ApiError {
        String sn = r.need(key);
        if (!sn.matches("[A-Za-z0-9_-]{6,32}")) throw new ApiError(BAD_SN, "SN码无效");
        return sn;
    }

    /** A valid SN that is free, or bound by someone in a project the caller belongs to. */
    Object checkSn(Req r) throws ApiError {
        Box b = st.boxes.get(sn(r, "sn"));
        User u = r.optUser();
        if (b != null && (u == null || Projects.role(b.placement.project, u) == 0)) throw new ApiError(SN_TAKEN, "设备已被其他用户绑定");
        return obj();
    }

    Map<String, Object> boxJson(Box b) {
        Placement pl = b.placement;
        return obj("sn_code", b.sn, "user_id", b.loginId, "placement_id", String.valueOf(pl.id), "placement_name", pl.name,
                "shoot_id", pl.project.number, "shoot_name", pl.project.name);
    }

    Object snInfo(Req r) throws ApiError {
        r.user();
        Box b = st.boxes.get(r.need("sn_code"));
        if (b == null) throw new ApiError(SN_NOT_BOUND, "设备未关联机位");
        return boxJson(b);
    }

    /** One entry per SN of "sn1,sn2,", in order; an unbound SN has user_id 0. */
    Object batchList(Req r) throws ApiError {
        r.user();
        List<Object> list = new ArrayList<>();
        for (String sn : r.str("sn_codes").split(",")) {
            if (sn.isBlank()) continue;
            Box b = st.boxes.get(sn.trim());
            list.add(b != null ? boxJson(b) : obj("sn_code", sn.trim(), "user_id", 0, "placement_id", "", "placement_name", "", "shoot_id", "", "shoot_name", ""));
        }
        return list;
    }

    /** Binds the SN to the placement (one box per placement, one placement per box). project_id is the shoot number. */
    Box bind(Req r) throws ApiError {
        User u = r.user();
        String sn = sn(r, "sn");
        Project p = st.projects.get(r.need("project_id"));
        if (p == null) for (Project x : st.projects.values()) if (String.valueOf(x.id).equals(r.str("project_id"))) p = x;
        if (p == null) throw new ApiError(Projects.NO_PROJECT, "项目不存在");
        Projects.require(p, u, OWNER, MANAGER, SHOOTER);
        Placement pl = projects.placement(r, "placement_id");
        if (pl.project != p) throw new ApiError(Projects.NO_PLACEMENT, "机位不存在");
        Box old = st.boxes.get(sn);
        if (old != null && Projects.role(old.placement.project, u) == 0) throw new ApiError(SN_TAKEN, "设备已被其他用户绑定");
        st.boxes.values().removeIf(b -> b.placement == pl);
        Box b = new Box();
        b.sn = sn;
        b.placement = pl;
        int loginId = r.integer("login_id", 0);
        b.loginId = loginId > 0 ? loginId : u.uid;
        b.uuid = old != null ? old.uuid : st.random(12);
        st.boxes.put(sn, b);
        return b;
    }

    /** relationNbox2 answers what the box needs: stream push URL and the storage it sends files to. */
    Object bindBox(Req r) throws ApiError {
        Box b = bind(r);
        Map<String, Object> m = boxJson(b);
        m.put("push_url", "rtmp://" + server.host() + ":1935/live/" + b.placement.streamKey);
        m.put("app_id", "box-" + b.sn);
        m.put("app_secret", Accounts.md5(b.uuid + b.sn));
        m.put("url", st.storageAddress == null ? "" : st.storageAddress);
        m.put("uuid", b.uuid);
        m.put("bucket", st.bucket);
        m.put("type", "NBOX设备");
        return m;
    }

    Object unbind(Req r) throws ApiError {
        User u = r.user();
        String sn = r.str("sn"), placement = r.str("placement_id");
        if (sn.isEmpty() && placement.isEmpty()) throw new ApiError(BAD_PARAM, "缺少参数sn");
        List<Box> hit = new ArrayList<>();
        for (Box b : st.boxes.values())
            if (b.sn.equals(sn) || String.valueOf(b.placement.id).equals(placement)) hit.add(b);
        if (hit.isEmpty()) throw new ApiError(SN_NOT_BOUND, "设备未关联机位");
        for (Box b : hit) Projects.require(b.placement.project, u, OWNER, MANAGER, SHOOTER);
        for (Box b : hit) st.boxes.remove(b.sn);
        return obj();
    }

    Object clientConfig(Req r) throws ApiError {
        User u = r.user();
        if (st.brokerHost == null) throw new ApiError(NO_BROKER, "MQTT服务未配置");
        return obj("brokerUrl", st.brokerHost, "brokerPort", st.brokerPort, "username", st.brokerUser,
                "password", st.brokerPassword, "clientId", "nbox-app-" + u.uid);
    }

    Object checkFirmware(Req r) throws ApiError {
        CloudState.Version v = st.newestFirmware;
        String current = r.str("version");
        if (v == null || (!current.isEmpty() && Accounts.compareVersions(current, v.version) >= 0))
            throw new ApiError(FIRMWARE_NEWEST, "已是最新版本");
        return obj("version", v.version, "url", v.downloadUrl, "md5", v.md5);
    }

    // ---- statistics ----

    Object placementStatistics(Req r) throws ApiError {
        User u = r.user();
        Box b = st.boxes.get(r.need("snCode"));
        if (b == null) throw new ApiError(SN_NOT_BOUND, "设备未关联机位");
        Projects.require(b.placement.project, u);
        long[] t = Projects.totals(b.placement);
        Map<String, Object> m = boxJson(b);
        m.put("file_count", t[0]);
        m.put("file_size", t[1]);
        return m;
    }

    private long used(User owner) {
        long size = 0;
        for (Project p : st.projects.values())
            if (p.owner == owner) for (Placement pl : p.placements) size += Projects.totals(pl)[1];
        return size;
    }

    Object shootStatistics(Req r) throws ApiError {
        User u = r.user();
        long count = 0, size = 0, placements = 0, projectCount = 0;
        for (Project p : st.projects.values()) {
            if (p.owner != u) continue;
            projectCount++;
            placements += p.placements.size();
            for (Placement pl : p.placements) { long[] t = Projects.totals(pl); count += t[0]; size += t[1]; }
        }
        return obj("record_file_count", count, "record_file_size", size, "placement_count", placements,
                "live_used_time", 0, "project_count", projectCount);
    }

    Object resourceInfo(Req r) throws ApiError {
        User u = r.user();
        long owned = st.projects.values().stream().filter(p -> p.owner == u).count();
        long used = used(u), shoots = 0, shootStorage = 0;
        // shoot_*: the projects of the user's company (all its users'), shown on the company side; none
        // for a personal user, whose projects left are total_project_number - project_number - shoot_number.
        for (Project p : st.projects.values())
            if (u.company != null && p.owner.company == u.company) {
                shoots++;
                for (Placement pl : p.placements) shootStorage += Projects.totals(pl)[1];
            }
        return obj("storage_max", st.storageQuota, "used_storage", used, "shoot_storage", shootStorage, "shoot_number", shoots,
                "total_project_number", st.projectLimit, "project_number", owned, "vip_failure_time", "0", "vip_level", 0);
    }

    // ---- uploads ----

    private static String b64(String s) { return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8)); }

    /** Temporary storage credentials for one object; with a callback the storage stand-in posts to /api/v1/oss/callback. */
    private Map<String, Object> signature(String objectKey, boolean callback) throws ApiError {
        if (st.storageAddress == null) throw new ApiError(NO_STORAGE, "存储服务未配置");
        long expiration = CloudState.now() + 3600;
        String cb = !callback ? "" : b64(CloudServer.GSON.toJson(obj(
                "callbackUrl", server.baseUrl() + "api/v1/oss/callback",
                "callbackBody", "object=${object}&size=${size}&mimeType=${mimeType}&etag=${etag}",
                "callbackBodyType", "application/x-www-form-urlencoded")));
        String policy = b64(CloudServer.GSON.toJson(obj("expiration", expiration,
                "conditions", List.of(obj("bucket", st.bucket), List.of("eq", "$key", objectKey)))));
        return obj("accessKeyId", "STS." + st.random(16), "accessKeySecret", st.random(30), "securityToken", st.random(48),
                "endpoint", st.storageAddress, "bucket", st.bucket, "objectKey", objectKey, "policy", policy,
                "callback", cb, "expiration", expiration);
    }

    private Doc pending(User u, Placement pl, String fileName, long size, String md5) throws ApiError {
        if (fileName.contains("/") || fileName.contains("\\")) fileName = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
        if (size < 0) throw new ApiError(BAD_PARAM, "文件大小错误");
        if (used(pl.project.owner) + size > st.storageQuota) throw new ApiError(SPACE_FULL, "上传空间不足");
        Doc d = new Doc();
        d.id = st.id();
        d.placement = pl;
        d.uploader = u;
        d.fileName = fileName;
        d.size = size;
        d.md5 = md5;
        d.createdAt = CloudState.now();
        d.objectKey = "shoot/" + pl.project.number + "/" + pl.id + "/" + d.id + "_" + fileName;
        pl.docs.add(d);
        st.docs.put(d.id, d);
        st.docsByKey.put(d.objectKey, d);
        return d;
    }

    Object shootSignature(Req r) throws ApiError {
        Placement pl = projects.memberPlacement(r);
        User u = r.user();
        Projects.require(pl.project, u, OWNER, MANAGER, SHOOTER);
        Doc d = pending(u, pl, r.need("filename"), r.longValue("filesize"), r.str("filemd5"));
        return signature(d.objectKey, true);
    }

    Object avatarSignature(Req r) throws ApiError {
        User u = r.user();
        String name = r.need("fileName");
        name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        return signature("avatar/" + u.uid + "/" + st.random(8) + "_" + name, false);
    }

    /** A phone-app file sent on behalf of a bound SN: it goes to that SN's placement. */
    Object boxFileSignature(Req r) throws ApiError {
        User u = r.optUser();
        if (u == null) u = st.tokens.get(r.str("token"));
        if (u == null) throw new ApiError(CloudServer.UNAUTHORIZED, "请先登录");
        Box b = st.boxes.get(r.need("sn"));
        if (b == null) throw new ApiError(SN_NOT_BOUND, "设备未关联机位");
        if (Projects.role(b.placement.project, u) == 0) throw new ApiError(NO_PERMISSION, "暂无权限");
        Doc d = pending(u, b.placement, r.need("filename"), r.longValue("file_size"), r.str("file_guid"));
        d.sn = b.sn;
        return signature(d.objectKey, true);
    }

    /** New credentials for an object whose upload was interrupted. */
    Object resume(Req r) throws ApiError {
        User u = r.user();
        Doc d = st.docsByKey.get(r.need("object_key"));
        if (d == null || Projects.role(d.placement.project, u) == 0) throw new ApiError(NO_FILE, "文件不存在");
        if (d.stored) throw new ApiError(ALREADY_STORED, "文件已上传");
        return signature(d.objectKey, true);
    }

    /** Called by the storage stand-in once an object with a callback is stored: the file joins its placement. */
    Object uploadCallback(Req r) throws ApiError {
        Doc d = st.docsByKey.get(r.need("object"));
        if (d == null) throw new ApiError(NO_FILE, "文件不存在");
        d.stored = true;
        if (r.str("size").matches("\\d+")) d.size = Long.parseLong(r.str("size"));
        d.createdAt = CloudState.now();
        return obj("doc_id", d.id, "object", d.objectKey);
    }
}
