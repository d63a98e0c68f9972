package com.zenlavo.nbox.entity;

/**
 * Reply of createProject; no caller reads a field.
 */
public class CreateProjectBean {
}
