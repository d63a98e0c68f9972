/*
 * A login screen whose setup also signs the user out. initData makes the status bar transparent
 * and draws the layout behind it. It then overwrites the stored user fields, resets the Retrofit
 * client and asks ActivityStack to finish the other activities, so opening this screen discards
 * the previous session. A rotating loading overlay can be shown and hidden on demand; its
 * animation is loaded once and cleared on destroy. Every touch first goes through a
 * keyboard-hiding helper.
 */
package com.zenlavo.nbox.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator

import com.gyf.immersionbar.ImmersionBar
import com.zenlavo.nbox.R
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.binding.LoginBinding
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.util.ActivityStack
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.SharedPrefs

class LoginActivity : BaseActivity<LoginBinding, BaseViewModel>() {
    //旋转动画
    var rotateAnimation: Animation? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_login
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        // 设置状态栏
        setupStatusBar()

        super.initData()

        // 清除本地用户数据
        val share = SharedPrefs("userInfo")
        // The fields are overwritten with empty strings and zeros, not removed, so later reads of
        // this "userInfo" store get those values.
        share.apply {
            token = ""
            uId = 0
            uName = ""
            companyName = ""
            singleUId = 0
            identity = 0
            shareUrl = ""
        }

        // 重置retrofit
        RetrofitManager.getInstance().resetRetrofit()

        // 关闭其他activity
        ActivityStack.finishOtherActivities(this)
    }

    private fun setupStatusBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .init()
        // 获取当前Activity的窗口
        val window = window
        // 设置SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN标志
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    override fun initListener() {

    }

    /**
     * 显示加载中LoadingLayout界面
     */
    fun showLoadingLayout() {
        // 显示loading界面主布局
        binding.loadingLayout.visibility = View.VISIBLE
        // The animation is loaded on the first call only and then reused, so later calls just
        // restart the same rotation.
        if (null == rotateAnimation) {
            rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.login_loading_anim)
            //设置匀速旋转
            val lin = LinearInterpolator()
            rotateAnimation?.setInterpolator(lin)
        }
        binding.loadingView.startAnimation(rotateAnimation)
    }

    /**
     * 隐藏加载中LoadingLayout界面
     */
    fun hideLoadingLayout() {
        // This check makes hiding a no-op when the overlay is already gone, so extra calls do no
        // harm.
        if (binding.loadingLayout.visibility == View.VISIBLE) {
            // 隐藏loading界面主布局
            binding.loadingLayout.visibility = View.GONE
            binding.loadingView.clearAnimation()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //停止动态图
        if (null != rotateAnimation) {
            binding.loadingView.clearAnimation()
            rotateAnimation = null
        }
    }

    /**
     * 分发触屏事件
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The helper runs before normal dispatch on every touch, and its result does not change
        // the returned value.
        AndroidUtils.hideKeyboardOnTouch(this, ev, null)
        return super.dispatchTouchEvent(ev)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
