/*
 * Gson maps the single string field to the hyphenated JSON key named in its annotation.
 */
package com.zenlavo.nbox.entity.box2

import com.google.gson.annotations.SerializedName

class SendSDIAncTriggerBean(
    @SerializedName("sdi-anc-trigger-id")
    var sdiAncTriggerId: String
)
