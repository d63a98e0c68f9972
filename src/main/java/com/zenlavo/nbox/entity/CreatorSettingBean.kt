package com.zenlavo.nbox.entity

/**
 * One row of the project permission list: its label and who holds it ("1".."4").
 */
data class CreatorSettingBean(var permissionName: String, var permissionState: String)
