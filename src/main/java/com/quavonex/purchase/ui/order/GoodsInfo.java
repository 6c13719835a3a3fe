package com.quavonex.purchase.ui.order;

import com.google.gson.annotations.SerializedName;

/**
 * One goods row of an order; the keys are those of the order itself (OrderDetail).
 */
public class GoodsInfo {

    /**
     * 功能跳转 1课程 2课程包
     */
    @SerializedName("indexType")
    private int jumpTag;
    /**
     * skipId is the id of the target, and jumpTag says which kind of target it is.
     */
    @SerializedName("skipId")
    private int jumpId;
    private String name;
    @SerializedName("url")
    private String cover;
    /**
     * name and price keep their JSON keys unchanged.
     */
    private double price;

    public int getJumpTag() {
        return jumpTag;
    }

    public int getJumpId() {
        return jumpId;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public double getPrice() {
        return price;
    }
}
