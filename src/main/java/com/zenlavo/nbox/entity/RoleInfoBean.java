package com.zenlavo.nbox.entity;

/**
 * One role of the role introduction list; no caller reads a field.
 */
public class RoleInfoBean {
}
