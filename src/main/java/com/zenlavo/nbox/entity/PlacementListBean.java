package com.zenlavo.nbox.entity;

import java.util.List;

/**
 * The placements of a shoot and the caller's role in it.
 */
public class PlacementListBean {
    private List<PlacementBean> list;
    private int my_role_id;

    public List<PlacementBean> getList() {
        return list;
    }

    public int getMy_role_id() {
        return my_role_id;
    }
}
