/*
 * Binds each test module to a row that holds its name and a nested horizontal list of exams. Each
 * bind builds a fresh ExamAdapter and resets the scroll-bar decoration. It also sends exam clicks
 * either to the login screen or to TestExerciseActivity.
 */
package com.quavonex.main.ui.test

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.app.AppData
import com.quavonex.common.view.HorizontalScrollBarDecoration
import com.quavonex.main.R
import com.quavonex.main.network.model.TestItem
import com.quavonex.main.ui.ActivityJumpUtil
import com.quavonex.main.ui.test.exercise.TestExerciseActivity

class TestAdapter : BaseQuickAdapter<TestItem, BaseViewHolder>(R.layout.item_test_module) {
    override fun convert(holder: BaseViewHolder, item: TestItem) {
        holder.setText(R.id.item_test_name, item.name)
        val recyclerView = holder.getView<RecyclerView>(R.id.item_exam)
        val adapter = ExamAdapter()
        // Iterates from the end so each removal doesn't shift indices still to be checked; without
        // this clearing, recycled rows would stack one more decoration per bind.
        for (i in recyclerView.itemDecorationCount - 1 downTo 0) {
            if (recyclerView.getItemDecorationAt(i) is HorizontalScrollBarDecoration) {
                recyclerView.removeItemDecorationAt(i)
            }
        }
        // The scroll bar appears only past three exams, matching ExamAdapter's cells sized three
        // per screen width.
        if (item.list.size > 3) {
            recyclerView.addItemDecoration(HorizontalScrollBarDecoration())
        }
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            if (!(AppData.getInstance().isLogin())) {
                ActivityJumpUtil.jumpToLogin()
                return@setOnItemClickListener
            }
            val exam = adapter.getItem(position)
            TestExerciseActivity.start(
                context,
                exam.id,
                exam.subjectId,
                exam.tagId,
                exam.goodsId,
                exam.name
            )
        }
        adapter.setList(item.list)
    }
}
