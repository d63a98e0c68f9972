/*
 * Gson maps the integer isPass and newPass to hyphenated JSON keys, while pass keeps its field
 * name as its key.
 */
package com.zenlavo.nbox.entity.box2

import com.google.gson.annotations.SerializedName

class SendSetAppPasswdBean(
    @SerializedName("is-pass")
    var isPass: Int,

    var pass: String,

    @SerializedName("new-pass")
    var newPass: String
)
