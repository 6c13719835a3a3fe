/*
 * Passes commands from the catalog screen to the player fragments, and playback state back again,
 * as LiveData. play, resume and reset each post the activity's current player type, so an observer
 * can tell which player should act. Every setter uses postValue, so it may be called from any
 * thread and observers receive the value on the main thread; if several posts happen before
 * delivery, only the last is delivered. back posts null, because a Void event carries no data.
 */
package com.quavonex.course.ui.download.downloaded;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavonex.common.BaseViewModel;
import com.quavonex.player.AliyunDownloadMediaInfo;

public class CourseDownloadedViewModel extends BaseViewModel {
    private MutableLiveData<Integer> playType = new MutableLiveData<>();
    private MutableLiveData<AliyunDownloadMediaInfo> mediaInfo = new MutableLiveData<>();
    /**
     * Holds the player type of the latest play request, 0 or 1, and not the media itself; the
     * media is posted separately through setMediaInfo.
     */
    private MutableLiveData<Integer> playAction = new MutableLiveData<>();
    private MutableLiveData<Integer> resumeAction = new MutableLiveData<>();
    private MutableLiveData<Integer> resetAction = new MutableLiveData<>();
    private MutableLiveData<Void> backAction = new MutableLiveData<>();
    /**
     * The activity copies each value into its playState field, where 3 means playing and 4 means
     * paused.
     */
    private MutableLiveData<Integer> playState = new MutableLiveData<>();

    public MutableLiveData<Integer> getPlayType() {
        return playType;
    }

    public void setPlayType(int type) {//0 表示阿里云 1表示保利威
        this.playType.postValue(type);
    }

    public LiveData<AliyunDownloadMediaInfo> getMediaInfo() {
        return mediaInfo;
    }

    /**
     * Package-private, so only code in this package, such as the catalog activity, can change the
     * loaded media.
     */
    void setMediaInfo(AliyunDownloadMediaInfo mediaInfo) {
        this.mediaInfo.postValue(mediaInfo);
    }

    public LiveData<Integer> getPlayAction() {
        return playAction;
    }

    public void play(int type) {
        playAction.postValue(type);
    }

    public LiveData<Integer> getResumeAction() {
        return resumeAction;
    }

    public void resume(int type) {
        resumeAction.postValue(type);
    }

    public LiveData<Integer> getResetAction() {
        return resetAction;
    }

    public void reset(int type) {
        resetAction.postValue(type);
    }

    public LiveData<Void> getBackAction() {
        return backAction;
    }

    public void back() {
        backAction.postValue(null);
    }

    public MutableLiveData<Integer> getPlayState() {
        return playState;
    }

    public void setPlayState(int state) {
        this.playState.postValue(state);
    }
}
