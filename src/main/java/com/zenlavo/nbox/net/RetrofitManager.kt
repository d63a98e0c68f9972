package com.zenlavo.nbox.net

import android.os.Handler
import android.os.Looper
import com.zenlavo.nbox.util.Constant
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Process-wide holder, reached through the companion's instance or getInstance(), that caches one
 * Retrofit built by makeRetrofit.
 */
class RetrofitManager private constructor() {

    private var mRetrofit: Retrofit? = null

    /**
     * Built on first read and reused afterwards, so the base URL is read only once; a later change
     * to it reaches requests after resetRetrofit().
     */
    val retrofit: Retrofit
        @JvmName("retrofitProp") get() {
            if (mRetrofit == null) {
                mRetrofit = makeRetrofit()
            }
            return mRetrofit!!
        }

    fun getRetrofit(): Retrofit = retrofit

    /**
     * Drops the cached Retrofit, so the next read rebuilds it on the current base URL.
     */
    fun resetRetrofit() {
        mRetrofit = null
    }

    @Throws(KeyManagementException::class, NoSuchAlgorithmException::class)
    fun make2Retrofit(): Retrofit {
        val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY;
        }
        // Interceptors run in the order added. The logging one sits before HeadInterceptor, so
        // headers added there do not appear in the logged request.
        val tlsSocketFactory = TLSSocketFactory()
        val client: OkHttpClient = OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .sslSocketFactory(tlsSocketFactory, tlsSocketFactory.trustManager)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(HeadInterceptor())
            .build();
        val retrofit = Retrofit.Builder()
            .baseUrl(Constant.getBaseUrl())
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build();
        return retrofit;
    }

    private fun makeRetrofit(): Retrofit {
        val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY;
        }
        val client: OkHttpClient = OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(HeadInterceptor())
            .retryOnConnectionFailure(true)
            .build();
        // Callbacks on the main thread, as Retrofit does on Android, also where it cannot tell it
        // is on Android (Robolectric): the callers set LiveData values in them.
        val retrofit = Retrofit.Builder()
            .baseUrl(Constant.getBaseUrl())
            .client(client)
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MyGsonConverterFactory.create())
            .build();
        return retrofit;
    }

    companion object {

        private var mRetrofitManager: RetrofitManager? = null

        val instance: RetrofitManager
            /**
             * Synchronized so that concurrent first calls create only one manager.
             */
            @JvmName("instanceProp") @Synchronized get() {
                if (mRetrofitManager == null) {
                    mRetrofitManager = RetrofitManager()
                }
                return mRetrofitManager!!
            }

        @JvmStatic
        fun getInstance(): RetrofitManager = instance
    }
}
