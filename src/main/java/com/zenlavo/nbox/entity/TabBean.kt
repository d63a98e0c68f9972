package com.zenlavo.nbox.entity

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * One tab of a CommonTabLayout, with text only.
 */
class TabBean(private val title: String) : CustomTabEntity {
    override fun getTabTitle(): String {
        return title
    }
}
