/*
 * Holds one shoot's number, name, creation time, file count, total file size and its list of
 * DeviceBean entries, and flattens them into a Parcel so screens can hand the shoot to each other.
 * writeToParcel and the Parcel constructor must treat the fields in the same order and with the
 * same types, and Android rebuilds the object through CREATOR.
 */
package com.zenlavo.nbox.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * One shoot (project). Screens pass it as a Parcelable extra.
 */
public class ShootBean implements Parcelable {
    private String shoot_number;
    private String shoot_name;
    private long created_at;
    private int file_count;
    private long file_size;
    private List<DeviceBean> list; // its placements

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side, or
     * reading a long as an int, shifts every later field.
     */
    protected ShootBean(Parcel in) {
        shoot_number = in.readString();
        shoot_name = in.readString();
        created_at = in.readLong();
        file_count = in.readInt();
        file_size = in.readLong();
        // Pairs with writeTypedList below and rebuilds each element through DeviceBean.CREATOR. A
        // list written as null comes back null.
        list = in.createTypedArrayList(DeviceBean.CREATOR);
    }

    public static final Creator<ShootBean> CREATOR = new Creator<ShootBean>() {
        @Override
        public ShootBean createFromParcel(Parcel in) {
            return new ShootBean(in);
        }

        @Override
        public ShootBean[] newArray(int size) {
            return new ShootBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shoot_number);
        dest.writeString(shoot_name);
        dest.writeLong(created_at);
        dest.writeInt(file_count);
        dest.writeLong(file_size);
        dest.writeTypedList(list);
    }

    public String getShoot_number() {
        return shoot_number;
    }

    public String getShoot_name() {
        return shoot_name;
    }

    public long getCreated_at() {
        return created_at;
    }

    public int getFile_count() {
        return file_count;
    }

    public long getFile_size() {
        return file_size;
    }

    public List<DeviceBean> getList() {
        return list;
    }
}
