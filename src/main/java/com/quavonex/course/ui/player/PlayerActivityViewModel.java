/*
 * Activity-scoped set of LiveData through which the player activity and its fragments exchange
 * course info, play commands, play state and progress reports. Every setter uses postValue, so it
 * can be called from any thread; observers receive the value later on the main thread, and several
 * posts made before dispatch can collapse into the last one. Getters return read-only LiveData,
 * except getPlayState and getPlayType, which return the mutable object.
 */
package com.quavonex.course.ui.player;

import android.os.Bundle;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavonex.common.BaseViewModel;
import com.quavonex.course.network.model.UnlockMode;
import com.quavonex.course.ui.detail.catalog.CourseCatalog;

public class PlayerActivityViewModel extends BaseViewModel {
    /**
     * Pure event with a null value; LiveData still notifies observers for each posted null.
     */
    private MutableLiveData<Void> playDefaultAction = new MutableLiveData<>();
    private MutableLiveData<Boolean> marqueeViewState = new MutableLiveData<>();
    private MutableLiveData<Pair<String, String>> teacherInfo = new MutableLiveData<>();
    private MutableLiveData<Integer> watchCount = new MutableLiveData<>();
    private MutableLiveData<String> courseName = new MutableLiveData<>();
    private MutableLiveData<String> courseCover = new MutableLiveData<>();
    private MutableLiveData<Pair<String, Integer>> courseData = new MutableLiveData<>();
    /**
     * Holds the position with its duration, plus the finish flag. PVVideoPlayerFragment passes the
     * position in seconds.
     */
    private MutableLiveData<Pair<Pair<Double, Long>, Boolean>> uploadProgress = new MutableLiveData<>();
    /**
     * Filled only by the four-argument uploadProgress overload.
     */
    private MutableLiveData<Bundle> progressBundle = new MutableLiveData<>();
    private MutableLiveData<Integer> progressAction = new MutableLiveData<>();
    private MutableLiveData<Integer> playState = new MutableLiveData<>();
    private final MutableLiveData<Integer> playType = new MutableLiveData<>();
    private final MutableLiveData<CourseCatalog> selectedNode = new MutableLiveData<>();
    private final MutableLiveData<UnlockMode> unlockMode = new MutableLiveData<>();

    public LiveData<Void> getPlayDefaultAction() {
        return playDefaultAction;
    }

    public void playDefault() {
        playDefaultAction.postValue(null);
    }

    public LiveData<Boolean> getMarqueeViewState() {
        return marqueeViewState;
    }

    public void setMarqueeViewState(boolean visible) {
        marqueeViewState.postValue(visible);
    }

    public LiveData<Pair<String, String>> getTeacherInfo() {
        return teacherInfo;
    }

    public void setTeacherInfo(String name, String title) {
        Pair<String, String> pair = new Pair<>(name, title);
        teacherInfo.postValue(pair);
    }

    public LiveData<Integer> getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(int count) {
        watchCount.postValue(count);
    }

    public LiveData<String> getCourseName() {
        return courseName;
    }

    public void setCourseName(String name) {
        courseName.postValue(name);
    }

    public LiveData<String> getCourseCover() {
        return courseCover;
    }

    public void setCourseCover(String cover) {
        courseCover.postValue(cover);
    }

    LiveData<Pair<String, Integer>> getCourseData() {
        return courseData;
    }

    public void setCourseData(Pair<String, Integer> data) {
        courseData.postValue(data);
    }

    public LiveData<Pair<Pair<Double, Long>, Boolean>> getUploadProgress() {
        return uploadProgress;
    }

    public LiveData<Bundle> geProgressBundle() {
        return progressBundle;
    }

    /**
     * Short form: duration is 0 and progressBundle is not posted, so its observers see nothing
     * from this call.
     */
    public void uploadProgress(double progress, boolean finish) {
        Pair<Double, Long> data = new Pair<>(progress, 0L);
        Pair<Pair<Double, Long>, Boolean> pair = new Pair<>(data, finish);
        uploadProgress.postValue(pair);
    }

    /**
     * Posts the same pair as the short form and also a Bundle carrying the node id, so observers
     * of either LiveData get the report.
     */
    public void uploadProgress(int nodeId, double progress, long duration, boolean finish) {
        Pair<Double, Long> data = new Pair<>(progress, duration);
        Pair<Pair<Double, Long>, Boolean> pair = new Pair<>(data, finish);
        uploadProgress.postValue(pair);
        Bundle bundle = new Bundle();
        bundle.putInt("node_id", nodeId);
        bundle.putDouble("progress", progress);
        bundle.putLong("duration", duration);
        bundle.putBoolean("finish", finish);
        progressBundle.postValue(bundle);
    }

    public LiveData<Integer> getProgressAction() {
        return progressAction;
    }

    /**
     * Despite its name, this posts an action rather than returning progress; PVVideoPlayerFragment
     * acts only on the value 1.
     */
    public void getProgress(int action) {
        progressAction.postValue(action);
    }

    /**
     * Returns the mutable object, so callers can also set the value directly.
     */
    public MutableLiveData<Integer> getPlayState() {
        return playState;
    }

    public void setPlayState(int state) {
        playState.postValue(state);
    }

    public MutableLiveData<Integer> getPlayType() {
        return playType;
    }

    public void setPlayType(int type) {
        playType.postValue(type);
    }

    public LiveData<CourseCatalog> getSelectedNode() {
        return selectedNode;
    }

    public void setSelectedNode(CourseCatalog node) {
        selectedNode.postValue(node);
    }

    public LiveData<UnlockMode> getUnlockMode() {
        return unlockMode;
    }

    public void setUnlockMode(UnlockMode unlockMode) {
        this.unlockMode.postValue(unlockMode);
    }
}
