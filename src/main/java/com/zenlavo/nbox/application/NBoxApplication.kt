/*
 * Holds process-wide state for the app. onCreate stores the application context in a companion
 * field, then starts crash reporting, analytics and the chat-app API, and keeps that API's handle
 * in wxApi. Every companion accessor reads the stored context, so none should be called before
 * onCreate runs; the ones that use !! throw while it is still null. One video caching proxy per
 * application instance is created lazily by getProxy and then reused.
 */
package com.zenlavo.nbox.application

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import com.danikula.videocache.HttpProxyCacheServer
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.commonsdk.UMConfigure
import com.zenlavo.nbox.ui.activity.LoginActivity
import com.zenlavo.nbox.util.Constant

class NBoxApplication : Application() {
    companion object {
        private const val TAG = "NBoxApplication"
        var wxApi: IWXAPI? = null
        var mApplication: Context? = null
        fun getProxy(context: Context): HttpProxyCacheServer? {
            // This cast throws ClassCastException if the manifest's Application class is not
            // NBoxApplication.
            val application: NBoxApplication = context.applicationContext as NBoxApplication
            // The first call builds the proxy and stores it on the application, and later calls
            // return that same server.
            return if (application.proxy == null) {
                application.newProxy().also {
                    application.proxy = it
                }
            } else {
                application.proxy
            }
        }

        fun getResourcesString( strid:Int):String?{
            var str: String? = ""
            // Ids of zero or below give back the empty string, and an unset context gives null
            // instead of throwing.
            if (strid > 0){
                str = mApplication?.applicationContext?.getString(strid)
            }
            return str
        }
        fun getString(strid: Int): String = mApplication!!.getString(strid)

        /**
         * The same as applicationContext below: it returns null before onCreate and never throws.
         */
        fun getApplicationContext():Context?{
            if (mApplication != null){
                return mApplication!!
            }
            return null
        }

        // Other names callers use for the application context.
        @get:JvmName("applicationContextProperty")
        val applicationContext: Context? get() = mApplication
        fun getInstance(): Context = mApplication!!
        fun getApp(): Context = mApplication!!
        fun appContext(): Context = mApplication!!

        /**
         * Opens the login screen as a new task on top of an empty stack; LoginActivity clears the
         * stored session. Called when the server answers that the session is no longer valid.
         */
        fun toLoginActivity(activity: Activity) {
            val intent = Intent(activity, LoginActivity::class.java)
            // NEW_TASK together with CLEAR_TASK empties the existing task, so pressing back from
            // login cannot return to the screens that were open before.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(intent)
        }
    }

    private var proxy: HttpProxyCacheServer? = null

    override fun onCreate() {
        super.onCreate()
        // This is set before the SDK setup calls because every companion accessor depends on it.
        mApplication = this.applicationContext
        initBugly()
        initUmeng()
    }

    private fun initUmeng() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_KEY")
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
        wxApi?.registerApp("YOUR_WX_APP_ID")
    }

    private fun initBugly() {
        CrashReport.initCrashReport(this,Constant.BUGLY_APPKEYNEW,true)
    }
    private fun newProxy(): HttpProxyCacheServer{
        return HttpProxyCacheServer(this)
    }
}
