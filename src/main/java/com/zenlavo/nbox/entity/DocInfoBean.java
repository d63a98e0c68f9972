package com.zenlavo.nbox.entity;

/**
 * A file's review state after it was changed.
 */
public class DocInfoBean {
    private int doc_id;
    private int review;

    public int getDoc_id() {
        return doc_id;
    }

    public int getReview() {
        return review;
    }
}
