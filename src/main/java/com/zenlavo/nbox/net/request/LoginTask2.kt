package com.zenlavo.nbox.net.request

import android.os.AsyncTask
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

/**
 * Logs in to an N-Box: GET of the login URL (http://<box>/usapi?method=login&id=...&pass=...).
 * The result is the session cookie the box sets ("name=value; ..."), "" when the box refuses the
 * login, "socketTimerOut" when it does not answer in time, null on any other failure.
 */
class LoginTask2 : AsyncTask<String, Void, String?>() {

    private var listener: LoginListener? = null

    fun setListener(listener: LoginListener) {
        this.listener = listener
    }

    override fun onPreExecute() {
        listener?.onStart()
    }

    override fun doInBackground(vararg params: String): String? {
        val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
        return try {
            client.newCall(Request.Builder().url(params[0]).build()).execute().use { response ->
                val body = response.body?.string().orEmpty()
                if (!response.isSuccessful) return@use ""
                val json = JsonParser.parseString(body)
                val refused = json.isJsonObject && json.asJsonObject.has("result") && json.asJsonObject.get("result").asInt != 0
                if (refused) {
                    ""
                } else {
                    response.headers("Set-Cookie").joinToString("; ") { it.substringBefore(';').trim() }
                }
            }
        } catch (e: SocketTimeoutException) {
            "socketTimerOut"
        } catch (e: Exception) {
            null
        }
    }

    override fun onPostExecute(result: String?) {
        listener?.onResult(result)
    }

    interface LoginListener {
        fun onStart()
        fun onResult(result: String?)
    }
}
