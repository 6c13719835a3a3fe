/*
 * Adapts RxJava's Observer to responses wrapped in ResponseResult, turning each one into a single
 * onSuccess or onFail callback for subclasses. onNext chooses the callback from the response code
 * and then passes the same code to onResponse. onError maps a thrown error to onFail, picking the
 * message by whether the device is connected.
 */
package com.quavonex.common.network;

import com.blankj.utilcode.util.NetworkUtils;
import com.quavonex.common.app.AppData;
import com.quavonex.common.network.model.ResponseResult;
import com.quavonex.common.util.ActivityJumpUtil;
import com.quavonex.common.util.Log;
import com.quavonex.common.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ResultObserver<T> implements Observer<ResponseResult<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseResult<T> tResponseResult) {
        // Code 0 passes data to onSuccess, and every other code ends in onFail with the response
        // msg.
        switch (tResponseResult.code) {
            case 0: {
                onSuccess(tResponseResult.data);
                break;
            }
            // 未登录
            case 1000: {
                // checkLogin returns true unless a subclass overrides it. By default, code 1000
                // clears the stored cookie and opens login before onFail runs. A subclass that
                // returns false gets only onFail.
                if (checkLogin()) {
                    AppData.getInstance().setCookie("");
                    ActivityJumpUtil.jumpToLogin();
                }
                onFail(tResponseResult.msg);
                break;
            }
            default:
                onFail(tResponseResult.msg);
                break;
        }
        // Runs after onSuccess or onFail for every code, including 1000.
        onResponse(tResponseResult.code);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Log.e("ccc", "ResultObserver.onError: " + e.getMessage());
        // Only the disconnected branch also shows a toast in addition to calling onFail.
        if (NetworkUtils.isConnected()) {
            onFail("网络不稳定，请检查网络");
        } else {
            onFail("网络未连接");
            ToastUtil.showToast("网络未连接");
        }
    }

    @Override
    public void onComplete() {

    }

    public boolean checkLogin() {
        return true;
    }

    public abstract void onSuccess(T t);

    public abstract void onFail(String message);

    protected void onResponse(int statusCode) {
    }
}
