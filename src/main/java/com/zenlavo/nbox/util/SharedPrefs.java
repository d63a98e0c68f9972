/*
 * Wraps one SharedPreferences file, either the default named by PREFS_NAME or a caller-named one,
 * together with a single Editor created alongside it. Typed setters write through that editor and
 * commit at once, so each write is saved synchronously. Getters go through getValue, which picks
 * the typed read from the class of the default value. Key names come partly from the public
 * constants and partly from string literals inside the accessors.
 */
package com.zenlavo.nbox.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavo.nbox.application.NBoxApplication;

import java.util.Map;

public class SharedPrefs {

    public static final String PREFS_NAME = "nbox";
    public static final String KEY_SID = "key_sid";
    public static final String VIDEO_BUFFER_SIZE = "vedio_buffer_size";
    public static final String BOX_STREAM_ADDRESS = "box_stream_address";
    public static final String UPLOAD_SWITCH = "uploadSwitch";
    public static final String ACC_PROTOCOL = "accProtocol";
    public static final String ROLE_MD5 = "roleMd5";
    public static final String ROLE_LIST = "roleList";
    public static final String IS_FIRST = "isFirst";
    public static final String USER_INFO = "userInfo";
    /**
     * Every constructor sets both fields, and this one editor is reused for all writes instead of
     * opening a new one per call.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    /**
     * 存储数据到sharedpreferences
     */
    public SharedPrefs() {
        // Takes its context from NBoxApplication, so no caller context is needed.
        sharedPreferences = NBoxApplication.Companion.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public SharedPrefs(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public SharedPrefs(Context context, String file) {
        // A null context falls back to the application context; the two-argument-free Context
        // constructor has no such fallback.
        if (context == null) {
            context = NBoxApplication.Companion.getApplicationContext();
        }
        sharedPreferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public SharedPrefs(String file) {
        sharedPreferences = NBoxApplication.Companion.getApplicationContext().getSharedPreferences(file, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * 存放数据
     *
     * @param key   key
     * @param value value
     */
    public void put(String key, Object value) {
        // Dispatches on the runtime class. Any other type, such as a Double 1.5, is stored as its
        // toString "1.5" and reads back as a String. A null value reaches the else branch, where
        // value.toString() throws NullPointerException.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }

        // commit writes synchronously and also saves any edits still pending on the shared editor
        // from earlier calls.
        editor.commit();
    }

    /**
     * 读取数据，根据defaultValue判断数据类型
     *
     * @param key          key
     * @param defaultValue 默认值
     * @return Object
     */
    public Object getValue(String key, Object defaultValue) {

        // The default's class decides which getter runs, so it must match the stored type. For
        // example, reading an int key with a String default makes getString throw
        // ClassCastException.
        if (defaultValue instanceof String) {
            return sharedPreferences.getString(key, defaultValue + "");
        } else if (defaultValue instanceof Integer) {
            // Appending "" and parsing just round-trips the boxed default: Integer 0 becomes "0"
            // and then 0 again.
            return sharedPreferences.getInt(key, Integer.parseInt(defaultValue + ""));
        } else if (defaultValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, Boolean.parseBoolean(defaultValue + ""));
        } else if (defaultValue instanceof Float) {
            return sharedPreferences.getFloat(key, Float.parseFloat(defaultValue + ""));
        } else if (defaultValue instanceof Long) {
            return sharedPreferences.getLong(key, Long.parseLong(defaultValue + ""));
        }

        // For a null or unsupported default, the key is read as a String with null as the
        // fallback.
        return sharedPreferences.getString(key, null);
    }

    /**
     * 获取UId
     *
     * @return
     */
    public int getUId() {
        // uId and singleUId are separate keys, and both read as 0 when absent.
        return (int) getValue("uId", 0);
    }

    /**
     * 获取分享链接
     *
     * @return
     */
    public String getShareUrl() {
        return (String) getValue("shareUrl", "");
    }

    /**
     * 设置分享链接
     *
     * @return
     */
    public void setShareUrl(String url) {
        editor.putString("shareUrl", url).commit();
    }

    /**
     * 获取登录后的UId
     *
     * @return
     */
    public int getSingleUId() {
        return (int) getValue("singleUId", 0);
    }



    /**
     * 设置UId
     *
     * @return
     */
    public void setUId(int uId) {
        editor.putInt("uId", uId).commit();
    }

    /**
     * 设置UId
     *
     * @return
     */
    public void setSingleUId(int singleUId) {
        editor.putInt("singleUId", singleUId).commit();
    }

    /**
     * 设置请求token
     *
     * @param token
     */
    public void setToken(String token) {
        editor.putString("token", token).commit();
    }

    /**
     * 获取请求所需token
     *
     * @return
     */
    public String getToken() {
        return (String) getValue("token", "");
    }

    /**
     * 设置用户名
     *
     * @param userName
     */
    public void setUName(String userName) {
        editor.putString("uName", userName).commit();
    }

    /**
     * 获取用户名
     *
     * @return
     */
    public String getUName() {
        return (String) getValue("uName", "");
    }

    /**
     * 设置上传开关
     *
     * @param uploadSwitch
     */
    public void setUploadSwitch(Boolean uploadSwitch) {
        editor.putBoolean(UPLOAD_SWITCH, uploadSwitch).commit();
    }

    /**
     * 获取上传开关
     *
     * @return
     */
    public Boolean getUploadSwitch() {
        // Defaults to true when the key was never written, unlike getNetState and getAccProtocol,
        // which default to false.
        return (Boolean) getValue(UPLOAD_SWITCH, true);
    }

    /**
     * 设置公司名称
     *
     * @param companyName
     */
    public void setCompanyName(String companyName) {
        editor.putString("companyName", companyName).commit();
    }

    /**
     * 获取公司名称
     *
     * @return
     */
    public String getCompanyName() {
        return (String) getValue("companyName", "");
    }

    /**
     * 设置网络连接状态
     *
     * @param netState
     */
    public void setNetState(Boolean netState) {
        editor.putBoolean("netState", netState).commit();
    }

    /**
     * 设置用户身份
     *
     * @param identity
     */
    public void setIdentity(int identity) {
        editor.putInt("identity", identity).commit();
    }

    /**
     * 获取用户身份
     *
     * @return
     */
    public int getIdentity() {
        return (int) getValue("identity", 0);
    }

    /**
     * 获取网络连接状态
     *
     * @return
     */
    public Boolean getNetState() {
        return (Boolean) getValue("netState", false);
    }

    /**
     * 获取用户协议签署情况
     *
     * @return
     */
    public Boolean getAccProtocol() {
        return (Boolean) getValue(ACC_PROTOCOL, false);
    }

    /**
     * 设置用户协议签署状态
     *
     * @param flag
     */
    public void setAccProtocol(Boolean flag) {
        editor.putBoolean(ACC_PROTOCOL, flag).commit();
    }

    /**
     * 设置角色MD5
     *
     * @param md5
     */
    public void setRoleMd5(String md5) {
        editor.putString(ROLE_MD5, md5).commit();
    }

    /**
     * 获取角色MD5
     *
     * @return
     */
    public String getRoleMd5() {
        return getValue(ROLE_MD5, "").toString();
    }

    /**
     * 存放角色列表
     *
     * @param roleList
     */
    public void setRoleList(String roleList) {
        editor.putString(ROLE_LIST, roleList).commit();
    }

    /**
     * 获取角色列表
     *
     * @return
     */
    public String getRoleList() {
        return getValue(ROLE_LIST, "").toString();
    }

    /**
     * 设置是否第一次安装
     *
     * @param isFirst
     */
    public void setIsFirst(Boolean isFirst) {
        editor.putBoolean(IS_FIRST, isFirst).commit();
    }

    /**
     * 获取是否第一次安装
     *
     * @return
     */
    public Boolean getIsFirst() {
        // Reads true until setIsFirst stores a value, so a fresh install reads true.
        return (Boolean) getValue(IS_FIRST, true);
    }

    /**
     * 删除key对应的数据
     *
     * @param key
     */
    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    /**
     * 提交
     */
    public void commit() {
        // Saves edits made on the shared editor outside the committing methods; every setter here
        // already commits on its own.
        editor.commit();
    }

    /**
     * 清空
     */
    public void clear() {
        // Removes every key in this file, not only the keys named by the constants.
        editor.clear();
        editor.commit();
    }

    /**
     * 是否存在key对应的数据
     *
     * @param key key
     * @return 布尔类型
     */
    public Boolean hasKey(String key) {
        return sharedPreferences.contains(key);
    }

    /**
     * 获取全部数据
     *
     * @return Map<String, ?>
     */
    public Map<String, ?> getAll() {
        // Values keep their stored types, so callers must check each entry's class before using
        // it.
        return sharedPreferences.getAll();
    }
}
