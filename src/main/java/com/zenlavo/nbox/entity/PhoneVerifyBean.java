package com.zenlavo.nbox.entity;

/**
 * Result of checking a phone number or email while binding WeChat.
 */
public class PhoneVerifyBean {
    private int is_register;
    private int is_union;

    public int is_register() {
        return is_register;
    }

    public int is_union() {
        return is_union;
    }
}
