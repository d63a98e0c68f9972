/*
 * Holds the account's storage figures, project counts and plan level as read-only values.
 */
package com.zenlavo.nbox.entity;

/**
 * The account's storage, project quota and plan.
 */
public class ResourceInfoBean {
    private long storage_max;
    private long used_storage;
    /**
     * A boxed Long, unlike the other storage fields, so it can be null; unboxing it without a
     * check throws NullPointerException.
     */
    private Long shoot_storage;
    private int shoot_number;
    private int total_project_number; // 9999 or more: unlimited
    private int project_number;
    /**
     * Kept as a string, so it must be parsed into a number before it can be compared with 0.
     */
    private String vip_failure_time; // epoch seconds, 0 means no expiry
    private int vip_level;

    public long getStorage_max() {
        return storage_max;
    }

    public long getUsed_storage() {
        return used_storage;
    }

    public Long getShoot_storage() {
        return shoot_storage;
    }

    public int getShoot_number() {
        return shoot_number;
    }

    public int getTotal_project_number() {
        return total_project_number;
    }

    public int getProject_number() {
        return project_number;
    }

    public String getVip_failure_time() {
        return vip_failure_time;
    }

    public int getVip_level() {
        return vip_level;
    }
}
