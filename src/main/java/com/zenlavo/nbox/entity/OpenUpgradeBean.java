package com.zenlavo.nbox.entity;

/**
 * Reply of UploadUtil.upload; no caller reads a field.
 */
public class OpenUpgradeBean {
}
