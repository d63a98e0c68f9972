/*
 * Keeps a token set (union id, open id, access token, refresh token and two expiry deadlines) in a
 * private SharedPreferences file and mirrors it in fields. The constructor loads the saved values.
 * update merges a Bundle, turns relative expiry seconds into absolute millisecond deadlines, and
 * saves through commit. The validity checks compare those deadlines with the current clock.
 */
package com.umeng.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AuthTokenStore {
    private static final String KEY_UNIONID = "unionid";
    private static final String KEY_OPENID = "openid";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_EXPIRES_IN = "expires_in";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_RT_EXPIRES_IN = "rt_expires_in";
    
    private SharedPreferences prefs = null;

    private String unionId;
    private String openId;
    private String refreshToken;
    private String accessToken;
    private long expiresIn;
    private long refreshTokenExpiresIn;


    public AuthTokenStore(Context context, String name) {
        // The suffix "full" is appended to the name, so a name of "wx" reads and writes the
        // preferences file "wxfull". Changing the suffix would lose access to the stored tokens.
        name += "full";
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        unionId = prefs.getString(KEY_UNIONID, null);
        openId = prefs.getString(KEY_OPENID, null);
        accessToken = prefs.getString(KEY_ACCESS_TOKEN, null);
        // Missing expiry times default to 0, which any current clock value exceeds, so a fresh
        // store reports both tokens as expired.
        expiresIn = prefs.getLong(KEY_EXPIRES_IN, 0);
        refreshToken = prefs.getString(KEY_REFRESH_TOKEN, null);
        refreshTokenExpiresIn = prefs.getLong(KEY_RT_EXPIRES_IN, 0);
    }

    /**
     * Ids are replaced only by non-empty values. Both tokens are overwritten unconditionally, so a
     * Bundle that lacks them sets those fields to null.
     */
    public AuthTokenStore update(Bundle values) {
        if(!TextUtils.isEmpty(values.getString(KEY_UNIONID))) {
            unionId = values.getString(KEY_UNIONID);
        }

        if(!TextUtils.isEmpty(values.getString(KEY_OPENID))) {
            openId = values.getString(KEY_OPENID);
        }
        accessToken = values.getString(KEY_ACCESS_TOKEN);
        refreshToken = values.getString("refresh_token");

        String expires = values.getString("expires_in");
        if(!TextUtils.isEmpty(expires)) {
            // Relative seconds become an absolute millisecond deadline. For example, "7200" at a
            // clock of 1,000,000 ms gives 1,000,000 + 7,200,000 = 8,200,000. A non-numeric string
            // throws NumberFormatException before anything is saved.
            expiresIn = System.currentTimeMillis() + Long.valueOf(expires) * 1000;
        }

        // Bundle.getLong yields 0 when the key is absent or holds another type, and 0 keeps the
        // previous refresh deadline.
        long rt_expires = values.getLong("refresh_token_expires");
        if(rt_expires != 0) {
            refreshTokenExpiresIn = System.currentTimeMillis() + rt_expires * 1000;
        }
        
        commit();
        return this;
    } 

    public String getUnionId() {
        return unionId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public Map<String, String> toMap() {
        Map<String, String> result = new HashMap<String, String>();
        result.put(KEY_ACCESS_TOKEN,  accessToken);
        result.put(KEY_UNIONID,  unionId);
        result.put(KEY_OPENID, openId);
        result.put(KEY_REFRESH_TOKEN, refreshToken);
        result.put(KEY_EXPIRES_IN, String.valueOf(expiresIn));
        return result;
    }

    public boolean isAccessTokenValid() {
        boolean invalid = TextUtils.isEmpty(accessToken);
        // A deadline equal to the current millisecond counts as expired.
        invalid |= (expiresIn - System.currentTimeMillis() <= 0);
        return !invalid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }


    public boolean isRefreshTokenValid() {
        boolean invalid = TextUtils.isEmpty(refreshToken);
        invalid |= (refreshTokenExpiresIn - System.currentTimeMillis() <= 0);
        return !invalid;
    }

    public boolean isAccessTokenSet() {
        return !TextUtils.isEmpty(getAccessToken());
    }


    /**
     * Only the two tokens are blanked in memory. Ids and deadlines stay in the fields, so a later
     * commit writes them back into the cleared file.
     */
    public void delete() {
        prefs.edit().clear().commit();
        accessToken = "";
        refreshToken = "";
    }

    public void commit() {
        prefs.edit().
            putString(KEY_UNIONID, unionId).
            putString(KEY_OPENID, openId).
            putString(KEY_ACCESS_TOKEN, accessToken).
            putString(KEY_REFRESH_TOKEN, refreshToken).
            putLong(KEY_RT_EXPIRES_IN, refreshTokenExpiresIn).
            putLong(KEY_EXPIRES_IN, expiresIn).
            commit();
    }
}
