/*
 * Binds each combined-paper record to a row with its name, time and a stack of label/value lines
 * built in convert. The activity's flag decides whether a subject line comes first. Named question
 * types and named type entries each add one line with a count, and a non-empty unit list adds a
 * single multi-line entry.
 */
package com.quavonex.main.ui.test.combine

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.StringUtil
import com.quavonex.main.R
import com.quavonex.main.network.model.CombineRecordsItem

/**
 * 组合试卷记录
 */
class CombineRecordsAdapter(
    private val isKnowledge: Boolean
) : BaseQuickAdapter<CombineRecordsItem, BaseViewHolder>(R.layout.item_combine) {

    init {
        // Registering the review view routes its taps to the activity's item-child click listener.
        addChildClickViewIds(R.id.item_review)
    }

    override fun convert(holder: BaseViewHolder, item: CombineRecordsItem) {
        holder
            .setText(
                R.id.item_name,
                StringUtil.format("试卷名称：%s", item.name)
            )
            .setText(
                R.id.item_time,
                item.createTime ?: ""
            )
        holder.getViewOrNull<LinearLayout>(R.id.item_question_type)?.let {
            // Holders are reused, so the earlier row's lines are cleared first; otherwise lines
            // would pile up on scroll.
            it.removeAllViews()
            // The subject line appears only outside the knowledge-point mode.
            if (!isKnowledge) {
                val inflate = View.inflate(context, R.layout.combine_record_question_type, null)
                inflate.findViewById<TextView>(R.id.tvName).text =
                    StringUtil.format("%s：", "所属科目")
                inflate.findViewById<TextView>(R.id.tvCount).text = item.subjectName
                it.addView(inflate)
            }
            // Entries with an empty or null name are dropped, and a null list adds nothing; each
            // remaining entry adds one line, e.g. a count of 12 becomes "12道".
            item.questionTypeList?.filter {
                !TextUtils.isEmpty(it.name)
            }?.forEach { typeList ->
                val inflate = View.inflate(context, R.layout.combine_record_question_type, null)
                inflate.findViewById<TextView>(R.id.tvName).text =
                    StringUtil.format("%s：", typeList.name)
                inflate.findViewById<TextView>(R.id.tvCount).text =
                    StringUtil.format("%d道", typeList.questionCount)
                it.addView(inflate)
            }
            // Same pattern, but it reads typeName and totalCount from the second type list.
            item.typeList?.filter {
                !TextUtils.isEmpty(it.typeName)
            }?.forEach { typeList ->
                val inflate = View.inflate(context, R.layout.combine_record_question_type, null)
                inflate.findViewById<TextView>(R.id.tvName).text =
                    StringUtil.format("%s：", typeList.typeName)
                inflate.findViewById<TextView>(R.id.tvCount).text =
                    StringUtil.format("%d道", typeList.totalCount)
                it.addView(inflate)
            }
            // All units share one line, joined by newlines, so three units give a three-line
            // value.
            item.questionUnitList?.let { questionUnitList ->
                if (questionUnitList.isNotEmpty()) {
                    val inflate = View.inflate(context, R.layout.combine_record_question_type, null)
                    inflate.findViewById<TextView>(R.id.tvName).text =
                        StringUtil.format("%s：", "所属单元")
                    inflate.findViewById<TextView>(R.id.tvCount).text =
                        questionUnitList.joinToString("\n") { it }
                    it.addView(inflate)
                }
            }
        }
    }
}
