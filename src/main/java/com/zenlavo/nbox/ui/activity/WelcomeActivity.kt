/*
 * Startup screen that only routes the user elsewhere. During initData it reads the saved token
 * from the "userInfo" preferences and opens LoginActivity when the token is empty, otherwise
 * MainActivity. It then finishes itself, and onDestroy cancels and clears the timer and handler
 * fields.
 */
package com.zenlavo.nbox.ui.activity

import android.os.Bundle
import android.os.Handler
import com.zenlavo.nbox.R
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.binding.ActivityWelcomeBinding
import com.zenlavo.nbox.util.SharedPrefs
import java.util.Timer

class WelcomeActivity : BaseActivity<ActivityWelcomeBinding, BaseViewModel>() {

    private var mTimer: Timer? = null
    private var mHandler: Handler? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
                return R.layout.activity_welcome
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        refreshToken()

    }

    override fun initListener() {

    }

    /**
     * 根据是否已保存token跳转到登录页或主页
     */
    private fun refreshToken(){
        // The empty-string default sends both a never-saved token and a saved empty token to
        // login.
        if (SharedPrefs(this,"userInfo").getValue("token","")==""){
            openActivity(LoginActivity::class.java)
        }else{
            openActivity(MainActivity::class.java)
        }
        // Finishing after the transition keeps the welcome screen off the back stack, so Back
        // never returns here.
        finishAfterTransition()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mTimer != null) {
            mTimer?.cancel()
            mTimer = null
        }
        if (mHandler != null) {
            mHandler = null
        }

    }
}
