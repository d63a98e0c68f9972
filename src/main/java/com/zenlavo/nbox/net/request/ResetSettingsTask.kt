package com.zenlavo.nbox.net.request

import android.os.AsyncTask
import com.zenlavo.nbox.api.DeviceApi
import com.zenlavo.nbox.entity.BoxStatusBean
import com.zenlavo.nbox.entity.ResetDeviceBean
import com.zenlavo.nbox.net.NBoxRetrofitManager

/**
 * Resets the box to its factory settings (reset-settings); the callback gets the box's reply
 * (result 0 = done), or null when the box cannot be reached.
 */
class ResetSettingsTask : AsyncTask<ResetDeviceBean, Void, BoxStatusBean?>() {

    private var callback: Callback2? = null

    fun setListener(callback: Callback2) {
        this.callback = callback
    }

    override fun onPreExecute() {
        callback?.onStart()
    }

    override fun doInBackground(vararg params: ResetDeviceBean): BoxStatusBean? {
        return try {
            NBoxRetrofitManager.getInstance().makeRetrofit(params[0].ip, params[0].cookie)
                .create(DeviceApi::class.java).resetSettings("reset-settings").execute().body()
        } catch (e: Exception) {
            null
        }
    }

    override fun onPostExecute(result: BoxStatusBean?) {
        callback?.onStatus(result)
    }

    interface Callback2 {
        fun onStatus(status: BoxStatusBean?)
        fun onStart()
    }
}
