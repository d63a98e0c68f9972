package com.zenlavo.nbox.entity

/**
 * One entry of the home type list: an image resource and its label.
 */
data class HomeTypeBean(var img: Int, var name: String)
