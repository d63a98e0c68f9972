package com.zenlavo.nbox.entity;

/**
 * Reply of createProject: the new shoot's number (Box2CreateProjectPlacementActivity creates its
 * first placement under it).
 */
public class ResultShootBean {
    private String shoot_number;

    public String getShoot_number() {
        return shoot_number;
    }
}
