package com.zenlavo.nbox.entity.box2

import com.google.gson.annotations.SerializedName

/**
 * Parameters of set-rec-control, under the keys of the rec-control settings.
 */
class SendRecControlBean(
    @SerializedName("mime-type")
    var mimeType: Int,

    @SerializedName("usb-option")
    var usbOption: Int,

    @SerializedName("sd-option")
    var sdOption: Int,

    @SerializedName("root-folder")
    var rootFolder: String,

    @SerializedName("file-prefix")
    var filePrefix: String,

    @SerializedName("time-unit")
    var timeUnit: Int
)
