package com.zenlavo.nbox.entity.box2

/**
 * The reply of a command that only reports success: result 0 means done.
 */
class BoxResultResponseBean {
    var result: Int? = null
}
