/*
 * Holds a share link's settings for the share settings screen and passes there as a Parcelable.
 * writeToParcel and the protected constructor handle the thirteen fields in the same order, with
 * strings and ints mixed, and CREATOR rebuilds the object on the receiving side. No setters are
 * declared, so every value is read-only once the object exists.
 */
package com.zenlavo.nbox.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A share link's settings; handed to the share settings screen as an extra. Flags are 0/1.
 */
public class ShareSettingBean implements Parcelable {
    private String code;
    private String name;
    private String shoot_number;
    private String placement_ids;
    private int is_live;
    private int show_type;
    private int is_open;
    private int is_pwd;
    private String password;
    /**
     * doc_tag and screen_num are strings even though they sit among numeric settings, so they are
     * written with writeString and read with readString.
     */
    private String doc_tag;
    private int login_check;
    private int is_download;
    private String screen_num;

    /**
     * Must mirror writeToParcel step by step. A Parcel stores no field names, so reading a string
     * where an int was written, or the reverse, breaks every field after it.
     */
    protected ShareSettingBean(Parcel in) {
        code = in.readString();
        name = in.readString();
        shoot_number = in.readString();
        placement_ids = in.readString();
        is_live = in.readInt();
        show_type = in.readInt();
        is_open = in.readInt();
        is_pwd = in.readInt();
        password = in.readString();
        doc_tag = in.readString();
        login_check = in.readInt();
        is_download = in.readInt();
        screen_num = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild the settings on the receiving screen and newArray
     * for typed arrays.
     */
    public static final Creator<ShareSettingBean> CREATOR = new Creator<ShareSettingBean>() {
        @Override
        public ShareSettingBean createFromParcel(Parcel in) {
            return new ShareSettingBean(in);
        }

        @Override
        public ShareSettingBean[] newArray(int size) {
            return new ShareSettingBean[size];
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
        dest.writeString(placement_ids);
        dest.writeInt(is_live);
        dest.writeInt(show_type);
        dest.writeInt(is_open);
        dest.writeInt(is_pwd);
        dest.writeString(password);
        dest.writeString(doc_tag);
        dest.writeInt(login_check);
        dest.writeInt(is_download);
        dest.writeString(screen_num);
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

    public String getPlacement_ids() {
        return placement_ids;
    }

    public int getIs_live() {
        return is_live;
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

    public String getDoc_tag() {
        return doc_tag;
    }

    public int getLogin_check() {
        return login_check;
    }

    public int getIs_download() {
        return is_download;
    }

    public String getScreen_num() {
        return screen_num;
    }
}
