package com.zenlavo.nbox.ui.fragment

import com.zenlavo.nbox.ble.BleOperation
import java.util.TimerTask

/**
 *
 * @ProjectName:    NBOX
 * @Package:        com.zenlavo.nbox.ui.fragment
 * @ClassName:      BleListRefreshTask
 * @Description:     定时刷新蓝牙扫描列表
 */
class BleListRefreshTask internal constructor() :
    TimerTask() {
    /**
     * Runs on the Timer's own thread, not the main thread.
     */
    override fun run() {
        BleOperation.getInstance().start()
    }
}
