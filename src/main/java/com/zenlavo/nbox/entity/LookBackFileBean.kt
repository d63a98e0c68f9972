package com.zenlavo.nbox.entity

/**
 * One row of the file information list: a label and its value.
 */
data class LookBackFileBean(var key: String, var value: String)
