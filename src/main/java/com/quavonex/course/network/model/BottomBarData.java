/*
 * Holds a course's purchase, favorite and points-exchange flags, read by Gson from the JSON keys
 * given in the annotations, and turns their integer codes into boolean checks.
 */
package com.quavonex.course.network.model;

import com.google.gson.annotations.SerializedName;

public class BottomBarData {

    @SerializedName("isBuy")
    private int purchasedTag; //课程是否已购买

    @SerializedName("isCollect")
    private int collectTag; //课程是否已收藏

    @SerializedName("isInte")
    private int integralTag; //课程是否能使用积分兑换

    public int getPurchasedTag() {
        return purchasedTag;
    }

    public void setPurchasedTag(int purchasedTag) {
        this.purchasedTag = purchasedTag;
    }

    public int getCollectTag() {
        return collectTag;
    }

    public void setCollectTag(int collectTag) {
        this.collectTag = collectTag;
    }

    public int getIntegralTag() {
        return integralTag;
    }

    public void setIntegralTag(int integralTag) {
        this.integralTag = integralTag;
    }

    public boolean hasPurchased(){
        return purchasedTag == 1;
    }

    public boolean hasCollected(){
        return collectTag == 1;
    }

    public boolean purchaseByIntegral(){
        return integralTag == 1;
    }

    /**
     * Code 1 means points exchange and 0 or 2 means cash; any other value, such as 3, makes both
     * this and purchaseByIntegral false.
     */
    public boolean purchaseByCash(){
        return integralTag == 0 || integralTag == 2;
    }

    /**
     * Returns the raw integralTag code, not a boolean.
     */
    public int getUseType(){
        return integralTag;
    }
}
