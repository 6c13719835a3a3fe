/*
 * Renders one row per subject section, and each row holds a nested horizontal list of goods built
 * by GoodsAdapter. Every bind creates a fresh inner adapter and click listener. It attaches a snap
 * helper once per RecyclerView and swaps the scroll-bar decoration based on the goods count.
 * Tapping a goods item opens its detail page when the user is logged in, and the login screen
 * otherwise.
 */
package com.quavonex.main.ui.teaching

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.app.AppData
import com.quavonex.common.view.HorizontalScrollBarDecoration
import com.quavonex.course.ui.teacher.TeacherBookDetailActivity
import com.quavonex.main.R
import com.quavonex.main.network.model.SubjectSection
import com.quavonex.main.ui.ActivityJumpUtil

internal class HomeGoodsListAdapter : BaseQuickAdapter<SubjectSection, BaseViewHolder>(R.layout.item_home_goods_list) {
    override fun convert(holder: BaseViewHolder, item: SubjectSection) {
        holder.setText(
            R.id.item_module_title,
            item.subjectName ?: ""
        )
        // The section title is hidden when the outer list holds just one section.
        holder.setGone(R.id.item_module_title, data.size == 1)
        val mRecyclerView = holder.getView<RecyclerView>(R.id.item_recycler_view)
        // attachToRecyclerView throws if the view already has a fling listener, and recycled
        // holders keep theirs, so the helper is attached only once per view.
        if (mRecyclerView.onFlingListener == null) {
            PagerSnapHelper().attachToRecyclerView(mRecyclerView)
        }
        val adapter = GoodsAdapter()
        mRecyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            if (AppData.getInstance().isLogin) {
                val goods = adapter.getItem(position)
                TeacherBookDetailActivity.start(
                    context,
                    goods.name,
                    goods.id
                )
            } else {
                ActivityJumpUtil.jumpToLogin()
            }
        }
        // Removes the decoration left by an earlier bind so recycled views don't stack scroll
        // bars. One is added back only when there is more than one item.
        if (mRecyclerView.itemDecorationCount > 0) {
            mRecyclerView.removeItemDecorationAt(0)
        }
        if ((item.commodityList?.size ?: 0) > 1) {
            mRecyclerView.addItemDecoration(HorizontalScrollBarDecoration())
        }
        adapter.setList(item.commodityList)
    }
}
