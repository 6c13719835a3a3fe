package com.quavonex.purchase.ui.cart.settlement;

import com.google.gson.annotations.SerializedName;

/**
 * The order that shopping/creatOrder makes; its number opens the payment screen.
 */
public class CourseOrder {

    /**
     * The server sends the order number under tradeNo.
     */
    @SerializedName("tradeNo")
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
