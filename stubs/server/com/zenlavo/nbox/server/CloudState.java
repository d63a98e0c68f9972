// Stand-in for the NBox cloud API, for tests and the start command: in memory, on this machine only.
// The data the stand-in keeps: accounts and their company users, sign-in codes, tokens, projects with
// placements, members, links and files, boxes bound to placements, and notices. Nothing is written to disk.
package com.zenlavo.nbox.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CloudState {
    static final int OWNER = 1, MANAGER = 2, SHOOTER = 3, CHECKER = 4;
    static final String[] ROLE_NAMES = {"", "创建者", "管理者", "拍摄者", "审核者"};

    static final class Account {
        int id;
        String phone = "", email = "", password, nickname = "", avatar = "", intro = "", openid, unionid;
        int sex, age;
        User personal;
        final List<User> companyUsers = new ArrayList<>();
        String name() { return !nickname.isEmpty() ? nickname : !phone.isEmpty() ? phone : email; }
    }

    static final class Company {
        String id, name, domain;
    }

    /** Who a token acts as: the personal side of an account (company null) or its user in one company. */
    static final class User {
        int uid;
        Account account;
        Company company;
        int identity;
    }

    static final class Project {
        int id;
        String number, name;
        User owner;
        long createdAt;
        final Map<Integer, Integer> roles = new LinkedHashMap<>();   // uid -> role id
        final Map<String, Integer> permissions = new LinkedHashMap<>();
        final List<Placement> placements = new ArrayList<>();
    }

    static final class Placement {
        int id;
        Project project;
        String name, type, streamKey, playUrl = "";
        long createdAt;
        final List<Doc> docs = new ArrayList<>();
    }

    static final class Doc {
        int id;
        Placement placement;
        User uploader;
        String fileName, md5, objectKey, sn = "";
        long size, createdAt;
        int tag, review;
        boolean stored;
    }

    static final class Share {
        String code, name, placementIds, password = "", docTag = "", screenNum = "";
        Project project;
        int showType, isOpen = 1, isPwd, isLive, loginCheck, isDownload;
        long createdAt;
    }

    static final class InviteLink {
        String code;
        Project project;
        int role;
        long deadline;
    }

    static final class Notice {
        int uid;
        String avatar, content;
        long createdAt;
    }

    static final class Box {
        String sn, uuid;
        Placement placement;
        int loginId;
    }

    static final class WxIdentity {
        String openid, unionid, nickname, avatar;
    }

    static final class Version {
        String version, downloadUrl, message, md5;
        boolean forced;
    }

    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<Integer, User> users = new HashMap<>();
    final Map<String, Company> companies = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();          // phone or email -> last code issued
    final Map<String, WxIdentity> wxCodes = new HashMap<>();    // WeChat code -> identity
    final Map<String, Project> projects = new LinkedHashMap<>(); // by shoot number
    final Map<Integer, Placement> placements = new HashMap<>();
    final Map<Integer, Doc> docs = new HashMap<>();
    final Map<String, Doc> docsByKey = new HashMap<>();
    final Map<String, Share> shares = new LinkedHashMap<>();
    final Map<String, InviteLink> links = new HashMap<>();
    final Map<String, Box> boxes = new LinkedHashMap<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Map<String, String>> forms = new ArrayList<>();
    int nextId = 1000;
    Version newestApp, newestFirmware;
    String storageAddress, bucket = "nbox", brokerHost, brokerUser = "", brokerPassword = "";
    int brokerPort;
    int projectLimit = 10;
    long storageQuota = 10L << 30;

    private final SecureRandom random = new SecureRandom();

    int id() { return ++nextId; }

    /** An uploaded object's storage address; a full address (WeChat's, or one answered before) stays. */
    String objectAddress(String keyOrAddress) {
        return keyOrAddress.isEmpty() || keyOrAddress.startsWith("http") || storageAddress == null
                ? keyOrAddress : storageAddress + "/" + bucket + "/" + keyOrAddress;
    }

    String random(int length) {
        String alphabet = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    /** Six digits, a leading zero included. */
    String newCode() { return String.format("%06d", random.nextInt(1000000)); }

    static long now() { return System.currentTimeMillis() / 1000; }

    Account accountByLogin(String phoneOrEmail) {
        if (phoneOrEmail == null || phoneOrEmail.isEmpty()) return null;
        for (Account a : accounts.values())
            if (phoneOrEmail.equals(a.phone) || phoneOrEmail.equalsIgnoreCase(a.email)) return a;
        return null;
    }

    Account newAccount(String phoneOrEmail) {
        Account a = new Account();
        a.id = id();
        if (phoneOrEmail.contains("@")) a.email = phoneOrEmail; else a.phone = phoneOrEmail;
        User u = new User();
        u.uid = a.id;
        u.account = a;
        a.personal = u;
        users.put(u.uid, u);
        accounts.put(a.id, a);
        return a;
    }

    User joinCompany(Account a, String companyName, int identity) {
        Company c = null;
        for (Company x : companies.values()) if (x.name.equals(companyName)) c = x;
        if (c == null) {
            c = new Company();
            c.id = String.valueOf(id());
            c.name = companyName;
            companies.put(c.id, c);
        }
        for (User u : a.companyUsers) if (u.company == c) return u;
        User u = new User();
        u.uid = id();
        u.account = a;
        u.company = c;
        u.identity = identity;
        a.companyUsers.add(u);
        users.put(u.uid, u);
        return u;
    }

    String issueToken(User u) {
        String t = random(32);
        tokens.put(t, u);
        return t;
    }

    void notice(int uid, User from, String content) {
        Notice n = new Notice();
        n.uid = uid;
        n.avatar = from == null ? "" : from.account.avatar;
        n.content = content;
        n.createdAt = now();
        notices.add(n);
    }

    void deleteProject(Project p) {
        projects.remove(p.number);
        for (Placement pl : p.placements) removePlacementData(pl);
        shares.values().removeIf(s -> s.project == p);
        links.values().removeIf(l -> l.project == p);
    }

    void removePlacementData(Placement pl) {
        placements.remove(pl.id);
        for (Doc d : pl.docs) { docs.remove(d.id); docsByKey.remove(d.objectKey); }
        boxes.values().removeIf(b -> b.placement == pl);
    }

    void deleteAccount(Account a) {
        List<User> all = new ArrayList<>(a.companyUsers);
        all.add(a.personal);
        for (User u : all) {
            users.remove(u.uid);
            tokens.values().removeIf(x -> x == u);
            for (Project p : new ArrayList<>(projects.values())) {
                if (p.owner == u) deleteProject(p); else p.roles.remove(u.uid);
            }
        }
        accounts.remove(a.id);
    }
}
