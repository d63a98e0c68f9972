package com.zenlavo.nbox.entity

/**
 * 分享信息
 */
class ShareInfoBean(
    var shoot_number: String,
    var placement_ids: String,
    var is_open: Int,
    var password: Int,
    var code: String,
    var name: String,
    var is_live: Int,
    var doc_tag: String,
    var login_check: Int,
    var is_download: Int,
    var screen_num: String,
)
