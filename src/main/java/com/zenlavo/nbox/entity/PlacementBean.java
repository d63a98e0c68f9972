/*
 * Holds one placement as listed in a shoot and passes between screens as a Parcelable. The
 * protected constructor and writeToParcel handle the seven fields in one fixed order (int, string,
 * string, int, long, string, int). type is the only field with a setter.
 */
package com.zenlavo.nbox.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One placement (camera position) of a shoot.
 */
public class PlacementBean implements Parcelable {
    private int id;
    private String name;
    private String type;
    private int file_count;
    /**
     * A long, so totals above 2^31 - 1 bytes (about 2 GB) still fit.
     */
    private long file_size;
    private String cover_img;
    private int is_live; // 0: not live

    /**
     * The type read at each position must match the type written there: file_size is read with
     * readLong, so changing it to an int in only one method would misread every field after it.
     */
    protected PlacementBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        type = in.readString();
        file_count = in.readInt();
        file_size = in.readLong();
        cover_img = in.readString();
        is_live = in.readInt();
    }

    public static final Creator<PlacementBean> CREATOR = new Creator<PlacementBean>() {
        @Override
        public PlacementBean createFromParcel(Parcel in) {
            return new PlacementBean(in);
        }

        @Override
        public PlacementBean[] newArray(int size) {
            return new PlacementBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeInt(file_count);
        dest.writeLong(file_size);
        dest.writeString(cover_img);
        dest.writeInt(is_live);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * The only setter, so the type can be changed on an object already received while the other
     * fields keep their parcelled values.
     */
    public void setType(String type) {
        this.type = type;
    }

    public int getFile_count() {
        return file_count;
    }

    public long getFile_size() {
        return file_size;
    }

    public String getCover_img() {
        return cover_img;
    }

    public int getIs_live() {
        return is_live;
    }
}
