package com.zenlavo.nbox.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.zenlavo.nbox.application.NBoxApplication
import com.zenlavo.nbox.event.WxGetInfoEvent
import org.greenrobot.eventbus.EventBus

/**
 * Receives WeChat's answer to a SendAuth request (the SDK starts `<package>.wxapi.WXEntryActivity`)
 * and posts the authorization code as a WxGetInfoEvent for the login screens; a refused or
 * cancelled authorization posts nothing.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NBoxApplication.wxApi?.handleIntent(intent, this)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        NBoxApplication.wxApi?.handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(WxGetInfoEvent(resp.code))
        }
    }
}
