/*
 * Holds the bytes sent so far for one file. Gson reads the value from the JSON key send-size-bytes
 * through @SerializedName, and the object can cross an Intent or Bundle as a Parcelable that
 * writes and reads that single long.
 */
package com.zenlavo.nbox.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * One file of the box's send-file-get-status reply.
 */
public class FileStatusBean implements Parcelable {
    @SerializedName("send-size-bytes")
    private long send_size_bytes;

    /**
     * Reads exactly what writeToParcel writes, one long, so the two methods must change together.
     */
    protected FileStatusBean(Parcel in) {
        send_size_bytes = in.readLong();
    }

    public static final Creator<FileStatusBean> CREATOR = new Creator<FileStatusBean>() {
        @Override
        public FileStatusBean createFromParcel(Parcel in) {
            return new FileStatusBean(in);
        }

        @Override
        public FileStatusBean[] newArray(int size) {
            return new FileStatusBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(send_size_bytes);
    }

    public long getSend_size_bytes() {
        return send_size_bytes;
    }
}
