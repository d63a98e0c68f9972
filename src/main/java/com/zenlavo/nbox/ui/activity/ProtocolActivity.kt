/*
 * Chooses one of two HTML texts and a matching title from string resources by the webTagKey extra
 * and renders the text in a WebView; back only finishes the screen.
 */
package com.zenlavo.nbox.ui.activity

import android.os.Bundle
import com.zenlavo.nbox.R
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.binding.ProtocolBinding
import com.zenlavo.nbox.util.Constant

/**
 * Shows the user agreement (extra Constant.webTagKey = Constant.userKey) or the privacy policy
 * (Constant.privateProtocol, and any other value). The texts are app resources.
 */
class ProtocolActivity : BaseActivity<ProtocolBinding, BaseViewModel>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_protocol
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        // One flag picks both title and body, so the two always belong to the same document.
        val isUser = intent.getStringExtra(Constant.webTagKey) == Constant.userKey
        binding.title.text = getString(if (isUser) R.string.protocol_user_title else R.string.protocol_private_title)
        val text = getString(if (isUser) R.string.protocol_user_text else R.string.protocol_private_text)
        // Loading the string as data with a null base URL gives the page about:blank as its base;
        // the text/html type makes markup in the resource render.
        binding.webView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null)
    }

    override fun initListener() {
        binding.back.setOnClickListener { finish() }
    }
}
