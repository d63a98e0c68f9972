/*
 * OkHttp interceptor that stamps each request with an app token and timestamp from Constant and an
 * Authorization token read from userInfo preferences on every call.
 */
package com.zenlavo.nbox.net

import android.util.Log

import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.SharedPrefs

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeadInterceptor: Interceptor {
    companion object{
        private const val TAG="HeadInterceptor"
    }
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        val t = System.currentTimeMillis() / 1000 //十位的时间戳
        val appSerectToken = Constant.appSerectToken

        // header() replaces any same-named header, so these values win; method and body pass
        // through unchanged.
        val request1: Request = request.newBuilder()
            .header("appSerectToken", appSerectToken.toString()+"")
            .header("timestamp", Constant.timestamp.toString()+"")
            .header("Authorization", SharedPrefs("userInfo").token ?: "")
            .method(request.method, request.body)
            .build()
        Log.d(TAG,"intercept: ${Constant.timestamp}")
        Log.d(TAG,"intercept:--" + t + " ")

        return chain.proceed(request1)
    }
}
