package com.zenlavo.nbox.entity.box2

/**
 * The envelope of a request published to nbox-transfer/<sn>: the box's serial in command, the
 * method name, and the method's parameters (null when it takes none).
 */
class BaseBoxRequestBean<T>(
    var command: String,
    var method: String,
    var param: T?
)
