package com.zenlavo.nbox.entity.box2

/**
 * The envelope of a reply from the box: the serial in command, the method answered, and the
 * method's own reply as a JSON string in result.
 */
class BaseBoxResponseBean {
    var command: String? = null
    var method: String? = null
    var result: String? = null
}
