package com.zenlavo.nbox.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A created share link; handed to the share screen as an extra.
 */
public class ShareLinkInfoBean implements Parcelable {

    protected ShareLinkInfoBean(Parcel in) {
    }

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
    }
}
