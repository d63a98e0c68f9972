package com.zenlavo.nbox.entity;

/**
 * Reply of the box's get-users command; no caller reads a field.
 */
public class GetUsersBean {
}
