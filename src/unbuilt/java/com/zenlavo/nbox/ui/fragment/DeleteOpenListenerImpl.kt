/*
 * Adapter delete-button callback; deleteBtState receives the open state and a position but
 * performs no action.
 */
package com.zenlavo.nbox.ui.fragment

import com.zenlavo.nbox.adapter.DeviceShowAdapter

/**
 *
 * @ProjectName:    NBOX
 * @Package:        com.zenlavo.nbox.ui.fragment
 * @ClassName:      DeleteOpenListenerImpl
 */
class DeleteOpenListenerImpl internal constructor() : DeviceShowAdapter.OnDeleteOpenListener {

    override fun deleteBtState(isOpen: Boolean, position: Int) {

    }
}
