package com.zenlavo.nbox.entity;

import java.util.List;

/**
 * The caller's shoots, grouped by the caller's role in them; a group is null when empty.
 */
public class ShootListBean {
    private List<ShootBean> owner;
    private List<ShootBean> manager;
    private List<ShootBean> shooter;
    private List<ShootBean> checker;
    private List<ShootBean> creator;
    private List<ShootBean> admin;

    public List<ShootBean> getOwner() {
        return owner;
    }

    public List<ShootBean> getManager() {
        return manager;
    }

    public List<ShootBean> getShooter() {
        return shooter;
    }

    public List<ShootBean> getChecker() {
        return checker;
    }

    public List<ShootBean> getCreator() {
        return creator;
    }

    public List<ShootBean> getAdmin() {
        return admin;
    }
}
