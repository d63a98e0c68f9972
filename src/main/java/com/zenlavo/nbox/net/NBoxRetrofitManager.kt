package com.zenlavo.nbox.net

import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit for one N-Box on the local network: base http://<ip>/ ("host" or
 * "host:port"), the login cookie sent on every request. Box replies carry their own result field,
 * so they go through the plain Gson converter. Callbacks run on the main thread (as in
 * RetrofitManager).
 */
class NBoxRetrofitManager private constructor() {

    companion object InstanceHolder {
        private var instance: NBoxRetrofitManager? = null

        @Synchronized
        @JvmStatic
        fun getInstance(): NBoxRetrofitManager {
            if (instance == null) instance = NBoxRetrofitManager()
            return instance!!
        }
    }

    fun makeRetrofit(ip: String, cookie: String): Retrofit {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        val client = OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(NBoxInterceptor(cookie))
                .build()
        return Retrofit.Builder()
                .baseUrl("http://$ip/")
                .client(client)
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }
}
