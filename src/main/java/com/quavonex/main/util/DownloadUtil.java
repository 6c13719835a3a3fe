/*
 * Downloads one URL to a file and reports the outcome on the main thread. Each call builds its own
 * OkHttp client, with 60-second timeouts, basic logging and ProgressManager wrapping, plus its own
 * Retrofit instance. The body is streamed to filePath on an io thread, and every outcome ends in
 * one of the listener's two methods.
 */
package com.quavonex.main.util;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;
import com.quavonex.common.app.AppData;
import com.quavonex.common.util.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.jessyan.progressmanager.ProgressManager;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public class DownloadUtil {

    public static void download(String url, String filePath, DownloadListener listener) {
        final LoggingInterceptor loggingInterceptor = new LoggingInterceptor.Builder()
                .setLevel(Level.BASIC)
                .log(5)
                .request("Request")
                .response("Response")
                .logger((level, tag, msg) -> Log.w(tag, msg))
                .build();

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor);
        // Passing the builder through ProgressManager lets progress listeners registered for this
        // URL observe the transfer.
        OkHttpClient client = ProgressManager.getInstance().with(clientBuilder).build();
        // Retrofit needs a base URL even though @Url supplies the address. A relative url is
        // resolved against the app's base URL, and an absolute one replaces it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppData.getInstance().getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();

        DownloadApi api = retrofit.create(DownloadApi.class);

        api.download(url)
                .subscribeOn(Schedulers.io())
                .map(responseBody -> {
                    Log.d("ccc", "DownloadUtil.apply: =============== map ");
                    // Creates the file and any missing parent folders before writing. A write
                    // exception is printed and yields false, which reaches onError just as a
                    // network error does.
                    FileUtils.createOrExistsFile(filePath);
                    try {
                        return FileIOUtils.writeFileFromIS(filePath, responseBody.byteStream());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    Log.d("ccc", "DownloadUtil.accept: success = " + success);
                    if (success) {
                        listener.onSuccess();
                    } else {
                        listener.onError();
                    }
                }, throwable -> {
                    Log.e("ccc", "DownloadUtil.accept: error = " + throwable.getCause());
                    listener.onError();
                });
    }

    interface DownloadApi {
        @Streaming
        @GET
        Observable<ResponseBody> download(@Url String url);
    }

    interface DownloadListener {
        void onSuccess();

        void onError();
    }

}
