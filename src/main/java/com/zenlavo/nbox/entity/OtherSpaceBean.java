package com.zenlavo.nbox.entity;

/**
 * A size as a number and its unit (MB, GB).
 */
public class OtherSpaceBean {
    private int num;
    private String unit;

    public OtherSpaceBean(int num, String unit) {
        this.num = num;
        this.unit = unit;
    }

    public int getNum() {
        return num;
    }

    public String getUnit() {
        return unit;
    }
}
