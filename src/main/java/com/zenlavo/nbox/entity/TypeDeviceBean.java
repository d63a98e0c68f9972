package com.zenlavo.nbox.entity;

import java.util.List;

/**
 * A device type that a placement can take.
 */
public class TypeDeviceBean {
    private String name;
    private Object img; // an image address, or a drawable id for the fixed entries
    private List<SupportAppBean> item; // the apps of this type

    public TypeDeviceBean(String name, Object img, List<SupportAppBean> item) {
        this.name = name;
        this.img = img;
        this.item = item;
    }

    public String getName() {
        return name;
    }

    public Object getImg() {
        return img;
    }

    public List<SupportAppBean> getItem() {
        return item;
    }
}
