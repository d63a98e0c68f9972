/*
 * Describes one app with its name, image, description, package name and Android path, and writes
 * all five strings to a Parcel so the object can travel between screens. The Parcel constructor
 * and writeToParcel must list the same five strings in the same order, and CREATOR rebuilds the
 * object from that stream.
 */
package com.zenlavo.nbox.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A phone app that can serve as an upload source.
 */
public class SupportAppBean implements Parcelable {
    private String name;
    private String image;
    private String description;
    private String package_name;
    private String android_path;

    /**
     * The five reads mirror the five writes in writeToParcel. Since every field is a String, a
     * swapped order would not fail and would silently mix values, for example the name would land
     * in image.
     */
    protected SupportAppBean(Parcel in) {
        name = in.readString();
        image = in.readString();
        description = in.readString();
        package_name = in.readString();
        android_path = in.readString();
    }

    public static final Creator<SupportAppBean> CREATOR = new Creator<SupportAppBean>() {
        @Override
        public SupportAppBean createFromParcel(Parcel in) {
            return new SupportAppBean(in);
        }

        @Override
        public SupportAppBean[] newArray(int size) {
            return new SupportAppBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A field added to the class must be added here and in the constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(description);
        dest.writeString(package_name);
        dest.writeString(android_path);
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getAndroid_path() {
        return android_path;
    }
}
