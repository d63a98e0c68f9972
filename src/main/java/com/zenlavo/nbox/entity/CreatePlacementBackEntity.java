package com.zenlavo.nbox.entity;

/**
 * Result of creating a placement: the shoot it belongs to.
 */
public class CreatePlacementBackEntity {
    private String project_number;

    public String getProject_number() {
        return project_number;
    }
}
