/*
 * Relays playback commands from whoever holds this view model to VideoPlayerFragment, which
 * observes these holders and drives the player view. Each command method wraps its arguments and
 * posts them to its own MutableLiveData, and the getter hands out that holder as a read-only
 * LiveData. Because postValue is used, commands can be issued from any thread, and observers
 * receive them on the main thread. LiveData keeps the last value, so an observer that registers
 * later, such as a recreated fragment view, is handed the most recent command again.
 */
package com.quavonex.course.ui.player;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.aliyun.player.source.VidAuth;
import com.quavonex.common.BaseViewModel;
import com.quavonex.common.util.Log;

public class PlayerControllerViewModel extends BaseViewModel {
    /**
     * Pairs cloud playback credentials with a start position. VideoPlayerFragment treats the
     * second value as seconds and seeks there once the first frame is shown, so 90.0 means 1:30.
     */
    private MutableLiveData<Pair<VidAuth,Double>> playAction = new MutableLiveData<>();

    public LiveData<Pair<VidAuth,Double>> getPlayAction() {
        return playAction;
    }

    public void play(VidAuth vidAuth, double progress) {
        playAction.postValue(new Pair<>(vidAuth, progress));
    }

    /**
     * Holds a token string for consumers of getPolyvToken; the fragment shown here does not
     * observe it.
     */
    private MutableLiveData<String> polyvToken = new MutableLiveData<>();

    LiveData<String> getPolyvToken() {
        return polyvToken;
    }

    public void setPolyvToken(String token) {
        polyvToken.postValue(token);
    }

    private MutableLiveData<Pair<String,Double>> playPolyvAction = new MutableLiveData<>();

    public LiveData<Pair<String,Double>> getPlayPolyvAction() {
        return playPolyvAction;
    }

    public void playPolyv(String vid, double progress) {
        playPolyvAction.postValue(new Pair<>(vid, progress));
    }

    private MutableLiveData<String> marqueeText = new MutableLiveData<>();

    LiveData<String> getMarqueeText() {
        return marqueeText;
    }

    public void setMarqueeText(String marqueeText) {
        this.marqueeText.postValue(marqueeText);
    }

    /**
     * Pairs a local file path with a start position in seconds, handled by the same seek logic as
     * the cloud pair.
     */
    private MutableLiveData<Pair<String,Double>> playLocalVideo = new MutableLiveData<>();

    public LiveData<Pair<String,Double>> getPlayLocalVideo() {
        return playLocalVideo;
    }

    public void playLocalVideo(String path, double progress) {
        playLocalVideo.postValue(new Pair<>(path, progress));
    }

    /**
     * Carries no data: posting null still notifies observers, so this holder and the pause and
     * stop holders act as triggers. Two posts made before the main thread runs reach observers
     * only once.
     */
    private MutableLiveData<Void> resumeAction = new MutableLiveData<>();

    public LiveData<Void> getResumeAction() {
        return resumeAction;
    }

    public void resume() {
        resumeAction.postValue(null);
    }

    /**
     * The fragment stores the posted id and uses it to tag completion events and progress uploads.
     */
    private MutableLiveData<Integer> nodeId = new MutableLiveData<>();

    LiveData<Integer> getNodeId() {
        return nodeId;
    }

    public void setNodeId(int id) {
        nodeId.postValue(id);
    }

    private MutableLiveData<String> cover = new MutableLiveData<>();

    LiveData<String> getCover() {
        return cover;
    }

    public void setCover(String cover) {
        Log.d("ccc", "PlayerControllerViewModel.setCover: ========================== "+cover);
        this.cover.postValue(cover);
    }

    private MutableLiveData<Void> pauseAction = new MutableLiveData<>();

    LiveData<Void> getPauseAction() {
        return pauseAction;
    }

    public void pause() {
        pauseAction.postValue(null);
    }

    private MutableLiveData<Void> stopAction = new MutableLiveData<>();

    LiveData<Void> getStopAction() {
        return stopAction;
    }

    public void stop() {
        stopAction.postValue(null);
    }

    public void uploadProgress(boolean b){

    }
}
