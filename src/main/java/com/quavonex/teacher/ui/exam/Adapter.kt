/*
 * Binds each exam module row: its name plus a nested horizontal list of subject cells fed by a new
 * SubjectAdapter on every bind. Tapping a subject sends logged-out users to login and otherwise
 * opens CreateExamActivity with that subject's identifiers.
 */
package com.quavonex.teacher.ui.exam

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.app.AppData
import com.quavonex.common.util.ActivityJumpUtil
import com.quavonex.common.view.HorizontalScrollBarDecoration
import com.quavonex.teacher.R
import com.quavonex.teacher.network.model.ExamModule
import com.quavonex.teacher.network.model.SubjectItem
import com.quavonex.teacher.ui.exam.create.CreateExamActivity

class Adapter : BaseQuickAdapter<ExamModule, BaseViewHolder>(R.layout.item_teacher_exam_module){

    override fun convert(holder: BaseViewHolder, item: ExamModule) {
        holder.setText(R.id.item_test_name, item.name?:"")
        val rv = holder.getView<RecyclerView>(R.id.item_exam)
        // A new adapter on every bind means the nested list's click listener and data are replaced
        // each time the holder is reused.
        val subjectAdapter = SubjectAdapter()
        // With more than three subjects the row overflows three visible cells, so a scroll bar is
        // shown. Recycled holders keep earlier decorations, so those are removed first.
        for (i in rv.itemDecorationCount - 1 downTo 0) {
            if (rv.getItemDecorationAt(i) is HorizontalScrollBarDecoration) {
                rv.removeItemDecorationAt(i)
            }
        }
        // Example: a module with 4 subjects gets the decoration, while one with 3 subjects or a
        // null list does not.
        if (item.list?.size?:0 > 3) {
            rv.addItemDecoration(HorizontalScrollBarDecoration())
        }
        rv.adapter = subjectAdapter
        subjectAdapter.setOnItemClickListener { _, _, position ->
            if (!AppData.getInstance().isLogin()) {
                ActivityJumpUtil.jumpToLogin()
                return@setOnItemClickListener
            }
            subjectAdapter.getItem(position).apply {
                // Inside apply the identifiers and name are read from the tapped SubjectItem, the
                // apply receiver.
                CreateExamActivity.start(context,id, getSubjectId(), name, getGoodsId(), tagId )
            }
        }
        // Data is set after the listener and decoration, replacing whatever the recycled nested
        // list showed.
        subjectAdapter.setList(item.list)
    }
}
