/*
 * Holds a placement's numeric id and name and can be flattened into a Parcel. Its only constructor
 * is the protected Parcel one, so CREATOR is the public way to get instances; it reads the int id
 * and then the string name, in writeToParcel's order.
 */
package com.zenlavo.nbox.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One placement listed inside a ShootBean.
 */
public class DeviceBean implements Parcelable {
    private int id;
    private String name;

    protected DeviceBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    public static final Creator<DeviceBean> CREATOR = new Creator<DeviceBean>() {
        @Override
        public DeviceBean createFromParcel(Parcel in) {
            return new DeviceBean(in);
        }

        @Override
        public DeviceBean[] newArray(int size) {
            return new DeviceBean[size];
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
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
