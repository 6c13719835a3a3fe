/*
 * Builds the app's Retrofit services against the base URL from AppData, with RxJava2 call
 * adapting, Gson conversion and 60-second timeouts. Requests on the shared client carry the cookie
 * stored in AppData, which is read afresh on each call. Services from createLoginApi instead
 * capture the TOKEN segment of a response's Set-Cookie header and store it in AppData, so a login
 * call feeds every later request. One instance is cached in the companion object.
 */
package com.quavonex.common.network

import com.ihsanbal.logging.Level
import com.ihsanbal.logging.Logger
import com.ihsanbal.logging.LoggingInterceptor
import com.quavonex.common.app.AppData
import com.quavonex.common.util.Log
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class BaseNetwork {

    private val builder: Retrofit.Builder

    private val loggingInterceptor: LoggingInterceptor

    private var clientBuilder: OkHttpClient.Builder

    private val retrofit: Retrofit

    init {
        builder = Retrofit.Builder()
            .baseUrl(AppData.getInstance().baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())

        loggingInterceptor = LoggingInterceptor.Builder()
            .setLevel(Level.BASIC)
            .log(5)
            .request("Api-Request")
            .response("Api-Response")
            .logger(object : Logger {
                override fun log(level: Int, tag: String?, msg: String?) {
                    Log.w(tag, msg)
                }
            })
            .build()

        // The cookie interceptor is added before the logger, so logged requests already show the
        // Cookie header.
        clientBuilder = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(setCookieInterceptor())
            .addInterceptor(loggingInterceptor)
        retrofit = builder.client(clientBuilder.build()).build()
    }

    private fun setCookieInterceptor(): Interceptor {
        return Interceptor { chain ->
            val cookie = AppData.getInstance().cookie
            Log.d("ccc", "BaseNetwork.setCookieInterceptor: cookie present = ${cookie.isNotEmpty()}")
            val request = chain.request().newBuilder()
            // An empty cookie, as before login, sends no Cookie header.
            if (cookie.isNotEmpty()) {
                request.addHeader("Cookie", cookie)
            }
            return@Interceptor chain.proceed(request.build())
        }
    }

    fun <T> create(service: Class<T>): T {
        return retrofit.create(service)
    }

    /**
     * This runs after init, in declaration order, so builder and clientBuilder are ready. It
     * builds its own client and Retrofit, separate from retrofit.
     */
    val baseApi: BaseApi = builder.client(clientBuilder.build()).build().create(BaseApi::class.java)

    fun <T> createLoginApi(service: Class<T>): T {
        // This sets a new client on the shared builder. retrofit and baseApi were already built,
        // so they keep their own clients.
        return builder.client(
            OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(getCookieInterceptor())
                .addInterceptor(loggingInterceptor)
                .build()
        ).build().create(service)
    }


    private fun getCookieInterceptor(): Interceptor {
        return Interceptor { chain ->
            val request = chain.request().newBuilder()
            val response = chain.proceed(request.build())
            parseCookie(response.headers)
            return@Interceptor response
        }
    }

    private fun parseCookie(headers: Headers) {
        // OkHttp returns the last Set-Cookie value. "TOKEN=abc; Path=/" yields "TOKEN=abc", and a
        // header with no TOKEN segment leaves the stored cookie unchanged.
        val cookieStrings = headers["Set-Cookie"]
        if (cookieStrings.isNullOrEmpty()) return
        cookieStrings.split(";")
            .firstOrNull { it.contains("TOKEN=") }
            ?.let {
                AppData.getInstance().cookie = it
            }
    }

    companion object {

        private var holder: BaseNetwork? = null

        fun getInstance(): BaseNetwork {
            var network = holder
            if (network == null) {
                network = BaseNetwork()
                holder = network
            }
            return network
        }

        val instance: BaseNetwork
            /**
             * Java callers see this getter as instance(), and it returns the same cached object as
             * getInstance.
             */
            @JvmName("instance") get() = getInstance()
    }
}
