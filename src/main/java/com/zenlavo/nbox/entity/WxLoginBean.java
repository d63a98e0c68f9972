/*
 * Carries what a WeChat login returns: the token, the user id and name, whether a phone and an
 * email are bound, and the WeChat openid and unionid. It flattens them into a Parcel so the result
 * can move on to other screens, and the Parcel constructor must read in the same order
 * writeToParcel writes.
 */
package com.zenlavo.nbox.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of a WeChat login. Without a bound phone or email it travels on to the bind screens.
 */
public class WxLoginBean implements Parcelable {
    private String token;
    /**
     * A boxed Integer, so the id can be absent (null). That is why it goes through writeValue and
     * readValue rather than writeInt.
     */
    private Integer uId;
    private String uName;
    /**
     * Kept as int flags exactly as received. This class assigns no meaning to particular values.
     */
    private int is_phone;
    private int is_email;
    private String openid;
    private String unionid;

    protected WxLoginBean(Parcel in) {
        token = in.readString();
        // readValue returns Object and needs a class loader. It yields null when writeValue wrote
        // null, and the cast then passes null through.
        uId = (Integer) in.readValue(Integer.class.getClassLoader());
        uName = in.readString();
        is_phone = in.readInt();
        is_email = in.readInt();
        openid = in.readString();
        unionid = in.readString();
    }

    public static final Creator<WxLoginBean> CREATOR = new Creator<WxLoginBean>() {
        @Override
        public WxLoginBean createFromParcel(Parcel in) {
            return new WxLoginBean(in);
        }

        @Override
        public WxLoginBean[] newArray(int size) {
            return new WxLoginBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        // writeValue records a type tag before the value, which lets a null uId survive the round
        // trip.
        dest.writeValue(uId);
        dest.writeString(uName);
        dest.writeInt(is_phone);
        dest.writeInt(is_email);
        dest.writeString(openid);
        dest.writeString(unionid);
    }

    public String getToken() {
        return token;
    }

    public Integer getUId() {
        return uId;
    }

    public String getUName() {
        return uName;
    }

    public int getIs_phone() {
        return is_phone;
    }

    public int getIs_email() {
        return is_email;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
