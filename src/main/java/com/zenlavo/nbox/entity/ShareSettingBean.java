package com.zenlavo.nbox.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A share link's settings; handed to the share settings screen as an extra.
 */
public class ShareSettingBean implements Parcelable {

    protected ShareSettingBean(Parcel in) {
    }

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
    }
}
