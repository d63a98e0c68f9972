/*
 * Plain data holder read back as the payload of RefreshTokenApi's refresh call. It holds an access
 * token, a refresh token, their expiry values, a scope and a type, with a getter and setter for
 * each field and a toString that lists all nine fields.
 */
package com.zenlavo.nbox.util;

public class TokenBean {

    /**
     * Every field stays null or 0 until a setter assigns it.
     */
    private String accessToken;
    /**
     * expired and the two Expiration fields are kept as strings exactly as set; nothing in this
     * class parses or compares them.
     */
    private String expired;
    private String accessTokenExpiration;
    /**
     * accessTokenExpiresIn and expirationTime are ints and read as 0 when never set.
     */
    private int accessTokenExpiresIn;
    private String scope;
    private String tokenType;
    private String refreshTokenExpiration;
    private String refreshToken;
    private int expirationTime;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getExpired() {
        return expired;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public String getAccessTokenExpiration() {
        return accessTokenExpiration;
    }

    public void setAccessTokenExpiration(String accessTokenExpiration) {
        this.accessTokenExpiration = accessTokenExpiration;
    }

    public int getAccessTokenExpiresIn() {
        return accessTokenExpiresIn;
    }

    public void setAccessTokenExpiresIn(int accessTokenExpiresIn) {
        this.accessTokenExpiresIn = accessTokenExpiresIn;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getRefreshTokenExpiration() {
        return refreshTokenExpiration;
    }

    public void setRefreshTokenExpiration(String refreshTokenExpiration) {
        this.refreshTokenExpiration = refreshTokenExpiration;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public int getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(int expirationTime) {
        this.expirationTime = expirationTime;
    }

    @Override
    public String toString() {
        // String fields are printed in single quotes and int fields without them, so a null String
        // field shows as 'null'.
        return "TokenBean{" +
                "accessToken='" + accessToken + '\'' +
                ", expired='" + expired + '\'' +
                ", accessTokenExpiration='" + accessTokenExpiration + '\'' +
                ", accessTokenExpiresIn=" + accessTokenExpiresIn +
                ", scope='" + scope + '\'' +
                ", tokenType='" + tokenType + '\'' +
                ", refreshTokenExpiration='" + refreshTokenExpiration + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", expirationTime=" + expirationTime +
                '}';
    }
}
