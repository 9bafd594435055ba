/*
 * Builds one shared Retrofit client for ApiService whose OkHttp interceptor adds app, user and
 * device headers to every request. The constructor runs initRetrofit, which builds the
 * OkHttpClient first and then the Retrofit instance on top of it, with Gson conversion and RxJava2
 * call adapters. Callers go through getInstance and then getApi to get a service proxy.
 */
package com.elrodex.common.model

import com.elrodex.common.BaseApp
import com.elrodex.common.helper.getChannel
import com.elrodex.common.helper.getDeviceBrand
import com.elrodex.common.helper.getDeviceModel
import com.elrodex.common.helper.getDeviceOS
import com.elrodex.common.helper.getDeviceOSVersion
import com.elrodex.common.helper.getPackageVersion
import com.elrodex.common.utils.SPUtil
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitService(packageName: String) {
    private var mRetrofit: Retrofit? = null
    /**
     * Set in initRetrofit during construction, so it is ready before any getApi call.
     */
    private lateinit var client: OkHttpClient

    init {
        initRetrofit(packageName)
    }

    companion object {
        @Volatile
        private var instance: RetrofitService? = null
        /**
         * Only the first caller's packageName is used; later calls return the existing instance whatever
         * they pass. The volatile field and the second null check inside the lock stop concurrent
         * first calls from building two instances.
         */
        fun getInstance(packageName: String): RetrofitService? {
            if (instance == null) {
                synchronized(RetrofitService::class.java) {
                    if (instance == null) {
                        instance = RetrofitService(packageName)
                    }
                }
            }
            return instance
        }
    }

    private fun initRetrofit(packageName: String) {
        val okHttpBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
        // Runs on each request, so values such as userId are read at send time; with no stored
        // user the header carries the text null.
        okHttpBuilder.addInterceptor { chain ->
            val request = chain.request()
            //添加自定义参数
            val newRequest = request.newBuilder()
                .addHeader("packageName", packageName)
                .addHeader(
                    "packageVersion",
                    getPackageVersion(BaseApp.app)
                )
                .addHeader("userId", SPUtil.user?.userId.toString())
                .addHeader("channel", getChannel(BaseApp.app))
                .addHeader("deviceType", this.getDeviceBrand())
                .addHeader("phoneModel", this.getDeviceModel())
                .addHeader("phoneOs", this.getDeviceOS())
                .addHeader("phoneOsVersion", this.getDeviceOSVersion())
                .addHeader("userType", "1")
                .build()
            // Proceeds with the rebuilt request; passing the original would drop the added
            // headers.
            chain.proceed(newRequest)
        }
        // Only the connect timeout is set here; read and write timeouts keep OkHttp defaults.
        okHttpBuilder.connectTimeout(10, TimeUnit.SECONDS)
        client = okHttpBuilder.build()
        val builder = Retrofit.Builder().baseUrl(ApiService.baseUrl)
        mRetrofit = builder.client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    /**
     * Creates a new proxy on each call; mRetrofit is always set by init, so the non-null assertion
     * holds.
     */
    internal fun getApi(): ApiService {
        return mRetrofit!!.create(ApiService::class.java)
    }
}
