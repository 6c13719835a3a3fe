/*
 * Fetches play credentials for one video id on the IO scheduler and hands the outcome to
 * VideoPlayerFragment via LiveData. A success posts the result to playParam, and a failure posts
 * the message to loadParamFail, which is exposed read-only as onLoadParamFial. Because both use
 * postValue, the callbacks may run off the main thread. Results of several loads posted before the
 * main thread runs reach observers as the last one only.
 */
package com.quavonex.course.ui.player;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavonex.common.BaseViewModel;
import com.quavonex.common.network.ResultObserver;
import com.quavonex.course.network.Network;
import com.quavonex.course.network.model.VideoPlayParamResult;

import io.reactivex.schedulers.Schedulers;

public class VideoPlayerViewModel extends BaseViewModel {

    private MutableLiveData<VideoPlayParamResult> playParam = new MutableLiveData<>();

    LiveData<VideoPlayParamResult> getPlayParam() {
        return playParam;
    }

    private MutableLiveData<String> loadParamFail = new MutableLiveData<>();
    LiveData<String> onLoadParamFial = loadParamFail;

    void loadPlayParam(String videoId) {
        Network.INSTANCE.getCourseApi().getVideoPlayParams(videoId)
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultObserver<VideoPlayParamResult>() {
                    @Override
                    public void onSuccess(VideoPlayParamResult result) {
                        playParam.postValue(result);
                    }

                    @Override
                    public void onFail(String message) {
                        // The fragment answers a failure by resetting and stopping the player, so
                        // each message posted here halts playback.
                        loadParamFail.postValue(message);
                    }
                });
    }

}
