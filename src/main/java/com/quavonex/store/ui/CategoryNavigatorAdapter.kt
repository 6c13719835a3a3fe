/*
 * Supplies the store's category tabs: one title view per category, with a rounded filled block
 * behind the selected one. A click on an unselected tab makes it the only selected category in the
 * list. It then moves the indicator through the helper and asks the fragment to reload. The
 * selection lives in the categories' isSelected flags, which this adapter changes in place.
 */
package com.quavonex.store.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.quavonex.store.R
import com.quavonex.store.databinding.ItemStoreGoodsCategoryBinding
import com.quavonex.store.network.model.GoodsCategory
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator

/**
 * 商城分类标签: 点击后选中该标签并按该分类重新加载商品
 */
internal class CategoryNavigatorAdapter(
    private val categoryList: List<GoodsCategory>,
    private val helper: FragmentContainerHelper,
    private val fragment: StoreFragment
) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return categoryList.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return CategoryTitleView(context).apply {
            binding.text.text = categoryList[index].name
            setOnClickListener {
                val category = categoryList[index]
                // A tap on the selected tab does nothing, so goods are not reloaded for the same
                // category.
                if (category.isSelected) return@setOnClickListener
                // Clearing every flag before setting this one leaves exactly one category
                // selected.
                categoryList.forEach { it.isSelected = false }
                category.isSelected = true
                // The helper moves the indicator and calls onSelected and onDeselected on the
                // titles; after that, the fragment reloads.
                helper.handlePageSelected(index)
                fragment.onCategoryClick(category)
            }
        }
    }

    override fun getIndicator(context: Context): IPagerIndicator? {
        return WrapPagerIndicator(context).apply {
            // The block reaches 12dp left and right and 5dp above and below the text bounds that
            // the title view reports.
            horizontalPadding = SizeUtils.dp2px(12F)
            verticalPadding = SizeUtils.dp2px(5F)
            fillColor = ContextCompat.getColor(context, R.color.colorTheme)
            roundRadius = SizeUtils.dp2px(14F)
        }
    }

    /**
     * 分类标题 (item_store_goods_category): 选中时白字, 其他为正文色
     */
    private class CategoryTitleView(context: Context) : FrameLayout(context), IMeasurablePagerTitleView {
        val binding = ItemStoreGoodsCategoryBinding.inflate(LayoutInflater.from(context), this, true)

        override fun onSelected(index: Int, totalCount: Int) {
            binding.text.isSelected = true
            binding.text.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            binding.text.isSelected = false
            binding.text.setTextColor(ContextCompat.getColor(context, R.color.primary_text_color))
        }

        // 指示器画在文字的范围上
        override fun getContentLeft(): Int = left + binding.text.left

        /**
         * The frame's position in the navigator plus the text's position inside the frame gives
         * the text's bounds in navigator coordinates.
         */
        override fun getContentTop(): Int = top + binding.text.top

        override fun getContentRight(): Int = left + binding.text.right

        override fun getContentBottom(): Int = top + binding.text.bottom
    }
}
