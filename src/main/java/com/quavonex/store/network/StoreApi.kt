/*
 * Declares the store's HTTP calls as Retrofit suspend functions, each a POST whose reply is
 * wrapped in ResponseResult with the expected payload type as its type argument. Most calls send
 * their arguments as URL query parameters, while the goods-list, similar-goods and cart-list calls
 * send a map as the request body, which the converter serializes. Retrofit leaves a query
 * parameter out of the URL when its argument is null, so the nullable parameters reach the server
 * only when set. Defaults such as a page size of 20 apply only to Kotlin callers that omit that
 * argument.
 */
package com.quavonex.store.network

import com.quavonex.common.network.model.ResponseResult
import com.quavonex.store.network.model.AddressInfo
import com.quavonex.store.network.model.CartCountResult
import com.quavonex.store.network.model.CartListResult
import com.quavonex.store.network.model.CategoryResult
import com.quavonex.store.network.model.GoodsDetail
import com.quavonex.store.network.model.GoodsListResult
import com.quavonex.store.network.model.OrderDetailResult
import com.quavonex.store.network.model.OrderListResult
import com.quavonex.store.network.model.PayData
import com.quavonex.store.network.model.PayOrder
import com.quavonex.store.network.model.PreOrder
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Store模块API接口
 */
interface StoreApi {

    @POST("mallShoppingCart/changeShopCartCommodity")
    suspend fun changeCartGoodsCount(
        @Query("commodityId") goodsId: Int,
        @Query("count") count: Int,
    ): ResponseResult<Any>

    @POST("mallCommodity/changeCollectCommodity")
    suspend fun changeCollected(
        @Query("commodityId") goodsId: Int,
        @Query("status") status: Int
    ): ResponseResult<Any>

    @POST("receiveAddress/deleteReceiveAddress")
    suspend fun deleteAddress(
        @Query("id") id: Int,
    ): ResponseResult<Any>

    /**
     * All ids travel in one string value under "ids", and the caller decides how several ids are
     * put into it.
     */
    @POST("mallShoppingCart/removeShopCartCommodity")
    suspend fun deleteCartItem(@Query("ids") goodsIds: String): ResponseResult<Any>

    @POST("mallOrders/deleteOrdersById")
    suspend fun deleteOrder(@Query("orderId") orderId: Int): ResponseResult<Any>

    /**
     * Every field of the address is sent again along with its id. A null areaId is dropped from
     * the query, and isDefault is an Int flag, matching AddressInfo, where 1 marks the default
     * address.
     */
    @POST("receiveAddress/updateReceiveAddress")
    suspend fun editAddress(
        @Query("id") id: Int,
        @Query("receiveName") name: String,
        @Query("receivePhone") mobile: String,
        @Query("address") area: String,
        @Query("addressInfo") detail: String,
        @Query("areaId") areaId: Int?,
        @Query("isDefault") isDefault: Int,
    ): ResponseResult<Any>

    /**
     * isIntegral and shoppingCart are always sent, while itemId, payCount, receiveAddressId,
     * ordersId and type are nullable and are dropped from the query when null. The reply payload
     * is a PreOrder.
     */
    @POST("mallOrders/clearOrders")
    suspend fun generateOrder(
        @Query("isIntegral") usePointTag: Int,
        @Query("itemId") goodsId: Int?,
        @Query("payCount") goodsCount: Int?,
        @Query("shoppingCart") shoppingCart: String,
        @Query("receiveAddressId") receiveAddressId: Int?,
        @Query("ordersId") orderId: Int?,
        @Query("type") type: Int?,
    ): ResponseResult<PreOrder>

    @POST("receiveAddress/getReceiveAddressList")
    suspend fun getAddressList(): ResponseResult<List<AddressInfo>>

    @POST("mallShoppingCart/getShoppingCartList")
    suspend fun getCartGoods(
        @Body params: Map<String, @JvmSuppressWildcards Any?>
    ): ResponseResult<CartListResult>

    @POST("mallCommodity/getMallCategory")
    suspend fun getCategoryTree(): ResponseResult<CategoryResult>

    @POST("mallCommodity/getCollectCommodity")
    suspend fun getCollectedGoods(
        @Query("current") pageIndex: Int,
        @Query("size") pageSize: Int = 20
    ): ResponseResult<GoodsListResult>

    @POST("mallOrders/getCommodityFileDownload")
    suspend fun getFileUrl(@Query("commodityId") goodsId: Int): ResponseResult<String>

    @POST("mallCommodity/getCommodityDetail")
    suspend fun getGoodsDetail(@Query("commodityId") goodsId: Int): ResponseResult<GoodsDetail>

