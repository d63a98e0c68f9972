/*
 * Builds a Retrofit instance for upload calls through a lazily created, synchronized singleton.
 * Each makeRetrofit call makes a fresh OkHttpClient with 30-second read, write and connect
 * timeouts, a socket factory from TLSSocketFactory, body-level logging and an
 * NBoxOssFileInterceptor built from the given app id, key and timestamp. It then pairs that client
 * with RxJava2 call adapters and Gson conversion against Constant.getBaseUrl().
 */
package com.zenlavo.nbox.net

import com.zenlavo.nbox.util.Constant
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit

class AppUploadRetrofitManager private constructor() {

    companion object InstanceHolder {
        private var instance: AppUploadRetrofitManager? = null

        /**
         * Synchronized so two threads calling at once cannot both see null and create separate
         * managers.
         */
        @Synchronized
        fun getInstance(): AppUploadRetrofitManager {
            if (instance == null) instance = AppUploadRetrofitManager()
            return instance!!
        }
    }

    /**
     * Nothing is cached, so a new client and Retrofit are built for every timestamp passed in.
     */
    @Throws(KeyManagementException::class, NoSuchAlgorithmException::class)
    fun makeRetrofit(appId: String, appSerectKey: String, timestamp: String): Retrofit {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        val tlsSocketFactory = TLSSocketFactory()
        val client = OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .sslSocketFactory(tlsSocketFactory, tlsSocketFactory.trustManager)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(NBoxOssFileInterceptor(appId, appSerectKey, timestamp))
                .build()
        val retrofit = Retrofit.Builder()
                .baseUrl(Constant.getBaseUrl())
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        return retrofit
    }
}
