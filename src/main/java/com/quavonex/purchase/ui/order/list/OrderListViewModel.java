/*
 * Runs the order list's network calls on the io scheduler and reports their outcomes through
 * LiveData that the fragment observes. There is no observeOn, so the callbacks run off the main
 * thread, which is why every result is sent with postValue. A failure posts null to the matching
 * stream and puts the error text on the inherited message stream.
 */
package com.quavonex.purchase.ui.order.list;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavonex.common.network.ResultObserver;
import com.quavonex.purchase.BaseViewModel;
import com.quavonex.purchase.ui.order.OrderItem;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OrderListViewModel extends BaseViewModel {

    /**
     * Holds the latest page of orders, or null after a failed load; it carries no page number, so
     * the fragment keeps track of which page is pending.
     */
    private MutableLiveData<List<OrderItem>> data = new MutableLiveData<>();
    /**
     * Carries the id of the last cancelled order, or null after a failure.
     */
    private MutableLiveData<Integer> cancelResult = new MutableLiveData<>();
    private MutableLiveData<Integer> cancelGroupResult = new MutableLiveData<>();

    LiveData<List<OrderItem>> getData() {
        return data;
    }

    void loadData(int type,int pageIndex) {
        // Requests a fixed page size of 20 for the given type and page number, which the fragment
        // starts at 1.
        api.getMyOrder(type,pageIndex,20)
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultObserver<List<OrderItem>>() {
                    @Override
                    public void onSuccess(List<OrderItem> list) {
                        data.postValue(list);
                    }

                    @Override
                    public void onFail(String msg) {
                        // Null tells the fragment the load failed: on page 1 that empties the
                        // list, and on later pages it ends load-more.
                        data.postValue(null);
                        message.postValue(msg);
                    }
                });
    }

    LiveData<Integer> getCancelResult() {
        return cancelResult;
    }

    void cancelOrder(int orderId) {
        api.cancelAnOrder(orderId,"")
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        cancelResult.postValue(orderId);
                    }

                    @Override
                    public void onFail(String msg) {
                        message.postValue(msg);
                        cancelResult.postValue(null);
                    }
                });
    }

    public MutableLiveData<Integer> getCancelGroupResult() {
        return cancelGroupResult;
    }

    /**
     * Both the group-buy delete dialog and the group-buy cancel dialog call this; success posts
     * the order id, and failure posts null after the message.
     */
    void cancelGroup(int orderId) {
        api.cancelGroup(orderId)
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        cancelGroupResult.postValue(orderId);
                    }

                    @Override
                    public void onFail(String msg) {
                        message.postValue(msg);
                        cancelGroupResult.postValue(null);
                    }
                });
    }
}
