package com.zenlavo.nbox.entity;

/**
 * Reply of the taxpayer list; no caller reads a field.
 */
public class TaxPayerListBean {
}
