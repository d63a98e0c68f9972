package com.zenlavo.nbox.entity;

/**
 * The plain reply of a box command.
 */
public class NBoxNormalBean {
    private int result; // 0: done

    public NBoxNormalBean(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
