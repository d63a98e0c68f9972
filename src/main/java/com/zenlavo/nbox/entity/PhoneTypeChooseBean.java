/*
 * Holds one phone type choice: an image resource id, a display name and a selected flag, all
 * read-only through getters.
 */
package com.zenlavo.nbox.entity;

/**
 * One choice of the phone type list.
 */
public class PhoneTypeChooseBean {
    private boolean select;
    private int phone_img;
    private String phone_name;

    public int getPhone_img() {
        return phone_img;
    }

    public String getPhone_name() {
        return phone_name;
    }

    public boolean isSelect() {
        return select;
    }
}
