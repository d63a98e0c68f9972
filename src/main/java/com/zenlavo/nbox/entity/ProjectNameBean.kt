package com.zenlavo.nbox.entity

/**
 * One project in the project name picker and whether it is chosen.
 */
data class ProjectNameBean(var projectName: String, var isSelect: Boolean)
