/*
 * Renders each of the user's feedback entries with its text, creation time, reply line and a
 * nested image list.
 */
package com.quavonex.main.ui.mine.feedback

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.StringUtil
import com.quavonex.main.R

class MyFeedBackAdapter : BaseQuickAdapter<MyFeedBackBean, BaseViewHolder>(R.layout.item_my_feedback) {
    override fun convert(holder: BaseViewHolder, item: MyFeedBackBean) {

        // Without a reply, the third line shows a fixed placeholder; otherwise StringUtil.format
        // puts the reply after a label.
        holder.setText(R.id.text_content_press,item.feedbackContent)
            .setText(R.id.my_feedback_data,item.creatTime)
            .setText(R.id.txt_question_details,if (item.replyContent!=null) StringUtil.format("官方回复：%s",item.replyContent) else "暂无官方回复")

        // A new Adapter is made on every bind, so a recycled row never keeps the previous entry's
        // pictures.
        var adapter = Adapter()
        var view: RecyclerView = holder.getView(R.id.recyclerView)
        view.adapter = adapter
        adapter.setList(item.picPathList)
    }


}
