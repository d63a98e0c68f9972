package com.zenlavo.nbox.entity

/**
 * A video file found in a folder: its name and size in bytes.
 */
data class FileBean(var fileName: String, var fileSize: Long)
