/*
 * Keeps a single, lazily created Retrofit setup for TestApi. The constructor runs init once, which
 * sets a fixed base URL, the RxJava2 call adapter and the Gson converter. It then gives OkHttp
 * 60-second read, connect and write timeouts plus a basic logging interceptor, and creates the
 * TestApi proxy that getBaseApi returns.
 */
package com.quavonex.course.network;

import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class TestNetwork {
    private static TestNetwork instance;

    protected Retrofit.Builder builder;
    protected OkHttpClient.Builder clientBuilder;
    protected Retrofit retrofit;

    private TestApi baseApi;

    private static final String BASE_URL = "http://test.edu-app.example/mobileApp/";

    protected TestNetwork() {
        init();
    }

    public static TestNetwork getInstance() {
        if (instance == null) {
            instance = new TestNetwork();
        }
        return instance;
    }

    /**
     * Overriding init is possible, but it runs from the superclass constructor, so the override
     * sees a subclass's own fields still at their default values.
     */
    protected void init() {
        builder = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());

        // add logging as last interceptor
        LoggingInterceptor interceptor = new LoggingInterceptor.Builder()
                .setLevel(Level.BASIC)
                .log(5)
                .request("Request")
                .response("Response")
                .build();

        clientBuilder = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(interceptor);
        // The proxy is built from the builders as they stand now, so later changes to builder or
        // clientBuilder do not reach it unless init runs again.
        baseApi = builder.client(clientBuilder.build()).build().create(TestApi.class);

    }


    public TestApi getBaseApi() {
        return baseApi;
    }


}
