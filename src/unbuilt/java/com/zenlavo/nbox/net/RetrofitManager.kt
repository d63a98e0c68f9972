package com.zenlavo.nbox.net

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
 * Process-wide holder, reached only through the companion's instance, that caches one Retrofit
 * built by makeRetrofit.
 */
class RetrofitManager private constructor() {

    private var mRetrofit: Retrofit? = null

    /**
     * Built on first read and reused afterwards, so Constant.baseUrl is read only once; later
     * changes to it do not reach the cached Retrofit.
     */
    val retrofit: Retrofit
        get() {
            if (mRetrofit == null) {
                mRetrofit = makeRetrofit()
            }
            return mRetrofit!!
        }

    @Throws(KeyManagementException::class, NoSuchAlgorithmException::class)
    fun make2Retrofit(): Retrofit {
        val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY;
        }
        // Interceptors run in the order added. The logging one sits before HeadInterceptor, so
        // headers added there do not appear in the logged request.
        val client: OkHttpClient = OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .sslSocketFactory(TLSSocketFactory())
            .addInterceptor(loggingInterceptor)
            .addInterceptor(HeadInterceptor())
            .build();
        val retrofit = Retrofit.Builder()
            .baseUrl(Constant.baseUrl)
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
        val retrofit = Retrofit.Builder()
            .baseUrl(Constant.baseUrl)
            .client(client)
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
            @Synchronized get() {
                if (mRetrofitManager == null) {
                    mRetrofitManager = RetrofitManager()
                }
                return mRetrofitManager!!
            }
    }
}
