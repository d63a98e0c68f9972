/*
 * Carries a file-status reply (a result code, a running value and a list of per-file entries) and
 * can be passed between Android components as a Parcelable. The JSON key media-files is mapped
 * onto media_files because a hyphen cannot appear in a Java name.
 */
package com.zenlavo.nbox.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The Parcel constructor must read values in the same order writeToParcel writes them: result,
 * then running, then media_files.
 */
public class NBoxFileStatusBean implements Parcelable {

    public int result;
    public int running;

    /**
     * Null until parsing or the Parcel constructor fills it; writeTypedList writes a null list as
     * a marker that createTypedArrayList reads back as null.
     */
    @SerializedName("media-files")
    public ArrayList<FileStatusBean> media_files = null;

    protected NBoxFileStatusBean(Parcel in) {
        result = in.readInt();
        running = in.readInt();
        media_files = in.createTypedArrayList(FileStatusBean.CREATOR);
    }

    public static final Creator<NBoxFileStatusBean> CREATOR = new Creator<NBoxFileStatusBean>() {
        @Override
        public NBoxFileStatusBean createFromParcel(Parcel in) {
            return new NBoxFileStatusBean(in);
        }

        @Override
        public NBoxFileStatusBean[] newArray(int size) {
            return new NBoxFileStatusBean[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeInt(running);
        dest.writeTypedList(media_files);
    }
}
