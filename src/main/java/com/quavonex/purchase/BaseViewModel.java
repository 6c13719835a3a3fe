package com.quavonex.purchase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quavonex.purchase.network.Network;
import com.quavonex.purchase.network.PurchaseApi;

/**
 * Base of the purchase view models: the shared PurchaseApi and the message the screens show as a
 * toast. Subclasses read both as fields.
 */
public class BaseViewModel extends ViewModel {

    /**
     * Each view model instance takes the api from Network.getInstance() when it is constructed.
     */
    protected PurchaseApi api = Network.getInstance().getPurchaseApi();

    /**
     * Subclasses set or post the text here. Screens observe it through getMessage, which exposes
     * it as LiveData only.
     */
    protected MutableLiveData<String> message = new MutableLiveData<>();

    public LiveData<String> getMessage() {
        return message;
    }
}
