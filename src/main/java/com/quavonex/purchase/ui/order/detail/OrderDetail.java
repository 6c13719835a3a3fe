/*
 * Carries one order's detail as Gson maps it from the order-detail response and turns its isPay
 * tag into the texts, icons and backgrounds the detail screen shows. A pay tag of 4 counts as paid
 * and 1 as unpaid. The package-private state methods are read by OrderDetailActivity in the same
 * package. Time getters return an empty string for a missing value, so the screen can test them
 * with TextUtils.isEmpty.
 */
package com.quavonex.purchase.ui.order.detail;

import com.google.gson.annotations.SerializedName;
import com.quavonex.purchase.R;
import com.quavonex.purchase.ui.order.GoodsInfo;

import java.util.List;

public class OrderDetail {

    /**
     * 功能跳转
     */
    @SerializedName("indexType")
    private int jumpTag;
    /**
     * Target id for the jump selected by jumpTag.
     */
    @SerializedName("skipId")
    private int jumpId;
    /**
     * 特殊优惠
     */
    @SerializedName("reductionPrice")
    private double specialDiscount;
    /**
     * 课程优惠券抵扣
     */
    @SerializedName("couponDeductionPrice")
    private double deductedFromCoupon;
    /**
     * 选购商品合计
     */
    @SerializedName("commodityPrices")
    private double goodsTotalPrice;
    /**
     * 订单合计
     */
    @SerializedName("price")
    private double price;
    @SerializedName("tradeNo")
    private String orderNo;
    @SerializedName("payTime")
    private String paymentTime;
    @SerializedName("overTime")
    private String expriyTime;
    /**
     * 是否付款 1未付款 4付款完成
     */
    @SerializedName("isPay")
    private int payTag;
    @SerializedName("url")
    private String goodsCover;
    @SerializedName("name")
    private String goodsName;
    /**
     * When present, the screen lists these goods; when null, it shows the single goodsCover and
     * goodsName block instead.
     */
    private List<GoodsInfo> list;
    /**
     * 订单类型
     */
    @SerializedName("type")
    private int type;


    public String getGoodsCover() {
        return goodsCover;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public double getGoodsTotalPrice() {
        return goodsTotalPrice;
    }

    public double getOrderPrice() {
        return price;
    }

    /**
     * Same field as getOrderPrice.
     */
    public double getPrice() {
        return price;
    }

    public double getSpecialDiscount() {
        return specialDiscount;
    }

    public double getDeductedFromCoupon() {
        return deductedFromCoupon;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPaymentTime() {
        return paymentTime == null ? "" : paymentTime;
    }

    public int getType() {
        return type;
    }

    public int getJumpTag() {
        return jumpTag;
    }

    public int getJumpId() {
        return jumpId;
    }

    public List<GoodsInfo> getList() {
        return list;
    }

    boolean orderUnpaid() {
        return payTag == 1;
    }

    String getExpiryTime() {
        return expriyTime == null ? "" : expriyTime;
    }

    boolean dealSuccess() {
        return payTag == 4;
    }

    String getStateText() {
        if (payTag == 4) {
            return "交易成功";

        } else if (orderUnpaid()) {
            return "订单未支付";
        }

        return "订单未支付";
    }

    /**
     * Three cases: paid, unpaid, and any other pay tag, which gets the group-fail icon; for
     * example isPay 2 returns ic_group_fail.
     */
    int getStateIcon() {
        if (payTag == 4) {
            return R.drawable.ic_order_success;

        } else if (orderUnpaid()) {
            return R.drawable.ic_order_unpaid;

        } else {
            return R.drawable.ic_group_fail;
        }
    }

    /**
     * Only two backgrounds: any pay tag other than 4, unpaid included, uses the group-fail
     * background.
     */
    int getStateBg() {
        if (payTag == 4) {
            return R.drawable.order_success_bg;
        }

        return R.drawable.order_group_fail_bg;
    }
}
