/*
 * Backs the goods detail screen: each load method runs its requests inside ioDispatcher, unwraps
 * the response with getResponseData and posts the result to a private MutableLiveData that the
 * screen reads through a read-only LiveData. loadData chains two requests, cart methods update the
 * shared cartGoodsCount, and collect reports through _message.
 */
package com.quavonex.store.ui.goods.detail

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.store.BaseViewModel
import com.quavonex.store.network.model.CartCountResult
import com.quavonex.store.network.model.GoodsDetail
import com.quavonex.store.network.model.GoodsItem
import com.quavonex.store.network.model.GoodsListResult
import com.quavonex.store.ui.cartGoodsCount

/**
 * 商品详情 ViewModel
 */
class GoodsDetailViewModel : BaseViewModel() {

    private val _data = MutableLiveData<GoodsDetail?>()
    val data: LiveData<GoodsDetail?> = _data

    private val _recommendList = MutableLiveData<List<GoodsItem>>()
    val recommendList: LiveData<List<GoodsItem>> = _recommendList

    private val _shareLink = MutableLiveData<String>()
    val shareLink: LiveData<String> = _shareLink

    private val _collectResult = MutableLiveData<Boolean>()
    val collectResult: LiveData<Boolean> = _collectResult

    private val _bannerImages = MutableLiveData<List<String>>()
    val bannerImages: LiveData<List<String>> = _bannerImages

    fun loadData(goodsId: Int) {
        ioDispatcher {
            val detail: GoodsDetail? = getResponseData {
                api.getGoodsDetail(goodsId)
            }
            // The detail is posted even when null, and the recommendation request below still
            // runs.
            _data.postValue(detail)

            // 从封面列表获取轮播图片
            val images = detail?.coverList ?: mutableListOf()
            // A missing detail yields an empty banner list rather than null.
            _bannerImages.postValue(images)

            // 获取推荐商品
            val recommendMap = mapOf("commodityId" to goodsId, "current" to 1, "size" to 60)
            // Always requests the first page of up to 60 items related to this goodsId.
            val recommend: GoodsListResult? = getResponseData {
                api.getRecommendGoods(recommendMap)
            }
            _recommendList.postValue(recommend?.list ?: mutableListOf())
        }
    }

    fun loadShareLink(goodsId: Int) {
        ioDispatcher {
            val link: String? = getResponseData {
                api.getShareLink(goodsId)
            }
            // A null link is posted as an empty string.
            _shareLink.postValue(link ?: "")
        }
    }

    /**
     * 收藏/取消收藏
     */
    fun collect(goodsId: Int, status: Int) {
        ioDispatcher {
            // The status is sent unchanged; on failure the server message and false are posted, on
            // success a fixed message and true.
            getResponseData(
                onFail = { _, msg ->
                    _message.postValue(msg)
                    _collectResult.postValue(false)
                },
                onSuccess = {
                    _message.postValue("操作成功")
                    _collectResult.postValue(true)
                }
            ) {
                api.changeCollected(goodsId, status)
            }
        }
    }

    /**
     * 加入购物车
     */
    fun addToCart(goodsId: Int, goodsCount: Int = 1) {
        ioDispatcher {
            // On success the count is first raised locally, e.g. 3 + 2 = 5. If the response
            // carries shoppingCount, the later post replaces that with the server value.
            val result: CartCountResult? = getResponseData(
                onSuccess = {
                    _message.postValue("添加成功")
                    cartGoodsCount.postValue((cartGoodsCount.value ?: 0) + goodsCount)
                }
            ) {
                api.addToCart(goodsId, goodsCount)
            }
            // 更新购物车数量
            result?.shoppingCount?.let { cartGoodsCount.postValue(it) }
        }
    }

    /**
     * 获取购物车数量
     */
    fun loadCartCount() {
        ioDispatcher {
            val result: CartCountResult? = getResponseData {
                api.getShoppingCartCount()
            }
            // Leaves the count untouched when no count comes back.
            result?.shoppingCount?.let { cartGoodsCount.postValue(it) }
        }
    }
}
