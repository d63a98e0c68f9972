package com.zenlavo.nbox.entity;

/**
 * One share link of a shoot; no caller reads a field.
 */
public class ShareConfigBean {
}
