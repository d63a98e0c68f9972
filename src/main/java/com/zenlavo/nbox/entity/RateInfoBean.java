package com.zenlavo.nbox.entity;

/**
 * One rate; no caller reads a field.
 */
public class RateInfoBean {
}
