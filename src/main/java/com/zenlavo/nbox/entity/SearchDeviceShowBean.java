package com.zenlavo.nbox.entity;

/**
 * A discovered box in the search list.
 */
public class SearchDeviceShowBean {
    private FoundBoxBean foundBoxBean;
    private boolean created; // whether a device record exists for it

    public SearchDeviceShowBean(FoundBoxBean foundBoxBean, boolean created) {
        this.foundBoxBean = foundBoxBean;
        this.created = created;
    }

    public FoundBoxBean getFoundBoxBean() {
        return foundBoxBean;
    }

    public boolean isCreated() {
        return created;
    }
}
