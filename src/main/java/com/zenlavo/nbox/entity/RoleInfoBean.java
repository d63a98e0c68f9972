package com.zenlavo.nbox.entity;

/**
 * One role of the role introduction list (RoleIntroAdapter shows name and description).
 */
public class RoleInfoBean {
    private int role_id;
    private String role_name;
    private String description;

    public int getRole_id() {
        return role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getDescription() {
        return description;
    }
}
