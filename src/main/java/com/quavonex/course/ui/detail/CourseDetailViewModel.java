/*
 * Fetches course textbook details, buys a course, changes its collect state and requests a share
 * link through the course API, and publishes each outcome into LiveData fields that a detail
 * screen observes. Each request is subscribed on the RxJava io scheduler, and results go out with
 * postValue, which is safe to call from that background thread. Failures show up either as a false
 * flag in a result pair or as text pushed into the base class's message LiveData. Four methods
 * only pass values to observers and make no network call.
 */
package com.quavonex.course.ui.detail;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavonex.common.network.ResultObserver;
import com.quavonex.course.network.Network;
import com.quavonex.course.network.model.TextbookInfo;
import com.quavonex.course.ui.BaseViewModel;

import io.reactivex.schedulers.Schedulers;

public class CourseDetailViewModel extends BaseViewModel {

    /**
     * Textbook info for the bottom bar, written by both loadBottomBarData and updateButton.
     */
    private final MutableLiveData<TextbookInfo> bottomBarData = new MutableLiveData<>();

    public LiveData<TextbookInfo> getBottomBarData() {
        return bottomBarData;
    }

    private final MutableLiveData<TextbookInfo> tabBarData = new MutableLiveData<>();

    public LiveData<TextbookInfo> getTabBarData() {
        return tabBarData;
    }

    /**
     * Fetches the textbook info once and posts the same object to both the tab bar and the bottom
     * bar; a failure posts nothing, so both keep their previous value.
     */
    public void loadBottomBarData(int courseId) {
        Network.INSTANCE.getCourseApi().getTextbookInfo(courseId)
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultObserver<TextbookInfo>() {
                    @Override
                    public void onSuccess(TextbookInfo data) {
                        tabBarData.postValue(data);
                        bottomBarData.postValue(data);
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });
    }

    /**
     * Calls the same endpoint as loadBottomBarData but refreshes only the bottom bar, leaving the
     * tab bar untouched; failures are silent.
     */
    public void updateButton(int courseId) {
        Network.INSTANCE.getCourseApi().getTextbookInfo(courseId)
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultObserver<TextbookInfo>() {
                    @Override
                    public void onSuccess(TextbookInfo data) {
                        bottomBarData.postValue(data);
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });
    }

    /**
     * The first element is the success flag. The second is the goods id on success, the server
     * code on a non-zero reply, or -1 when the request stream errors.
     */
    private final MutableLiveData<Pair<Boolean, Integer>> buyResult = new MutableLiveData<>();

    public LiveData<Pair<Boolean, Integer>> getBuyResult() {
        return buyResult;
    }

    /**
     * Uses a plain success/error consumer pair instead of ResultObserver so the raw result code
     * can be inspected. Code 0 counts as success; any other code also posts the server message
     * before posting the failure pair.
     */
    public void buy(int goodsId, int courseId) {
        Network.INSTANCE.getCourseApi().buy(goodsId, courseId)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    if (result.code == 0) {
                        buyResult.postValue(new Pair<>(true, goodsId));
                    } else {
                        this.get_message().postValue(result.msg);
                        buyResult.postValue(new Pair<>(false, result.code));
                    }
                }, e -> {
                    // Stream errors report -1 as the code, so observers can tell them apart from
                    // server codes.
                    buyResult.postValue(new Pair<>(false, -1));
                    this.get_message().postValue("购买失败");
                });
    }

    /**
     * Pairs the success flag with the status that was requested, so an observer can apply or
     * revert that state without another lookup.
     */
    private final MutableLiveData<Pair<Boolean, Integer>> collectResult = new MutableLiveData<>();

    public LiveData<Pair<Boolean, Integer>> getCollectResult() {
        return collectResult;
    }

    public void changeCollectState(int goodsId, int status) {
        Network.INSTANCE.getCourseApi().changeCollectState(goodsId, status)
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        collectResult.postValue(new Pair<>(true, status));
                    }

                    @Override
                    public void onFail(String msg) {
                        collectResult.postValue(new Pair<>(false, status));
                    }
                });
    }

    /**
     * Public and also exposed through getNeedReload; reloadData posts true each time, so observers
     * react to the emission rather than to a change in value.
     */
    public MutableLiveData<Boolean> needReload = new MutableLiveData<>();

    public LiveData<Boolean> getNeedReload() {
        return needReload;
    }

    public void reloadData() {
        needReload.postValue(true);
    }

    private final MutableLiveData<Pair<Integer, Integer>> goodsInfo = new MutableLiveData<>();

    public void setGoodsInfo(int price, int vipStatus) {
        goodsInfo.postValue(new Pair<>(price, vipStatus));
    }

    private final MutableLiveData<Pair<Integer, Integer>> questionInfo = new MutableLiveData<>();

    public void setQuestionInfo(Integer courseId, Integer chapterId) {
        questionInfo.postValue(new Pair<>(courseId, chapterId));
    }

    private final MutableLiveData<Integer> unlockType = new MutableLiveData<>();

    public void setUnlockType(int type) {
        unlockType.postValue(type);
    }

    private MutableLiveData<String> shareLink = new MutableLiveData<>();

    public LiveData<String> getShareLink() {
        return shareLink;
    }

    /**
     * Overloads the getShareLink getter name. This version starts the request, and the link
     * arrives through the LiveData returned by the no-argument version; a failure forwards the
     * server message instead.
     */
    public void getShareLink(int courseId) {
        Network.INSTANCE.getCourseApi().getCourseShareLink(courseId, 1)
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        shareLink.postValue(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        get_message().postValue(msg);

                    }
                });
    }

}
