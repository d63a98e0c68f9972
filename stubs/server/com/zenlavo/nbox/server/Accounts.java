// Stand-in for the NBox cloud API, for tests and the start command: in memory, on this machine only.
// Accounts: sign-in codes, register, password and code login, WeChat login and binding, profile,
// password reset and set, logout, account cancel, companies and switching company, app version, forms.
package com.zenlavo.nbox.server;

import static com.zenlavo.nbox.server.CloudServer.BAD_PARAM;
import static com.zenlavo.nbox.server.CloudServer.obj;

import com.zenlavo.nbox.server.CloudServer.ApiError;
import com.zenlavo.nbox.server.CloudServer.Req;
import com.zenlavo.nbox.server.CloudState.Account;
import com.zenlavo.nbox.server.CloudState.Company;
import com.zenlavo.nbox.server.CloudState.User;
import com.zenlavo.nbox.server.CloudState.WxIdentity;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Accounts {
    static final int ACCOUNT_EXISTS = 2001, NO_ACCOUNT = 2002, WRONG_PASSWORD = 2003, BAD_PASSWORD = 2004,
            WRONG_CODE = 2005, PASSWORDS_DIFFER = 2006, NOT_REGISTERED = 2008, WX_BOUND = 2010, WX_NOT_BOUND = 2011,
            NOT_IN_COMPANY = 6001;

    private final CloudState st;
    private final CloudServer server;

    private Accounts(CloudServer s) { server = s; st = s.state; }

    static void register(CloudServer s) {
        Accounts a = new Accounts(s);
        s.route("POST", "/api/v1/user/sendCode", a::sendCode);
        s.route("POST", "/api/company/login", a::login);
        s.route("POST", "/api/v1/user/register", a::registerAccount);
        s.route("POST", "/api/company/wx/code/login", a::wxLogin);
        s.route("POST", "/wxapi/user/info", a::wxInfo);
        s.route("POST", "/api/v1/compatible/login", a::compatibleLogin);
        s.route("POST", "/api/v1/check/verification", a::verification);
        s.route("POST", "/api/v1/user/resetPass", a::resetPassword);
        s.route("POST", "/api/v1/user/setpassword", a::setPassword);
        s.route("GET", "/api/v1/user/accountInfo", a::accountInfo);
        s.route("POST", "/api/v1/user/updateAccount", a::updateAccount);
        s.route("POST", "/api/v1/user/logout", a::logout);
        s.route("POST", "/api/v1/user/unbind", a::cancelAccount);
        s.route("GET", "/api/company/user/companies", a::companies);
        s.route("POST", "/api/company/user/login/company", a::switchCompany);
        s.route("POST", "/api/v1/nbox/version/update", a::appUpdate);
        s.route("POST", "/api/v1/submitform", a::submitForm);
    }

    /** The phone number or email a request names (phone first); empty values count as absent. */
    private static String login(Req r, boolean required) throws ApiError {
        String id = !r.str("phone").isEmpty() ? r.str("phone") : r.str("email");
        if (required && id.isEmpty()) throw new ApiError(BAD_PARAM, "请输入手机号或邮箱");
        return id;
    }

    private void checkCode(String login, String code) throws ApiError {
        String issued = st.codes.get(login);
        if (issued == null || !issued.equals(code)) throw new ApiError(WRONG_CODE, "验证码错误或已失效");
    }

    private Map<String, Object> session(User u) {
        return obj("token", st.issueToken(u), "uId", u.uid, "uName", u.account.name());
    }

    private static void checkNewPassword(String pw, String confirm) throws ApiError {
        if (pw.length() < 6 || pw.length() > 18) throw new ApiError(BAD_PASSWORD, "密码必须为6-18位");
        if (confirm != null && !pw.equals(confirm)) throw new ApiError(PASSWORDS_DIFFER, "两次输入的密码不一致");
    }

    Object sendCode(Req r) throws ApiError {
        String login = login(r, true);
        boolean email = login.equals(r.str("email"));
        if (email ? !login.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") : !login.matches("1\\d{10}"))
            throw new ApiError(BAD_PARAM, email ? "邮箱格式错误" : "手机号格式错误");
        st.codes.put(login, st.newCode());
        return obj();
    }

    /** Password login, or code login when a code is sent; a code login with openid/union_id links that WeChat. */
    Object login(Req r) throws ApiError {
        String login = login(r, true);
        Account a = st.accountByLogin(login);
        String code = r.str("code");
        if (!code.isEmpty()) {
            checkCode(login, code);
            if (a == null) throw new ApiError(NOT_REGISTERED, "账号未注册，请设置密码");
            linkWx(a, r.str("openid"), r.str("union_id"));
            st.codes.remove(login);
            return session(a.personal);
        }
        String pw = r.str("password");
        if (pw.isEmpty()) throw new ApiError(BAD_PARAM, "请输入密码或验证码");
        if (a == null) throw new ApiError(NO_ACCOUNT, "账号不存在");
        if (a.password == null || !a.password.equals(pw)) throw new ApiError(WRONG_PASSWORD, "账号或密码错误");
        return session(a.personal);
    }

    private void linkWx(Account a, String openid, String unionid) throws ApiError {
        if (openid.isEmpty() || openid.equals("null")) return;
        if (a.openid != null && !a.openid.equals(openid)) throw new ApiError(WX_BOUND, "该账号已绑定其他微信");
        for (Account o : st.accounts.values())
            if (o != a && openid.equals(o.openid)) throw new ApiError(WX_BOUND, "该微信已绑定其他账号");
        a.openid = openid;
        a.unionid = unionid.isEmpty() || unionid.equals("null") ? null : unionid;
    }

    /** type 1 phone, 2 email, 3 WeChat (openid/unionid linked to the new account). */
    Object registerAccount(Req r) throws ApiError {
        String login = login(r, true);
        checkCode(login, r.need("code"));
        if (st.accountByLogin(login) != null) throw new ApiError(ACCOUNT_EXISTS, "该账号已注册");
        String pw = r.str("password");
        checkNewPassword(pw, null);
        Account a = st.newAccount(login);
        a.password = pw;
        try {
            linkWx(a, r.str("openid"), r.str("unionid"));
        } catch (ApiError e) {
            st.deleteAccount(a);
            throw e;
        }
        WxIdentity w = a.openid == null ? null : wxByOpenid(a.openid);
        if (w != null) { a.nickname = w.nickname; a.avatar = w.avatar; }
        st.codes.remove(login);
        return session(a.personal);
    }

    private WxIdentity wx(String code) {
        WxIdentity w = st.wxCodes.get(code);
        if (w != null) return w;
        w = new WxIdentity();
        String h = md5(code);
        w.openid = "o" + h.substring(0, 27);
        w.unionid = "u" + h.substring(5, 32);
        w.nickname = "微信用户" + h.substring(0, 4);
        w.avatar = "";
        return w;
    }

    private WxIdentity wxByOpenid(String openid) {
        for (WxIdentity w : st.wxCodes.values()) if (openid.equals(w.openid)) return w;
        return null;
    }

    Object wxLogin(Req r) throws ApiError {
        WxIdentity w = wx(r.need("jscode"));
        Account a = null;
        for (Account x : st.accounts.values())
            if (w.openid.equals(x.openid) || (w.unionid != null && w.unionid.equals(x.unionid))) a = x;
        Map<String, Object> m = a == null ? obj("token", "", "uId", 0, "uName", "") : session(a.personal);
        m.put("is_phone", a != null && !a.phone.isEmpty() ? 1 : 0);
        m.put("is_email", a != null && !a.email.isEmpty() ? 1 : 0);
        m.put("openid", w.openid);
        m.put("unionid", w.unionid);
        m.put("nickname", w.nickname);
        m.put("avatar", w.avatar);
        return m;
    }

    Object wxInfo(Req r) throws ApiError {
        WxIdentity w = wx(r.need("jscode"));
        return obj("openid", w.openid, "unionid", w.unionid, "nickname", w.nickname, "avatar", w.avatar);
    }

    /** Login of an account already linked to this WeChat (by union_id or open_id). */
    Object compatibleLogin(Req r) throws ApiError {
        Account a = st.accountByLogin(r.need("account"));
        if (a == null) throw new ApiError(NO_ACCOUNT, "账号不存在");
        String union = r.str("union_id"), open = r.str("open_id");
        if (!((a.unionid != null && a.unionid.equals(union)) || (a.openid != null && a.openid.equals(open))))
            throw new ApiError(WX_NOT_BOUND, "该账号未绑定此微信");
        return session(a.personal);
    }

    /** Whether the phone/email is registered and WeChat-linked; a code, when sent, is checked (not used up). */
    Object verification(Req r) throws ApiError {
        String login = login(r, true);
        if (!r.str("code").isEmpty()) checkCode(login, r.str("code"));
        Account a = st.accountByLogin(login);
        return obj("is_register", a == null ? 0 : 1, "is_union", a != null && a.openid != null ? 1 : 0);
    }

    Object resetPassword(Req r) throws ApiError {
        String login = login(r, true);
        checkCode(login, r.need("code"));
        Account a = st.accountByLogin(login);
        if (a == null) throw new ApiError(NO_ACCOUNT, "账号不存在");
        String pw = r.str("password");
        checkNewPassword(pw, r.str("passwordConfirm"));
        a.password = pw;
        st.codes.remove(login);
        return obj();
    }

    Object setPassword(Req r) throws ApiError {
        User u = r.user();
        String pw = r.str("password");
        checkNewPassword(pw, r.str("passwordConfirm"));
        u.account.password = pw;
        return obj();
    }

    Object accountInfo(Req r) throws ApiError {
        User u = r.user();
        Account a = u.account;
        return obj("uId", u.uid, "nickname", a.nickname, "avatar", a.avatar, "sex", a.sex, "age", a.age,
                "introduce", a.intro, "phone", a.phone, "email", a.email, "has_password", a.password == null ? 0 : 1,
                "is_wx", a.openid == null ? 0 : 1, "company_name", u.company == null ? "" : u.company.name);
    }

    Object updateAccount(Req r) throws ApiError {
        Account a = r.user().account;
        String nickname = r.str("nickname");
        if (nickname.isEmpty()) throw new ApiError(BAD_PARAM, "昵称不能为空");
        a.nickname = nickname;
        a.avatar = st.objectAddress(r.str("avatar"));
        a.sex = r.integer("sex", a.sex);
        a.age = r.integer("age", a.age);
        a.intro = r.str("aintroducege");
        return obj();
    }

    Object logout(Req r) throws ApiError {
        User u = r.user();
        st.tokens.values().removeIf(x -> x.account == u.account);
        return obj();
    }

    /** Account cancel: the session's own phone/email with its code; unbind=1 deletes the account. */
    Object cancelAccount(Req r) throws ApiError {
        Account a = r.user().account;
        String login = login(r, true);
        if (!login.equals(a.phone) && !login.equalsIgnoreCase(a.email)) throw new ApiError(BAD_PARAM, "手机号或邮箱与当前账号不符");
        checkCode(login, r.str("code"));
        st.codes.remove(login);
        if (r.integer("unbind", 0) == 1) st.deleteAccount(a);
        return obj();
    }

    private Map<String, Object> companyInfo(Company c) {
        return obj("company_id", c.id, "company_name", c.name, "company_domain", c.domain == null ? shareBase(c) : c.domain);
    }

    private String shareBase(Company c) { return server.baseUrl() + "share/" + c.id + "/"; }

    Object companies(Req r) throws ApiError {
        Account a = r.user().account;
        List<Object> list = new ArrayList<>();
        for (User u : a.companyUsers) {
            Map<String, Object> m = companyInfo(u.company);
            m.put("user_id", u.uid);
            m.put("identity", u.identity);
            list.add(m);
        }
        return list;
    }

    /** company_id "0" or empty goes back to the personal side (identity 0). */
    Object switchCompany(Req r) throws ApiError {
        Account a = r.user().account;
        String id = r.str("company_id");
        User target = id.isEmpty() || id.equals("0") ? a.personal : null;
        for (User u : a.companyUsers) if (u.company.id.equals(id)) target = u;
        if (target == null) throw new ApiError(NOT_IN_COMPANY, "您不是该企业的成员");
        Map<String, Object> m = obj("uId", target.uid, "token", st.issueToken(target), "identity", target.identity);
        m.put("company_info", target.company == null ? obj("company_id", "0", "company_name", "个人", "company_domain", "") : companyInfo(target.company));
        return m;
    }

    /** status 1 newest, 2 update suggested, 3 update forced. */
    Object appUpdate(Req r) throws ApiError {
        String current = r.need("curr_version_no");
        CloudState.Version v = st.newestApp;
        if (v == null || compareVersions(current, v.version) >= 0)
            return obj("status", 1, "version", current, "download_url", "", "message", "已是最新版本");
        return obj("status", v.forced ? 3 : 2, "version", v.version, "download_url", v.downloadUrl, "message", v.message);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\."), y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    Object submitForm(Req r) throws ApiError {
        if (r.str("phone").isEmpty() && r.str("email").isEmpty()) throw new ApiError(BAD_PARAM, "请输入手机号或邮箱");
        st.forms.add(new java.util.LinkedHashMap<>(r.params));
        return obj();
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
