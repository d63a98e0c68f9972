package com.zenlavo.nbox.entity;

/**
 * The WeChat profile of the signed-in user.
 */
public class WxInfoBean {
    private String avatar;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }
}
