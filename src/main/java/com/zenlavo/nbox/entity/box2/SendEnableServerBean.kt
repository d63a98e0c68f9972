package com.zenlavo.nbox.entity.box2

import com.google.gson.annotations.SerializedName

/**
 * Parameters of enable-server: turns the stream server with the given id on (1) or off (0).
 */
class SendEnableServerBean(
    var id: String,

    @SerializedName("is-use")
    var isUse: Int
)
