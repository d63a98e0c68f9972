/*
 * Holds a created share link and passes to the share screen as a Parcelable. The protected
 * constructor and writeToParcel handle the ten fields in one fixed order, with three ints
 * (show_type, is_open, is_pwd) between placement_ids and password, and CREATOR joins the two when
 * Android rebuilds the object. Only getters are declared, so a received link can be read but not
 * edited.
 */
package com.zenlavo.nbox.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A created share link; handed to the share screen as an extra. placement_ids is one id or a comma list.
 */
public class ShareLinkInfoBean implements Parcelable {
    private String code;
    private String name;
    private String shoot_number;
    private String shoot_name;
    /**
     * Kept as one string and not split here; splitting "3,7" on commas gives the ids "3" and "7".
     */
    private String placement_ids;
    private int show_type;
    private int is_open;
    private int is_pwd;
    private String password;
    private String url;

    /**
     * Must mirror writeToParcel exactly: since show_type, is_open and is_pwd are all ints,
     * swapping two of them in only one method would silently exchange their values instead of
     * failing.
     */
    protected ShareLinkInfoBean(Parcel in) {
        code = in.readString();
        name = in.readString();
        shoot_number = in.readString();
        shoot_name = in.readString();
        placement_ids = in.readString();
        show_type = in.readInt();
        is_open = in.readInt();
        is_pwd = in.readInt();
        password = in.readString();
        url = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild the link on the receiving screen and newArray for
     * typed arrays.
     */
    public static final Creator<ShareLinkInfoBean> CREATOR = new Creator<ShareLinkInfoBean>() {
        @Override
        public ShareLinkInfoBean createFromParcel(Parcel in) {
            return new ShareLinkInfoBean(in);
        }

        @Override
        public ShareLinkInfoBean[] newArray(int size) {
            return new ShareLinkInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(shoot_number);
        dest.writeString(shoot_name);
        dest.writeString(placement_ids);
        dest.writeInt(show_type);
        dest.writeInt(is_open);
        dest.writeInt(is_pwd);
        dest.writeString(password);
        dest.writeString(url);
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getShoot_number() {
        return shoot_number;
    }

    public String getShoot_name() {
        return shoot_name;
    }

    public String getPlacement_ids() {
        return placement_ids;
    }

    public int getShow_type() {
        return show_type;
    }

    public int getIs_open() {
        return is_open;
    }

    public int getIs_pwd() {
        return is_pwd;
    }

    public String getPassword() {
        return password;
    }

    public String getUrl() {
        return url;
    }
}
