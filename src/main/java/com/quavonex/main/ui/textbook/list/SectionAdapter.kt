/*
 * Renders each TextbookSection as a titled row that holds its own horizontal RecyclerView. On
 * every bind it builds a fresh TextbookAdapter and resets the scrollbar decoration. It also wires
 * item clicks that first require login, then fills the inner list with the section's items.
 */
package com.quavonex.main.ui.textbook.list

import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.app.AppData
import com.quavonex.common.view.HorizontalScrollBarDecoration
import com.quavonex.main.R
import com.quavonex.main.network.model.TextbookItem
import com.quavonex.main.network.model.TextbookSection
import com.quavonex.main.ui.ActivityJumpUtil
import com.quavonex.main.ui.textbook.TextbookAdapter

internal class SectionAdapter : BaseQuickAdapter<TextbookSection, BaseViewHolder>(R.layout.item_home_textbook) {
    override fun convert(holder: BaseViewHolder, item: TextbookSection) {
        holder.setText(R.id.item_textbook_subject, item.name?:"")
        val recyclerView = holder.getView<RecyclerView>(R.id.item_textbook)
        // A new inner adapter on every bind means the click listener and data from a recycled
        // row's earlier section are dropped along with the old adapter.
        val adapter = TextbookAdapter(ScreenUtils.getScreenWidth())
        // drop the decoration left over from a recycled view
        if(recyclerView.itemDecorationCount > 0){
            recyclerView.removeItemDecorationAt(0)
        }
        // The scrollbar is added only above three items: a section with 4 items gets one, a
        // section with 3 gets none.
        if(item.list.size > 3){
            recyclerView.addItemDecoration(HorizontalScrollBarDecoration())
        }
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            if(!AppData.getInstance().isLogin){
                ActivityJumpUtil.jumpToLogin()
                return@setOnItemClickListener
            }
            val textbookItem = adapter.getItem(position)
            if(textbookItem.isBasicKnowledge){
                ActivityJumpUtil.jumpBasicKnowledge(context,textbookItem.id, textbookItem.name?:"")
            }else{
                ActivityJumpUtil.jumpToCourseDetail(textbookItem.id)
            }
        }
        // The inner adapter gets a separate ArrayList rather than the section's own list object.
        val list = arrayListOf<TextbookItem>()
        list.addAll(item.list)
        adapter.setList(list)
    }

}
