/*
 * Loads store data for StoreFragment and exposes it as LiveData. The category tree is fetched once
 * into majorTree, and subjects and categories are then derived locally from that tree rather than
 * fetched again. Goods and the cart count come from their own API calls, and goods requests turn
 * the fragment's query fields and filter map into request parameters. Every loader runs inside
 * ioDispatcher and publishes its result with postValue.
 */
package com.quavonex.store.ui

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.store.BaseViewModel
import com.quavonex.store.network.model.CartCountResult
import com.quavonex.store.network.model.CategoryResult
import com.quavonex.store.network.model.GoodsCategory
import com.quavonex.store.network.model.GoodsItem
import com.quavonex.store.network.model.GoodsListResult
import com.quavonex.store.network.model.GoodsMajor
import com.quavonex.store.network.model.GoodsSubject
import com.quavonex.store.network.model.TreeNode
import kotlin.math.min

/**
 * Filter option ids shared with StoreFragment's filter list; loadGoods translates them into
 * request values.
 */
const val NORMAL_GOODS_ID = 11

const val VIRTUAL_GOODS_ID = 12

const val ASSISTANT_BOOK_ID = 21

const val TEXTBOOK_ID = 22

/**
 * Keys of the filter map that the filter sheet produces and loadGoods reads.
 */
const val TYPE_KEY = "TYPE"

const val PROPERTY_KEY = "PROPERTY"

/**
 * Parent ids of the two filter groups; each option carries one of these as its parentId.
 */
const val TYPE_PARENT_ID = 101

const val PROPERTY_PARENT_ID = 201

class StoreViewModel : BaseViewModel() {

    /**
     * 专业列表
     */
    private val _majorList = MutableLiveData<List<GoodsMajor>>()
    val majorList: LiveData<List<GoodsMajor>> = _majorList
    /**
     * Filled by loadMajor and read by loadSubject, so subjects stay empty until the tree has
     * loaded.
     */
    private var majorTree: ArrayList<TreeNode> = arrayListOf()

    /**
     * 科目列表
     */
    private val _subjectList = MutableLiveData<List<GoodsSubject>>()
    val subjectList: LiveData<List<GoodsSubject>> = _subjectList
    /**
     * Filled by loadSubject and searched by loadCategory, so categories are found only for a
     * subject of the last loaded major.
     */
    private var subjectTree: ArrayList<TreeNode> = arrayListOf()

    /**
     * 分类列表
     */
    private val _categoryList = MutableLiveData<List<GoodsCategory>>()
    val categoryList: LiveData<List<GoodsCategory>> = _categoryList

    /**
     * 商品数据
     */
    private val _data = MutableLiveData<List<GoodsItem>>()
    val data: LiveData<List<GoodsItem>> = _data

    fun loadMajor() {
        ioDispatcher {
            val r = getResponseData<CategoryResult> {
                api.getCategoryTree()
            }
            majorTree.clear()
            // A null response leaves both the tree and the posted list empty.
            majorTree.addAll(r?.categoryTree ?: arrayListOf())
            val dataList = arrayListOf<GoodsMajor>()
            for (e in majorTree) {
                // Fits each name to six characters per line. Shorter names are padded with a wide
                // space; longer ones are split into two lines of up to six characters, and
                // anything past twelve is dropped. For example, a 4-character name gets 2 pads, a
                // 9-character name becomes 6 characters, a newline, then 3, and a name of exactly
                // 6 stays as it is.
                var name: String
                if (e.name.length < 6) {
                    name = e.name
                    for (i in 1..6 - name.length) {
                        name += "　"
                    }
                } else {
                    name = e.name.substring(0, 6)
                    if (e.name.length > 6) {
                        name += "\n" + e.name.substring(6, min(12, e.name.length))
                    }
                }
                dataList.add(GoodsMajor(e.id, name))
            }
            _majorList.postValue(dataList)
        }
    }

    fun loadSubject(majorId: Int) {
        ioDispatcher {
            subjectTree.clear()
            // A major id that is not in the tree gives an empty subject list.
            subjectTree.addAll(majorTree.firstOrNull { it.id == majorId }?.children ?: arrayListOf())
            val dataList = arrayListOf<GoodsSubject>()
            for (e in subjectTree) {
                dataList.add(GoodsSubject(e.id, e.name))
            }
            _subjectList.postValue(dataList)
        }
    }

    fun loadCategory(subjectId: Int) {
        ioDispatcher {
            var dataList: List<GoodsCategory> = arrayListOf()
            subjectTree.firstOrNull { it.id == subjectId }?.let {
                dataList = it.children?.map { GoodsCategory(it.id, it.name) } ?: arrayListOf()
            }
            _categoryList.postValue(dataList)
        }
    }

    fun loadGoods(
        majorId: Int,
        subjectId: Int,
        categoryId: Int,
        searchKey: String,
        filterMap: Map<String, List<Int>>,
        pageIndex: Int
    ) {
        // For example, majorId 5, subjectId 0 and categoryId 0 send categoryId 5; with subjectId 8
        // they send 8; a positive categoryId is sent unchanged.
        val id = if (subjectId > 0) {
            subjectId
        } else {
            majorId
        }
        var categoryId = categoryId
        if (categoryId <= 0) {
            categoryId = id
        }
        ioDispatcher {
            // map the selected filter codes to request parameters
            var type: Int? = null
            var attributesType: Int? = null
            var selectedIds = filterMap[TYPE_KEY]
            selectedIds?.run {
                // A value is set only when exactly one option in the group is chosen; choosing
                // both leaves it null. For example, TYPE_KEY [11] gives type 1, while [11, 12]
                // gives null.
                if (size == 1) {
                    if (contains(NORMAL_GOODS_ID)) {
                        type = 1
                    }
                    if (contains(VIRTUAL_GOODS_ID)) {
                        type = 0
                    }
                }
            }
            selectedIds = filterMap[PROPERTY_KEY]
            selectedIds?.run {
                if (size == 1) {
                    if (contains(ASSISTANT_BOOK_ID)) {
                        attributesType = 2
                    }
                    if (contains(TEXTBOOK_ID)) {
                        attributesType = 1
                    }
                }
            }
            // Requests pages of 10 items, passing pageIndex through as "current".
            val r = getResponseData<GoodsListResult> {
                api.getGoodsList(
                    mapOf(
                        "name" to searchKey,
                        "attributesType" to attributesType,
                        "type" to type,
                        "categoryId" to categoryId,
                        "current" to pageIndex,
                        "size" to 10
                    )
                )
            }
            // A failed or empty response posts an empty list, which the fragment treats as the end
            // of paging after page 1.
            val dataList = r?.list ?: arrayListOf()
            _data.postValue(dataList)
        }
    }

    fun loadCartCount() {
        ioDispatcher {
            val r = getResponseData<CartCountResult> {
                api.getShoppingCartCount()
            }
            // Writes to the shared cartGoodsCount; nothing is posted when the count is absent.
            r?.shoppingCount?.let { cartGoodsCount.postValue(it.toInt()) }
        }
    }

}
