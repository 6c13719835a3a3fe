/*
 * Acts as a reload signal: reload posts a null value that each observer treats as an event, and
 * several posts before the main thread runs may merge into one delivery.
 */
package com.quavonex.purchase.ui.order.list;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavonex.purchase.BaseViewModel;

public class OrderListActivityViewModel extends BaseViewModel {
    private MutableLiveData<Void> reload = new MutableLiveData<>();

    public LiveData<Void> getReloadAction() {
        return reload;
    }

    public void reload(){
        reload.postValue(null);
    }
}
