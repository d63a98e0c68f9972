package com.zenlavo.nbox.entity;

/**
 * One taxpayer record; no caller reads a field.
 */
public class TaxPayerBean {
}
