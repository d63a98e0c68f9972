/*
 * Carries the account totals: recorded file count and size, live time used, and placement count.
 */
package com.zenlavo.nbox.entity;

/**
 * The account's recording and live totals.
 */
public class ShootStatisticsBean {
    private int record_file_count;
    private long live_used_time; // seconds
    private int placement_count;
    /**
     * Boxed, unlike the other totals, so it stays null when unset. Unboxing it to a long in caller
     * code would then throw.
     */
    private Long record_file_size;

    public int getRecord_file_count() {
        return record_file_count;
    }

    public long getLive_used_time() {
        return live_used_time;
    }

    public int getPlacement_count() {
        return placement_count;
    }

    public Long getRecord_file_size() {
        return record_file_size;
    }
}
