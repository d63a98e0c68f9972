/*
 * OkHttp interceptor that sets the Cookie header to the string given at construction, replacing
 * any Cookie already on the request, then forwards it.
 */
package com.zenlavo.nbox.net

import android.util.Log

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class NBoxInterceptor (var cookie:String): Interceptor {
    companion object{
        private const val TAG="NBoxInterceptor"
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        val request =  chain.request()
        // Seconds since epoch, used only in the log below.
        val t = System.currentTimeMillis() / 1000 //十位的时间戳

        val request1: Request = request.newBuilder()
            .header("Cookie", cookie)
            .method(request.method, request.body)
            .build()
        Log.d(TAG,"intercept:--" + t + " ")

        return chain.proceed(request1)
    }
}
