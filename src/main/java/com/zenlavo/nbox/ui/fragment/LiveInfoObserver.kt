/*
 * Singleton observer of live-info responses: on a successful response it passes the payload's
 * cover_img and the response's msg to DeviceConfigDBManager.setImg.
 */
package com.zenlavo.nbox.ui.fragment

import androidx.lifecycle.Observer
import com.zenlavo.nbox.database.DeviceConfigDBManager
import com.zenlavo.nbox.entity.LiveInfoBean
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.Constant

/**
 *
 * @ProjectName:    NBOX
 * @Package:        com.zenlavo.nbox.ui.fragment
 * @ClassName:      LiveInfoObserver
 * @Description:     直播信息请求成功后保存封面图
 */

object LiveInfoObserver : Observer<BaseResponse<LiveInfoBean>> {

    override fun onChanged(t: BaseResponse<LiveInfoBean>?) {
        // For a null response or any non-success code, this observer writes nothing.
        if (t != null && t.code == Constant.msg_success) {
            val liveInfo = t.data
            DeviceConfigDBManager.getInstance()
                .setImg(liveInfo.cover_img, t.msg)
        }
    }
}
