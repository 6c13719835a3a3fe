/*
 * Labels each recommended answer's tab by its place in the list, and copies the answer's
 * isSelected flag onto the tab view.
 */
package com.quavonex.edu.questionbank.question.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.edu.questionbank.R
import com.quavonex.edu.questionbank.network.model.RecommendAnswer

/**
 * 推荐答案的切换标签：答案1、答案2…，选中的标签高亮
 */
class RecommendTabAdapter :
    BaseQuickAdapter<RecommendAnswer, BaseViewHolder>(R.layout.item_recommend_answer_tab) {

    override fun convert(holder: BaseViewHolder, item: RecommendAnswer) {
        // getItemPosition counts from zero, so the first answer reads 答案1.
        holder.setText(R.id.item_tab, "答案${getItemPosition(item) + 1}")
        holder.getView<android.widget.TextView>(R.id.item_tab).isSelected = item.isSelected
    }
}
