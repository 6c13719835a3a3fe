/*
 * Declares the purchase module's order and checkout HTTP calls as a Retrofit service: paged order
 * list, order detail, ordinary and group-buy cancellation, checkout settlement and order
 * submission. Every call is a POST whose arguments travel as URL query parameters instead of a
 * body. Each returns an RxJava Observable of the common ResponseResult wrapper, so callers pick
 * threads with subscribeOn and observeOn and unwrap the payload themselves.
 */
package com.quavonex.purchase.network;

import com.quavonex.purchase.ui.cart.settlement.CourseOrder;
import com.quavonex.purchase.ui.order.OrderItem;
import com.quavonex.purchase.ui.order.detail.OrderDetail;
import com.quavonex.purchase.ui.settlement.CourseSettlement;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit implements this at run time through Network.getPurchaseApi, and paths are relative to
 * the base URL set up in BaseNetwork. Ids are sent as int, while submitCourseOrder sends both
 * price fields as strings, so the caller formats those amounts.
 */
public interface PurchaseApi {

    /**
     * 获取订单列表
     */
    @POST("myOrder/getOrderList")
    Observable<com.quavonex.common.network.model.ResponseResult<List<OrderItem>>> getMyOrder(@Query("type") int type,
                                                                                         @Query("current") int current,
                                                                                         @Query("size") int size);

    /**
     * 获取订单详情
     */
    @POST("myOrder/getOrderDetail")
    Observable<com.quavonex.common.network.model.ResponseResult<OrderDetail>> getOrderDetail(@Query("id") int id);

    /**
     * 取消一个订单
     */
    @POST("myOrder/cancelAnOrder")
    Observable<com.quavonex.common.network.model.ResponseResult<Object>> cancelAnOrder(@Query("id") int id,
                                                                                   @Query("tid") String tid);

    /**
     * 拼团取消订单
     */
    @POST("myOrder/canceGroupPurchaselOrder")
    Observable<com.quavonex.common.network.model.ResponseResult<Object>> cancelGroup(@Query("id") int id);

    /**
     * 课程下单结算详情
     */
    @POST("shopping/orderAndSettlement")
    Observable<com.quavonex.common.network.model.ResponseResult<CourseSettlement>> courseSettlement(@Query("buyType") int buyType,
                                                                                                @Query("id") int id,
                                                                                                @Query("type") int type);

    /**
     * 课程下单
     */
    @POST("shopping/creatOrder")
    Observable<com.quavonex.common.network.model.ResponseResult<CourseOrder>> submitCourseOrder(@Query("buyType") int buyType,
                                                                                             @Query("itemId") int itemId,
                                                                                             @Query("inte") int inte,
                                                                                             @Query("price") String price,
                                                                                             @Query("commodityPrices") String commodityPrices);
}
