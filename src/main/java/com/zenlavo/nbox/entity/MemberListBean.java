package com.zenlavo.nbox.entity;

import java.util.List;

/**
 * The members of a shoot.
 */
public class MemberListBean {
    private List<MemberBean> list;

    public List<MemberBean> getList() {
        return list;
    }
}
