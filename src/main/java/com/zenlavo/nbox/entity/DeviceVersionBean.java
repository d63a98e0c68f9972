package com.zenlavo.nbox.entity;

import java.util.List;

/**
 * The NBox firmware list; the last entry of each list is the newest.
 */
public class DeviceVersionBean {
    private List<String> a; // firmware file names of A devices, oldest first
    private List<String> d; // firmware file names of D devices, oldest first

    public List<String> getA() {
        return a;
    }

    public List<String> getD() {
        return d;
    }
}
