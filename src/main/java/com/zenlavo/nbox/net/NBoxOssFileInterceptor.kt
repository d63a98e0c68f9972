/*
 * OkHttp interceptor attaching appId, appSerectKey and timestamp headers, all captured at
 * construction, so the timestamp stays the same for every request.
 */
package com.zenlavo.nbox.net

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class NBoxOssFileInterceptor (var appId:String,var appSerectKey:String,var timestamp:String): Interceptor {


    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        // addHeader keeps any existing appId, possibly duplicating it, while header() replaces the
        // others.
        val request1: Request = request.newBuilder()
            .addHeader("appId", appId)
            .header("appSerectKey", appSerectKey)
            .header("timestamp", timestamp)
            .method(request.method, request.body)
            .build()
        return chain.proceed(request1)
    }
}
