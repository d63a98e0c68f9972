package com.zenlavo.nbox.entity

import java.io.File

/**
 * One progress report of the app download: state 0 done (file set), 1 downloading (progress in
 * percent), -1 failed (err set).
 */
data class AppUpdateInfo(
    var file: File?,
    var state: Int,
    var progress: Int,
    var err: String
)
