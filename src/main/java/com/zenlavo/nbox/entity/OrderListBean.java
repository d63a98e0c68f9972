package com.zenlavo.nbox.entity;

/**
 * One order; no caller reads a field.
 */
public class OrderListBean {
}
