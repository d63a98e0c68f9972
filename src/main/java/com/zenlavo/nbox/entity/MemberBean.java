/*
 * Holds one shoot member and implements both Parcelable and Serializable, so a member or a list of
 * members can go into an Intent either way. The parcel form writes avatar, name, role id and user
 * id in that order, and the Parcel constructor reads them back in the same order.
 */
package com.zenlavo.nbox.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * One member of a shoot. The member screens pass lists of them in intents.
 */
public class MemberBean implements Parcelable, Serializable {
    private String avatar;
    private String real_name;
    private int role_id;
    private int user_id;

    /**
     * The read order here must match writeToParcel; reading in any other order mixes up the
     * strings or shifts the ints.
     */
    protected MemberBean(Parcel in) {
        avatar = in.readString();
        real_name = in.readString();
        role_id = in.readInt();
        user_id = in.readInt();
    }

    /**
     * Android calls CREATOR to rebuild members from a parcel, including each element of a
     * parcelled list.
     */
    public static final Creator<MemberBean> CREATOR = new Creator<MemberBean>() {
        @Override
        public MemberBean createFromParcel(Parcel in) {
            return new MemberBean(in);
        }

        @Override
        public MemberBean[] newArray(int size) {
            return new MemberBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(real_name);
        dest.writeInt(role_id);
        dest.writeInt(user_id);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getReal_name() {
        return real_name;
    }

    public int getRole_id() {
        return role_id;
    }

    public int getUser_id() {
        return user_id;
    }
}
