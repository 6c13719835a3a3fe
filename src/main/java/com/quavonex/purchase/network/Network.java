/*
 * Lazily creates one shared Network and, on first request, one PurchaseApi built by the common
 * BaseNetwork instance, then returns those same objects.
 */
package com.quavonex.purchase.network;

import com.quavonex.common.network.BaseNetwork;

public class Network {

    private static Network instance;

    public static Network getInstance() {
        if (instance == null)
            instance = new Network();
        return instance;
    }

    private PurchaseApi api;

    public PurchaseApi getPurchaseApi() {
        if (api == null)
            api = BaseNetwork.Companion.getInstance().create(PurchaseApi.class);
        return api;
    }
}
