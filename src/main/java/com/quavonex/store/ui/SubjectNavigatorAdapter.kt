/*
 * Supplies the store's subject tabs: bold 15sp titles coloured by selection, with a short rounded
 * line under the selected one. A click on an unselected subject clears the other flags, marks it
 * selected, moves the indicator through the fragment's helper and hands the subject to the
 * fragment.
 */
package com.quavonex.store.ui

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.quavonex.store.R
import com.quavonex.store.network.model.GoodsSubject
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 商城科目标签: 点击后由 fragment 的 helper 选中该标签, 再加载该科目的分类
 */
internal class SubjectNavigatorAdapter(
    private val subjectList: List<GoodsSubject>,
    private val fragment: StoreFragment
) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return subjectList.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return SimplePagerTitleView(context).apply {
            typeface = Typeface.DEFAULT_BOLD
            textSize = 15F
            text = subjectList[index].name
            selectedColor = ContextCompat.getColor(context, R.color.colorTheme)
            normalColor = ContextCompat.getColor(context, R.color.primary_text_color)
            setOnClickListener {
                val subject = subjectList[index]
                if (subject.isSelected) return@setOnClickListener
                subjectList.forEach { it.isSelected = false }
                subject.isSelected = true
                // If the fragment has no helper, the flag still changes and the subject still
                // loads, but the indicator stays where it was.
                fragment.helper?.handlePageSelected(index)
                fragment.onSubjectClick(subject)
            }
        }
    }

    override fun getIndicator(context: Context): IPagerIndicator? {
        return LinePagerIndicator(context).apply {
            // MODE_EXACTLY keeps the line at lineWidth (20dp) instead of the title's width, and
            // yOffset lifts it 4dp from the bottom.
            mode = LinePagerIndicator.MODE_EXACTLY
            setColors(ContextCompat.getColor(context, R.color.colorTheme))
            lineWidth = SizeUtils.dp2px(20F).toFloat()
            roundRadius = SizeUtils.dp2px(1.5F).toFloat()
            yOffset = SizeUtils.dp2px(4F).toFloat()
        }
    }
}
