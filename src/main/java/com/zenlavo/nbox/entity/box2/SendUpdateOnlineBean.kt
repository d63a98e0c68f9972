package com.zenlavo.nbox.entity.box2

/**
 * Parameters of update-online: where the box downloads the firmware and its checksum.
 */
class SendUpdateOnlineBean(var url: String, var md5: String)
