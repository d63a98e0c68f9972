// Stand-in for the NBox cloud API, for tests and the start command: in memory, on this machine only.
// Projects (shoots): create, list, edit, delete; placements (create, edit, delete, types, push URLs, FTP
// detail, live info, files); members (list, invite links, role change, removal); share links; notices; roles.
package com.zenlavo.nbox.server;

import static com.zenlavo.nbox.server.CloudServer.BAD_PARAM;
import static com.zenlavo.nbox.server.CloudServer.NO_PERMISSION;
import static com.zenlavo.nbox.server.CloudServer.obj;
import static com.zenlavo.nbox.server.CloudState.CHECKER;
import static com.zenlavo.nbox.server.CloudState.MANAGER;
import static com.zenlavo.nbox.server.CloudState.OWNER;
import static com.zenlavo.nbox.server.CloudState.ROLE_NAMES;
import static com.zenlavo.nbox.server.CloudState.SHOOTER;

import com.zenlavo.nbox.server.CloudServer.ApiError;
import com.zenlavo.nbox.server.CloudServer.Req;
import com.zenlavo.nbox.server.CloudState.Doc;
import com.zenlavo.nbox.server.CloudState.InviteLink;
import com.zenlavo.nbox.server.CloudState.Placement;
import com.zenlavo.nbox.server.CloudState.Project;
import com.zenlavo.nbox.server.CloudState.Share;
import com.zenlavo.nbox.server.CloudState.User;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Projects {
    static final int NO_PROJECT = 5001, PROJECT_LIMIT = 5101, NO_PLACEMENT = 2026, NO_MEMBER = 5004,
            NO_SHARE = 5201, NO_DOC = 3038;
    static final int PAGE = 20;

    private final CloudState st;
    private final CloudServer server;

    Projects(CloudServer s) { server = s; st = s.state; }

    static void register(CloudServer s) {
        Projects p = new Projects(s);
        s.route("POST", "/shoot/shoot/createProject", p::create);
        s.route("GET", "/shoot/shoot/shootList", p::list);
        s.route("GET", "/api/v1/shoot/shootList", p::list);
        s.route("POST", "/api/v1/shoot/updateProject", p::edit);
        s.route("POST", "/shoot/shoot/deleteShoot", p::delete);
        s.route("GET", "/api/v1/shoot/placement", p::placements);
        s.route("POST", "/api/v1/shoot/createPlacement", p::savePlacement);
        s.route("POST", "/api/v1/shoot/deletePlacement", p::deletePlacement);
        s.route("GET", "/api/v1/nbox/allowedupload/list", p::placementTypes);
        s.route("GET", "/shoot/shoot/pushUrl", p::pushUrl);
        s.route("GET", "/api/v1/shoot/getFtpDetail", p::ftpDetail);
        s.route("GET", "/api/v1/liveinfo", p::liveInfo);
        s.route("GET", "/api/v1/shoot/docList", p::docList);
        s.route("GET", "/api/v1/shoot/docInfo", p::docInfo);
        s.route("POST", "/api/v1/shoot/tagOperation", p::tag);
        s.route("POST", "/api/v1/shoot/reviewOperation", p::review);
        s.route("GET", "/shoot/shoot/member", p::members);
        s.route("POST", "/api/v1/shoot/memberOperation", p::memberOperation);
        s.route("POST", "/api/v1/shoot/createLink", r -> p.inviteLink(r, "role_id"));
        s.route("POST", "/shoot/shoot/createLink", r -> p.inviteLink(r, "identity"));
        s.route("GET", "/shoot/shoot/roleList", p::roles);
        s.route("GET", "/api/v1/notice", p::notices);
        s.route("POST", "/api/v1/share/createLink", p::createShare);
        s.route("POST", "/api/v1/share/updateLink", p::updateShare);
        s.route("POST", "/api/v1/share/deleteLink", p::deleteShare);
        s.route("GET", "/api/v1/share/configList", p::shareList);
        s.route("GET", "/api/v1/share/config", p::shareConfig);
    }

    // ---- lookups and checks ----

    Project project(Req r, String key) throws ApiError {
        Project p = st.projects.get(r.need(key));
        if (p == null) throw new ApiError(NO_PROJECT, "项目不存在");
        return p;
    }

    static int role(Project p, User u) {
        Integer role = p.roles.get(u.uid);
        return role == null ? 0 : role;
    }

    /** The caller's role in the project; fails unless it is one of {@code allowed} (none given: any member). */
    static int require(Project p, User u, int... allowed) throws ApiError {
        int role = role(p, u);
        if (role == 0) throw new ApiError(NO_PERMISSION, "您不是该项目的成员");
        if (allowed.length == 0) return role;
        for (int a : allowed) if (a == role) return role;
        throw new ApiError(NO_PERMISSION, "暂无权限");
    }

    Placement placement(Req r, String key) throws ApiError {
        int id = r.integer(key, -1);
        Placement pl = st.placements.get(id);
        if (pl == null) throw new ApiError(NO_PLACEMENT, "机位不存在");
        return pl;
    }

    /** A placement the caller's project holds; shoot_number, when sent, must be its project. */
    Placement memberPlacement(Req r) throws ApiError {
        Placement pl = placement(r, "placement_id");
        if (!r.str("shoot_number").isEmpty() && !r.str("shoot_number").equals(pl.project.number))
            throw new ApiError(NO_PLACEMENT, "机位不存在");
        require(pl.project, r.user());
        return pl;
    }

    Doc doc(Req r) throws ApiError {
        Doc d = st.docs.get(r.integer("doc_id", -1));
        if (d == null || !d.stored) throw new ApiError(NO_DOC, "文件不存在");
        return d;
    }

    // ---- JSON shapes ----

    static long[] totals(Placement pl) {
        long count = 0, size = 0;
        for (Doc d : pl.docs) if (d.stored) { count++; size += d.size; }
        return new long[]{count, size};
    }

    Map<String, Object> placementJson(Placement pl) {
        long[] t = totals(pl);
        String sn = "";
        for (CloudState.Box b : st.boxes.values()) if (b.placement == pl) sn = b.sn;
        String cover = "";
        for (Doc d : pl.docs) if (d.stored) cover = coverOf(d);
        return obj("id", pl.id, "name", pl.name, "type", pl.type, "shoot_number", pl.project.number,
                "file_count", t[0], "file_size", t[1], "cover_img", cover, "is_live", pl.playUrl.isEmpty() ? 0 : 1,
                "sn", sn, "created_at", pl.createdAt);
    }

    Map<String, Object> shootJson(Project p, User viewer) {
        long count = 0, size = 0;
        List<Object> list = new ArrayList<>();
        for (Placement pl : p.placements) {
            long[] t = totals(pl);
            count += t[0];
            size += t[1];
            list.add(obj("id", pl.id, "name", pl.name, "type", pl.type));
        }
        return obj("id", p.id, "shoot_number", p.number, "shoot_name", p.name, "created_at", p.createdAt,
                "file_count", count, "file_size", size, "role_id", viewer == null ? 0 : role(p, viewer),
                "creator", p.owner.account.name(), "list", list);
    }

    String coverOf(Doc d) {
        return st.storageAddress == null ? "" : st.objectAddress(d.objectKey);
    }

    // ---- projects ----

    /** createShootProject (name only) and createProject (name plus the five permission flags) share this path. */
    Object create(Req r) throws ApiError {
        User u = r.user();
        String name = r.need("name");
        long owned = st.projects.values().stream().filter(p -> p.owner == u).count();
        if (owned >= st.projectLimit) throw new ApiError(PROJECT_LIMIT, "项目数量已达上限");
        Project p = new Project();
        p.id = st.id();
        p.number = String.valueOf(100000 + p.id);
        p.name = name;
        p.owner = u;
        p.createdAt = CloudState.now();
        p.roles.put(u.uid, OWNER);
        for (String k : new String[]{"invite_permission", "download_permission", "share_permission", "copy_permission", "delete_permission"})
            p.permissions.put(k, r.integer(k, 1));
        st.projects.put(p.number, p);
        Map<String, Object> m = shootJson(p, u);
        m.putAll(p.permissions);
        return m;
    }

    /** owner/creator: projects the user created; admin: all it joined; manager/shooter/checker: joined by role. */
    Object list(Req r) throws ApiError {
        User u = r.user();
        List<Object> owner = new ArrayList<>(), admin = new ArrayList<>(), manager = new ArrayList<>(),
                shooter = new ArrayList<>(), checker = new ArrayList<>();
        List<Project> sorted = new ArrayList<>(st.projects.values());
        sorted.sort(Comparator.comparingLong((Project p) -> p.createdAt).thenComparingInt(p -> p.id).reversed());
        for (Project p : sorted) {
            int role = role(p, u);
            if (role == 0) continue;
            Map<String, Object> s = shootJson(p, u);
            if (role == OWNER) { owner.add(s); continue; }
            admin.add(s);
            (role == MANAGER ? manager : role == SHOOTER ? shooter : checker).add(s);
        }
        return obj("owner", owner, "creator", owner, "admin", admin, "manager", manager, "shooter", shooter, "checker", checker);
    }

    Object edit(Req r) throws ApiError {
        Project p = project(r, "project_number");
        User u = r.user();
        require(p, u, OWNER, MANAGER);
        p.name = r.need("name");
        return shootJson(p, u);
    }

    Object delete(Req r) throws ApiError {
        Project p = project(r, "shoot_number");
        User u = r.user();
        require(p, u, OWNER);
        st.deleteProject(p);
        for (int uid : p.roles.keySet())
            if (uid != u.uid) st.notice(uid, u, "项目「" + p.name + "」已被创建者删除");
        return obj();
    }

    // ---- placements ----

    Object placements(Req r) throws ApiError {
        Project p = project(r, "shoot_number");
        int role = require(p, r.user());
        int page = Math.max(1, r.integer("curr_page", 1));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * PAGE; i < Math.min(p.placements.size(), page * PAGE); i++)
            list.add(placementJson(p.placements.get(i)));
        return obj("list", list, "my_role_id", role, "curr_page", page, "total", p.placements.size());
    }

    /** id "0" (or empty) creates a placement, any other id renames / retypes that placement. */
    Object savePlacement(Req r) throws ApiError {
        Project p = project(r, "project_number");
        User u = r.user();
        require(p, u, OWNER, MANAGER, SHOOTER);
        String name = r.need("name"), type = r.str("type"), id = r.str("id");
        Placement pl;
        if (id.isEmpty() || id.equals("0")) {
            pl = new Placement();
            pl.id = st.id();
            pl.project = p;
            pl.createdAt = CloudState.now();
            pl.streamKey = st.random(16);
            p.placements.add(pl);
            st.placements.put(pl.id, pl);
        } else {
            pl = placement(r, "id");
            if (pl.project != p) throw new ApiError(NO_PLACEMENT, "机位不存在");
        }
        pl.name = name;
        pl.type = type;
        return obj("project_number", p.number, "placement_id", pl.id, "id", pl.id, "name", pl.name, "type", pl.type);
    }

    Object deletePlacement(Req r) throws ApiError {
        Placement pl = memberPlacement(r);
        require(pl.project, r.user(), OWNER, MANAGER);
        pl.project.placements.remove(pl);
        st.removePlacementData(pl);
        return obj();
    }

    /** The kinds of upload source a placement can be (its "type" is one of these names, "Nbox" or "其他设备"). */
    Object placementTypes(Req r) {
        return List.of(
                obj("name", "手机应用", "image", "", "item", List.of(
                        obj("package_name", "com.zenlavo.nbox", "name", "NBox", "image", "", "description", "本应用拍摄的视频", "android_path", "DCIM/NBox"),
                        obj("package_name", "com.android.camera", "name", "相机", "image", "", "description", "系统相机拍摄的视频", "android_path", "DCIM/Camera"))),
                obj("name", "NBOX 2", "image", "", "item", List.of()));
    }

    Object pushUrl(Req r) throws ApiError {
        Placement pl = memberPlacement(r);
        String h = server.host();
        return obj("push_url_rtmp", "rtmp://" + h + ":1935/live/" + pl.streamKey,
                "push_url_srt", "srt://" + h + ":10080?streamid=#!::r=live/" + pl.streamKey + ",m=publish");
    }

    Object ftpDetail(Req r) throws ApiError {
        Placement pl = memberPlacement(r);
        return obj("url", "ftp://" + server.host() + ":2121/" + pl.project.number + "/" + pl.id,
                "user", "p" + pl.id, "password", Accounts.md5(pl.streamKey).substring(0, 8));
    }

    Object liveInfo(Req r) throws ApiError {
        Placement pl = memberPlacement(r);
        String cover = "";
        for (Doc d : pl.docs) if (d.stored) cover = coverOf(d);
        return obj("placement_id", pl.id, "play_url", pl.playUrl, "cover_img", cover, "is_live", pl.playUrl.isEmpty() ? 0 : 1);
    }

    // ---- files ----

    Object docList(Req r) throws ApiError {
        Placement pl = memberPlacement(r);
        int page = Math.max(1, r.integer("index", 1));
        List<Doc> stored = new ArrayList<>();
        for (Doc d : pl.docs) if (d.stored) stored.add(d);
        stored.sort(Comparator.comparingLong((Doc d) -> d.createdAt).thenComparingInt(d -> d.id).reversed());
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * PAGE; i < Math.min(stored.size(), page * PAGE); i++) {
            Doc d = stored.get(i);
            // img: the thumbnail (the stored object itself); time: the duration, "" as the stand-in does not
            // measure media (as docInfo's width and fps); file_type: "image" or "video" by the name's extension.
            boolean image = d.fileName.toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp|heic)");
            list.add(obj("doc_id", d.id, "file_name", d.fileName, "size", d.size, "tag", d.tag, "review", d.review,
                    "url", coverOf(d), "img", coverOf(d), "time", "", "file_type", image ? "image" : "video",
                    "created_at", d.createdAt));
        }
        Object live = pl.playUrl.isEmpty() ? null : obj("url", pl.playUrl, "cover_img", stored.isEmpty() ? "" : coverOf(stored.get(0)));
        return obj("list", list, "live", live, "total", stored.size());
    }

    Object docInfo(Req r) throws ApiError {
        Placement pl = memberPlacement(r);
        Doc d = doc(r);
        if (d.placement != pl) throw new ApiError(NO_DOC, "文件不存在");
        String name = d.fileName, ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
        return obj("doc_id", d.id, "file_name", name, "nickname", d.uploader.account.name(), "created_at", d.createdAt,
                "size", d.size, "md5", d.md5, "ext", ext, "width", "", "height", "", "fps", "", "bit_rate", "", "url", coverOf(d));
    }

    Object tag(Req r) throws ApiError {
        Doc d = doc(r);
        require(d.placement.project, r.user());
        d.tag = r.integer("tag", 0);
        return obj("doc_id", d.id, "tag", d.tag);
    }

    Object review(Req r) throws ApiError {
        Doc d = doc(r);
        require(d.placement.project, r.user(), OWNER, MANAGER, CHECKER);
        d.review = r.integer("type", 0);
        return obj("doc_id", d.id, "review", d.review);
    }

    // ---- members ----

    Object members(Req r) throws ApiError {
        Project p = project(r, "shoot_number");
        require(p, r.user());
        int page = Math.max(1, r.integer("curr_page", 1));
        List<Map.Entry<Integer, Integer>> all = new ArrayList<>(p.roles.entrySet());
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) {
            User m = st.users.get(all.get(i).getKey());
            if (m == null) continue;
            int role = all.get(i).getValue();
            list.add(obj("user_id", m.uid, "role_id", role, "role_name", ROLE_NAMES[role], "real_name", m.account.name(),
                    "nickname", m.account.nickname, "avatar", m.account.avatar));
        }
        return obj("list", list, "curr_page", page, "total", all.size());
    }

    /** The three memberOperation forms: role_id (or type) 2..4 sets that role, 0 removes the member. */
    Object memberOperation(Req r) throws ApiError {
        Project p = project(r, "shoot_number");
        User u = r.user();
        int myRole = require(p, u, OWNER, MANAGER);
        int memberId = r.integer("member_id", -1);
        int role = r.params.containsKey("role_id") ? r.integer("role_id", -1) : r.integer("type", -1);
        Integer current = p.roles.get(memberId);
        if (current == null) throw new ApiError(NO_MEMBER, "成员不存在");
        if (current == OWNER || memberId == u.uid || (myRole == MANAGER && current == MANAGER))
            throw new ApiError(NO_PERMISSION, "暂无权限");
        if (role == 0) {
            p.roles.remove(memberId);
            st.notice(memberId, u, "你已被移出项目「" + p.name + "」");
        } else if (role >= MANAGER && role <= CHECKER) {
            if (myRole == MANAGER && role == MANAGER) throw new ApiError(NO_PERMISSION, "暂无权限");
            p.roles.put(memberId, role);
            st.notice(memberId, u, "你在项目「" + p.name + "」中的身份已变更为" + ROLE_NAMES[role]);
        } else {
            throw new ApiError(BAD_PARAM, "身份参数错误");
        }
        return obj();
    }

    /** An invite link for one role (2 manager, 3 shooter, 4 checker), valid for seven days. */
    Object inviteLink(Req r, String roleKey) throws ApiError {
        Project p = project(r, "shoot_number");
        User u = r.user();
        int myRole = require(p, u, OWNER, MANAGER);
        int role = r.integer(roleKey, -1);
        if (role < MANAGER || role > CHECKER) throw new ApiError(BAD_PARAM, "身份参数错误");
        if (myRole == MANAGER && role == MANAGER) throw new ApiError(NO_PERMISSION, "暂无权限");
        InviteLink l = new InviteLink();
        l.code = st.random(10);
        l.project = p;
        l.role = role;
        l.deadline = CloudState.now() + 7 * 24 * 3600;
        st.links.put(l.code, l);
        return obj("code", l.code, "deadline", l.deadline, "role_id", role, "shoot_number", p.number, "shoot_name", p.name,
                "url", server.baseUrl() + "join/" + l.code);
    }

    /** The role table; md5 names this version of it, so a client holding the same md5 has it already. */
    Object roles(Req r) {
        List<Object> roles = List.of(
                obj("role_id", OWNER, "role_name", ROLE_NAMES[OWNER], "description", "创建项目，拥有项目的全部权限"),
                obj("role_id", MANAGER, "role_name", ROLE_NAMES[MANAGER], "description", "管理机位、成员和分享，上传和审核文件"),
                obj("role_id", SHOOTER, "role_name", ROLE_NAMES[SHOOTER], "description", "在机位上拍摄、直播和上传文件"),
                obj("role_id", CHECKER, "role_name", ROLE_NAMES[CHECKER], "description", "查看和审核项目文件"));
        return obj("md5", Accounts.md5(CloudServer.GSON.toJson(roles)), "show", obj("role", roles));
    }

    /** The caller's notices, newest first: only those after lastNoticeTime (when > 0), at most limit (default 20). */
    Object notices(Req r) throws ApiError {
        User u = r.user();
        long after = r.integer("lastNoticeTime", 0);
        int limit = r.integer("limit", 20);
        List<Object> list = new ArrayList<>();
        for (int i = st.notices.size() - 1; i >= 0 && list.size() < (limit > 0 ? limit : 20); i--) {
            CloudState.Notice n = st.notices.get(i);
            if (n.uid == u.uid && (after <= 0 || n.createdAt > after))
                list.add(obj("launch_user_avatar", n.avatar, "content", n.content, "created_at", n.createdAt));
        }
        return list;
    }

    // ---- share links ----

    Map<String, Object> shareJson(Share s) {
        return obj("code", s.code, "name", s.name, "shoot_number", s.project.number, "shoot_name", s.project.name,
                "placement_ids", s.placementIds, "show_type", s.showType, "is_open", s.isOpen, "is_pwd", s.isPwd,
                "is_password", s.isPwd, "password", s.password, "is_live", s.isLive, "doc_tag", s.docTag,
                "login_check", s.loginCheck, "is_download", s.isDownload, "screen_num", s.screenNum,
                "url", server.baseUrl() + "share/" + s.code, "created_at", s.createdAt);
    }

    /** placement_ids: one id or a comma list; every id must be a placement of the project. */
    String placementIds(Req r, Project p) throws ApiError {
        String ids = r.need("placement_ids");
        for (String id : ids.split(",")) {
            if (id.isBlank()) continue;
            Placement pl;
            try { pl = st.placements.get(Integer.parseInt(id.trim())); } catch (NumberFormatException e) { pl = null; }
            if (pl == null || pl.project != p) throw new ApiError(NO_PLACEMENT, "机位不存在");
        }
        return ids;
    }

    void applyShare(Req r, Share s) throws ApiError {
        s.name = r.need("name");
        s.placementIds = placementIds(r, s.project);
        s.showType = r.integer("show_type", s.showType);
        s.isLive = r.integer("is_live", s.isLive);
        s.isPwd = r.params.containsKey("is_pwd") ? r.integer("is_pwd", 0) : r.integer("is_password", s.isPwd);
        s.isOpen = r.integer("is_open", s.isOpen);
        s.loginCheck = r.integer("login_check", s.loginCheck);
        s.isDownload = r.integer("is_download", s.isDownload);
        if (r.params.containsKey("doc_tag")) s.docTag = r.str("doc_tag");
        if (r.params.containsKey("screen_num")) s.screenNum = r.str("screen_num");
        if (!r.str("password").isEmpty()) s.password = r.str("password");
        if (s.isPwd == 1 && s.password.isEmpty()) s.password = String.valueOf(1000 + (s.code.hashCode() & 0x7fffffff) % 9000);
        if (s.isPwd == 0) s.password = "";
    }

    Object createShare(Req r) throws ApiError {
        Project p = project(r, "shoot_number");
        require(p, r.user(), OWNER, MANAGER);
        Share s = new Share();
        s.code = st.random(8);
        s.project = p;
        s.createdAt = CloudState.now();
        applyShare(r, s);
        st.shares.put(s.code, s);
        return shareJson(s);
    }

    Share share(Req r) throws ApiError {
        Share s = st.shares.get(r.need("code"));
        if (s == null) throw new ApiError(NO_SHARE, "分享链接不存在");
        return s;
    }

    Object updateShare(Req r) throws ApiError {
        Share s = share(r);
        if (!r.str("shoot_number").isEmpty() && !r.str("shoot_number").equals(s.project.number))
            throw new ApiError(NO_SHARE, "分享链接不存在");
        require(s.project, r.user(), OWNER, MANAGER);
        applyShare(r, s);
        return shareJson(s);
    }

    Object deleteShare(Req r) throws ApiError {
        Share s = share(r);
        require(s.project, r.user(), OWNER, MANAGER);
        st.shares.remove(s.code);
        return obj();
    }

    Object shareList(Req r) throws ApiError {
        Project p = project(r, "shoot_number");
        require(p, r.user());
        List<Object> list = new ArrayList<>();
        for (Share s : st.shares.values()) if (s.project == p) list.add(shareJson(s));
        return list;
    }

    Object shareConfig(Req r) throws ApiError {
        Share s = share(r);
        require(s.project, r.user());
        return shareJson(s);
    }
}
