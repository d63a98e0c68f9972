/*
 * Wraps one company membership, with the company id, the company name and the user id, as a
 * Parcelable so that a list of them can travel in an Intent or Bundle. writeToParcel writes the
 * three fields, and the Parcel constructor reads them back in the same string, string, int order.
 */
package com.zenlavo.nbox.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One company the account belongs to; the company picker gets the list as a Parcelable extra.
 */
public class CompanyInfoBean implements Parcelable {
    private String company_id;
    private String company_name;
    private int user_id;

    public CompanyInfoBean(String company_id, String company_name, int user_id) {
        this.company_id = company_id;
        this.company_name = company_name;
        this.user_id = user_id;
    }

    /**
     * Must match writeToParcel's order. Swapping the two readString calls would silently exchange
     * the id and the name.
     */
    protected CompanyInfoBean(Parcel in) {
        company_id = in.readString();
        company_name = in.readString();
        user_id = in.readInt();
    }

    public static final Creator<CompanyInfoBean> CREATOR = new Creator<CompanyInfoBean>() {
        @Override
        public CompanyInfoBean createFromParcel(Parcel in) {
            return new CompanyInfoBean(in);
        }

        @Override
        public CompanyInfoBean[] newArray(int size) {
            return new CompanyInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(company_id);
        dest.writeString(company_name);
        dest.writeInt(user_id);
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public int getUser_id() {
        return user_id;
    }
}
