/*
 * Holds the binding reply as seven string fields and passes between screens as a Parcelable.
 * writeToParcel writes the fields in the order they are declared, and the protected constructor,
 * reached through CREATOR, reads them back in that same order. Getters are the only access, since
 * no setter is declared.
 */
package com.zenlavo.nbox.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the cloud returns when a box is bound to a placement: its push address and upload credentials.
 */
public class NBoxInfoBean implements Parcelable {
    private String push_url;
    private String app_id;
    private String app_secret;
    private String url;
    private String uuid;
    private String type;
    private String sn_code;

    /**
     * Reads seven strings in the order writeToParcel writes them; a new field needs the same
     * position in both methods, or every later value lands in the wrong field.
     */
    protected NBoxInfoBean(Parcel in) {
        push_url = in.readString();
        app_id = in.readString();
        app_secret = in.readString();
        url = in.readString();
        uuid = in.readString();
        type = in.readString();
        sn_code = in.readString();
    }

    /**
     * Android uses createFromParcel to rebuild the object from a parcel and newArray to make typed
     * arrays of it.
     */
    public static final Creator<NBoxInfoBean> CREATOR = new Creator<NBoxInfoBean>() {
        @Override
        public NBoxInfoBean createFromParcel(Parcel in) {
            return new NBoxInfoBean(in);
        }

        @Override
        public NBoxInfoBean[] newArray(int size) {
            return new NBoxInfoBean[size];
        }
    };

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(push_url);
        dest.writeString(app_id);
        dest.writeString(app_secret);
        dest.writeString(url);
        dest.writeString(uuid);
        dest.writeString(type);
        dest.writeString(sn_code);
    }

    public String getPush_url() {
        return push_url;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getApp_secret() {
        return app_secret;
    }

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

    public String getType() {
        return type;
    }

    public String getSn_code() {
        return sn_code;
    }
}
