package com.zenlavo.nbox.entity.box2

import com.google.gson.annotations.SerializedName

/**
 * Parameters of set-video for one stream (0 main, 1 sub), under the keys of the stream settings.
 */
class SendSetVideoBean(
    var stream: Int,

    @SerializedName("is-auto")
    var isAuto: Int,

    var cx: Int,
    var cy: Int,
    var duration: Int,
    var kbps: Int,
    var gop: Int,
    var fourcc: Int,
    var codec: Int,
    var profile: Int,
    var cbrstat: Int,
    var fullrange: Int
)
