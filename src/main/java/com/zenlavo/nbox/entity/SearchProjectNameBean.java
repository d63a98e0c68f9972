/*
 * Holds the lookup result for a device serial: the placement's id and name, the shoot's id and
 * name, and a numeric user id, all read-only.
 */
package com.zenlavo.nbox.entity;

/**
 * The shoot and placement a device serial is bound to.
 */
public class SearchProjectNameBean {
    /**
     * The placement and shoot ids come as strings, while user_id is an int.
     */
    private String placement_id;
    private String placement_name;
    private String shoot_id;
    private String shoot_name;
    private int user_id;

    public String getPlacement_id() {
        return placement_id;
    }

    public String getPlacement_name() {
        return placement_name;
    }

    public String getShoot_id() {
        return shoot_id;
    }

    public String getShoot_name() {
        return shoot_name;
    }

    public int getUser_id() {
        return user_id;
    }
}
