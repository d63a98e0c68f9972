package com.zenlavo.nbox.entity

/**
 * The video facts sent as JSON in the "other" field of createNBoxOssFile.
 */
class AppUploadOtherBean(
    var videoFps: String,
    var videoBitrate: String,
    var videoWidth: String,
    var videoHeight: String,
    var videoFormat: String,
    var videoAudioCodec: String,
    var fileFormat: String,
    var fileSize: String,
    var videoDuration: String
)
