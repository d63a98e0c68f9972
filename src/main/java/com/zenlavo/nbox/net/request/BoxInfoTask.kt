/*
 * Runs one get-info request on a background thread. onPreExecute reports the start on the main
 * thread. doInBackground builds a Retrofit client for the ip and cookie of the first parameter and
 * runs the call synchronously. onPostExecute then hands the parsed body to the listener, back on
 * the main thread.
 */
package com.zenlavo.nbox.net.request

import android.os.AsyncTask
import com.zenlavo.nbox.api.DeviceApi
import com.zenlavo.nbox.entity.BoxInfoBean
import com.zenlavo.nbox.entity.NBoxInfoStateBean
import com.zenlavo.nbox.net.NBoxRetrofitManager

/**
 * Reads the box's product information (get-info: serial number, firmware version, ...); the
 * listener gets null when the box cannot be reached.
 */
class BoxInfoTask : AsyncTask<NBoxInfoStateBean, Void, BoxInfoBean?>() {

    /**
     * Must be set before execute(); while it is null, the start and result callbacks are dropped.
     */
    private var listener: BoxInfoListener? = null

    fun setListener(listener: BoxInfoListener) {
        this.listener = listener
    }

    override fun onPreExecute() {
        listener?.onStart()
    }

    override fun doInBackground(vararg params: NBoxInfoStateBean): BoxInfoBean? {
        return try {
            // Retrofit's body() is null for a non-2xx reply, so an HTTP error also reaches the
            // listener as null.
            NBoxRetrofitManager.getInstance().makeRetrofit(params[0].ip, params[0].cookie)
                .create(DeviceApi::class.java).getInfo("get-info").execute().body()
        } catch (e: Exception) {
            // Any exception, including an empty params array, also ends as null, so the listener
            // cannot tell these cases apart.
            null
        }
    }

    override fun onPostExecute(result: BoxInfoBean?) {
        listener?.onResult(result)
    }

    interface BoxInfoListener {
        fun onResult(boxInfoBean: BoxInfoBean?)
        fun onStart()
    }
}
