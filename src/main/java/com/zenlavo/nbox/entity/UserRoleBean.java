/*
 * Holds the role introduction list, nested under Show, together with an md5 string that comes with
 * it.
 */
package com.zenlavo.nbox.entity;

import java.util.List;

/**
 * The role introduction list and its checksum.
 */
public class UserRoleBean {
    /**
     * A checksum string handed back as is. Nothing in this class computes or checks it.
     */
    private String md5;
    private Show show;

    public String getMd5() {
        return md5;
    }

    public Show getShow() {
        return show;
    }

    public static class Show {
        private List<RoleInfoBean> role;

        public List<RoleInfoBean> getRole() {
            return role;
        }
    }
}
