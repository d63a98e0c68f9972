/*
 * Holds the account profile fields and can flatten them into a Parcel, so the object can pass
 * between Android components. Instances come either from the nine-argument constructor or from
 * CREATOR when a Parcel is unpacked, and the Parcel constructor rebuilds the object by reading the
 * fields back in exactly the order writeToParcel writes them.
 */
package com.zenlavo.nbox.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in account's profile (user/accountInfo). Travels to PerfectInfoFragment in a bundle.
 */
public class AccountInfoBean implements Parcelable {
    private String avatar;
    private String nickname;
    private String phone;
    private String email;
    private int sex;
    private int age;
    private String introduce;
    private int has_password; // 1: a password is set, 0: none
    private int user_id;

    public AccountInfoBean(String avatar, String nickname, String phone, String email, int sex, int age, String introduce, int has_password, int user_id) {
        this.avatar = avatar;
        this.nickname = nickname;
        this.phone = phone;
        this.email = email;
        this.sex = sex;
        this.age = age;
        this.introduce = introduce;
        this.has_password = has_password;
        this.user_id = user_id;
    }

    /**
     * Reads strings and ints in the same sequence as writeToParcel: avatar, nickname, phone,
     * email, sex, age, introduce, has_password, user_id. Reordering or adding a field on one side
     * only shifts every later read onto the wrong value.
     */
    protected AccountInfoBean(Parcel in) {
        avatar = in.readString();
        nickname = in.readString();
        phone = in.readString();
        email = in.readString();
        sex = in.readInt();
        age = in.readInt();
        introduce = in.readString();
        has_password = in.readInt();
        user_id = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     * createFromParcel hands the Parcel to the protected constructor, and newArray supplies typed
     * arrays.
     */
    public static final Creator<AccountInfoBean> CREATOR = new Creator<AccountInfoBean>() {
        @Override
        public AccountInfoBean createFromParcel(Parcel in) {
            return new AccountInfoBean(in);
        }

        @Override
        public AccountInfoBean[] newArray(int size) {
            return new AccountInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because only strings and ints are written and the Parcel holds no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(nickname);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeInt(sex);
        dest.writeInt(age);
        dest.writeString(introduce);
        dest.writeInt(has_password);
        dest.writeInt(user_id);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public int getHas_password() {
        return has_password;
    }
}
