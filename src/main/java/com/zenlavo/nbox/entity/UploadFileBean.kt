/*
 * Mutable data class holding two nullable beans plus a path, an integer plan and a project name.
 */
package com.zenlavo.nbox.entity

data class UploadFileBean(
    var uploadFileBean: FileStatusBean?,
    var mediaFileBean: BoxMediaFilesBean.MediaFile?,

    var path: String,
    var plan: Int,
    var projectName: String
)