    @POST("mallCommodity/getMallCommodityList")
    suspend fun getGoodsList(
        @Body params: Map<String, @JvmSuppressWildcards Any?>
    ): ResponseResult<GoodsListResult>

    @POST("mallOrders/getOrdersInfoById")
    suspend fun getOrderDetail(
        @Query("orderId") orderId: Int,
    ): ResponseResult<OrderDetailResult>

    /**
     * A null status is left out of the query, but keyword is always sent, even when it is empty.
     */
    @POST("mallOrders/getOrdersListByUser")
    suspend fun getOrderList(
        @Query("status") status: Int?,
        @Query("keyword") searchKey: String,
        @Query("current") pageIndex: Int,
        @Query("size") pageSize: Int = 20,
    ): ResponseResult<OrderListResult>

    @POST("mallOrders/getPayParameters")
    suspend fun getPayData(@Query("orderId") orderId: Int): ResponseResult<PayData>

    /**
     * This call posts to the same path as purchase but declares a nested wrapper, so the outer
     * payload is itself parsed as a ResponseResult that carries a PayOrder.
     */
    @POST("mallOrders/payOrder")
    suspend fun getPayOrder(
        @Query("orderId") orderId: Int,
        @Query("platform") platform: Int,
        @Query("deviceType") deviceType: Int = 0
    ): ResponseResult<ResponseResult<PayOrder>>

    @POST("mallCommodity/getSimilarCommodity")
    suspend fun getRecommendGoods(
        @Body params: Map<String, @JvmSuppressWildcards Any?>
    ): ResponseResult<GoodsListResult>

    @POST("textbookDetail/shareDownUrl")
    suspend fun getShareLink(
        @Query("courseId") courseId: Int,
        @Query("type") type: Int = 1
    ): ResponseResult<String>

    @POST("mallCommodity/getShoppingCount")
    suspend fun getShoppingCartCount(): ResponseResult<CartCountResult>

    @POST("mallShoppingCart/collectCommodity")
    suspend fun moveCartToCollection(@Query("commodityId") goodsId: Int): ResponseResult<Any>

    /**
     * This call shares its path with getPayOrder. Here orderId may be null and is then dropped
     * from the query, platform defaults to 0, and the payload is left untyped as Any.
     */
    @POST("mallOrders/payOrder")
    suspend fun purchase(
        @Query("orderId") orderId: Int?,
        @Query("platform") platform: Int = 0,
        @Query("deviceType") deviceType: Int = 0
    ): ResponseResult<Any>

    /**
     * The reply is a CartCountResult, the same type getShoppingCartCount returns. count defaults
     * to 1 when the caller omits it.
     */
    @POST("mallShoppingCart/joinShopCart")
    suspend fun addToCart(
        @Query("commodityId") goodsId: Int,
        @Query("count") count: Int = 1,
    ): ResponseResult<CartCountResult>

    /**
     * Unlike generateOrder, the address goes as a single string under receiveAddress rather than
     * as an id, and the payload is an Int.
     */
    @POST("mallOrders/createOrders")
    suspend fun submitOrder(
        @Query("isIntegral") usePointTag: Int,
        @Query("itemId") goodsId: Int?,
        @Query("payCount") goodsCount: Int?,
        @Query("shoppingCart") shoppingCart: String,
        @Query("receiveAddress") address: String,
        @Query("type") type: Int?,
    ): ResponseResult<Int>

    /**
     * reason and voucherImg are nullable and are dropped when null, and all images travel in the
     * one voucherImg string.
     */
    @POST("mallOrders/applyForRefund")
    suspend fun applyRefund(
        @Query("orderId") orderId: Int,
        @Query("reason") reason: String?,
        @Query("voucherImg") images: String?
    ): ResponseResult<Any>

    @POST("mallOrders/cancelApplyForRefund")
    suspend fun cancelRefundApply(@Query("orderId") orderId: Int): ResponseResult<Any>

    @POST("mallOrders/cancelOrdersById")
    suspend fun cancelOrder(
        @Query("orderId") orderId: Int,
    ): ResponseResult<Any>

    /**
     * Takes the same fields as editAddress except id, and the payload is an Int.
     */
    @POST("receiveAddress/addReceiveAddress")
    suspend fun addAddress(
        @Query("receiveName") name: String,
        @Query("receivePhone") mobile: String,
        @Query("address") area: String,
        @Query("addressInfo") detail: String,
        @Query("areaId") areaId: Int?,
        @Query("isDefault") isDefault: Int,
    ): ResponseResult<Int>
}
