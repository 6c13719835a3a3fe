/*
 * Binds a close-test item: after the shared binding it forces the bottom drawer open and fills a
 * nested ViewPager2 with the child questions, linked to a TabLayout whose tabs show each child's
 * stem. Rows are recycled, so the page callback of the previous binding is kept in the pager's tag
 * and removed before a new one is registered. Each page change writes the child index back into
 * the item. The final jump reuses that index, so a rebound row reopens on the same child.
 */
package com.quavonex.edu.questionbank.question.provider

import android.content.res.ColorStateList
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quavonex.edu.questionbank.R
import com.quavonex.edu.questionbank.network.model.QuestionData
import com.quavonex.edu.questionbank.question.fragment.ChildQuestionAdapter

class CloseTestProvider : BaseProvider() {

    override val layoutId = R.layout.item_close_test

    override val itemViewType = 8

    override fun convert(helper: BaseViewHolder, item: QuestionData) {
        super.convert(helper, item)
        BottomSheetBehavior.from(helper.getView<android.view.View>(R.id.bottomDrawer)).state =
            BottomSheetBehavior.STATE_EXPANDED
        val tabLayout = helper.getView<TabLayout>(R.id.tabLayout)
        val viewPager = helper.getView<ViewPager2>(R.id.viewPager)
        // The callback of the previous binding is kept in the tag so it can be detached
        val onPageChangeCallback = viewPager.tag
        if (onPageChangeCallback is ViewPager2.OnPageChangeCallback) {
            viewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
        }
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Saving the position on the data item lets rebinding and the activity's jump
                // logic restore it.
                item.childQuestionIndex = position
                tabLayout.getTabAt(position)?.select()
            }
        }
        viewPager.registerOnPageChangeCallback(callback)
        viewPager.tag = callback
        // A fresh adapter per binding keeps child pages from a previously bound item from
        // lingering.
        val adapter = ChildQuestionAdapter()
        viewPager.adapter = adapter
        adapter.setList(item.childQuestionList)
        // attach() must come after the adapter is set, because the mediator needs it to create one
        // tab per child.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            val textView = TextView(context)
            // A null child list or null stem gives an empty tab label.
            val keyTagString = item.childQuestionList?.get(position)?.questionStem ?: ""
            textView.text = keyTagString
            // The selected state is listed first because a ColorStateList uses the first matching
            // entry; the empty array matches every other state.
            val states = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf())
            val colors = intArrayOf(
                ContextCompat.getColor(context, R.color.colorTheme),
                ContextCompat.getColor(context, R.color.primary_text_color)
            )
            textView.setTextColor(ColorStateList(states, colors))
            tab.customView = textView
        }.attach()
        // Runs after attach, without animation, so the tabs and pages already exist when the saved
        // child is restored.
        viewPager.setCurrentItem(item.childQuestionIndex, false)
    }
}
