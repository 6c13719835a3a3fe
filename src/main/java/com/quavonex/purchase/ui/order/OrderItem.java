/*
 * Holds one order row from the order list response, mapped by Gson, and derives its display state
 * from two sources: the isPay tag and, for type 11 group-buy orders, the nested group-purchase
 * object. When that group object is present its status takes priority; otherwise a pay tag of 4
 * means paid and 1 means unpaid. getItemType picks the row layout from whether the order carries a
 * goods list.
 */
package com.quavonex.purchase.ui.order;

import android.graphics.Color;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderItem implements MultiItemEntity {

    private int id;

    /**
     * 订单号
     */
    @SerializedName("tradeNo")
    private String number;
    /**
     * 价格(拼团价 || 直接购买价)
     */
    private double price;
    /**
     * 拼团对象
     */
    @SerializedName("groupPurchaseOrder")
    private GroupInfo groupInfo;
    /**
     * 商品列表
     */
    private List<GoodsInfo> list;
    /**
     * 课程图
     */
    @SerializedName("url")
    private String courseCover;
    /**
     * 课程名
     */
    @SerializedName("name")
    private String courseName;
    /**
     * 商品总金额
     */
    @SerializedName("commodityPrices")
    private double goodsPrice;
    /**
     * Order type; 11 marks a group-buy order, and the state methods below consult groupInfo only
     * for that value.
     */
    private int type;
    /**
     * 是否付款 1未付款 4付款完成
     */
    @SerializedName("isPay")
    private int payTag;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getCourseCover() {
        return courseCover;
    }

    public void setCourseCover(String courseCover) {
        this.courseCover = courseCover;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public List<GoodsInfo> getList() {
        return list;
    }

    public boolean hasPaid() {
        return payTag == 4;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    /**
     * Returns the same price field as getPrice.
     */
    public double getOrderPrice() {
        return price;
    }

    /**
     * Status values outside 0 to 3, or a missing group object, fall through to the pay tag; for
     * example type 11 with group status 5 and isPay 4 yields 交易成功, and any pay tag other than 4
     * yields 订单未支付.
     */
    public String getOrderState() {
        if (type == 11 && groupInfo != null) {
            if (groupInfo.getStatus() == 0) {
                return "订单未支付";
            } else if (groupInfo.getStatus() == 1) {
                return "拼团中";
            } else if (groupInfo.getStatus() == 2) {
                return "拼团失败";
            } else if (groupInfo.getStatus() == 3) {
                return "交易成功";
            }
        }

        if (payTag == 4) {
            return "交易成功";
        }

        return "订单未支付";
    }

    public int getStateTextColor() {
        if (dealSuccess()) {
            return Color.parseColor("#28C48E");

        } else if (orderUnpaid()) {
            return Color.parseColor("#FF5C6371");

        } else {
            return Color.parseColor("#FF5C6371");
        }
    }

    /**
     * Group-buy orders with group data use the group status; otherwise the isPay check applies.
     */
    public boolean dealSuccess() {
        if (isGroupBuy() && groupInfo != null) {
            return groupInfo.status == 3;

        } else {
            return payTag == 4;
        }
    }

    /**
     * Type 11 orders without group data are not grouping, as in getOrderState.
     */
    public boolean isGrouping() {
        if (type == 11 && groupInfo != null) {
            return groupInfo.getStatus() == 1;

        } else {
            return false;
        }
    }

    public boolean orderUnpaid() {
        return payTag == 1;
    }

    public boolean isGroupBuy() {
        return type == 11;
    }

    /**
     * A missing group object also yields 0, which callers cannot tell apart from a group whose id
     * is 0.
     */
    public int getGroupId() {
        return groupInfo == null ? 0 : groupInfo.id;
    }

    /**
     * Gson fills id and status by their field names, since neither carries a SerializedName.
     */
    static class GroupInfo {
        private int id;
        /**
         * 拼团状态 0:订单未支付 1:拼团中 2:拼团失败 3:交易成功
         */
        private int status;

        int getStatus() {
            return status;
        }
    }

    @Override
    public int getItemType() {
        // Returns 1 for a null or empty goods list and 2 otherwise, letting a multi-type adapter
        // choose a row layout per order.
        return list == null || list.isEmpty() ? 1 : 2;
    }
}
