/*
 * Runs the order-detail and cancel requests against the inherited PurchaseApi and publishes the
 * outcomes as LiveData: the detail (null on failure), a Boolean cancel result, and error text on
 * the inherited message stream. Results go out with postValue, which hands them to the main thread
 * whatever thread the callback runs on.
 */
package com.quavonex.purchase.ui.order.detail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavonex.common.network.ResultObserver;
import com.quavonex.purchase.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderDetailViewModel extends BaseViewModel {

    private MutableLiveData<OrderDetail> data = new MutableLiveData<>();
    private MutableLiveData<Boolean> cancelResult = new MutableLiveData<>();

    LiveData<OrderDetail> getData() {
        return data;
    }

    /**
     * Subscribes on the io scheduler and observes on the main thread; on failure it posts null so
     * observers still learn the load has ended.
     */
    void loadData(int orderId) {
        api.getOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<OrderDetail>() {
                    @Override
                    public void onSuccess(OrderDetail data) {
                        OrderDetailViewModel.this.data.postValue(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        OrderDetailViewModel.this.data.postValue(null);
                        message.postValue(msg);
                    }
                });
    }

    LiveData<Boolean> getCancelResult() {
        return cancelResult;
    }

    /**
     * Unlike loadData this has no observeOn, so callbacks may run on an io thread; postValue still
     * delivers to observers on the main thread.
     */
    void cancelOrder(int orderId) {
        api.cancelAnOrder(orderId, "")
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        cancelResult.postValue(true);
                    }

                    @Override
                    public void onFail(String msg) {
                        // Posting false as well as true lets the screen dismiss its loading view
                        // on failure.
                        message.postValue(msg);
                        cancelResult.postValue(false);
                    }
                });
    }

    /**
     * Shares cancelResult with cancelOrder, so an observer cannot tell which request produced a
     * result.
     */
    void cancelGroup(int orderId) {
        api.cancelGroup(orderId)
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        cancelResult.postValue(true);
                    }

                    @Override
                    public void onFail(String msg) {
                        message.postValue(msg);
                        cancelResult.postValue(false);
                    }
                });
    }
}
