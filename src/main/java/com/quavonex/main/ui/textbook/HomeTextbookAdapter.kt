/*
 * Binds each home subject section into a row that holds a nested horizontal RecyclerView. Sections
 * that carry a subject list get a SubjectAdapter of subject tiles. All other sections get a
 * TextbookAdapter of basic-knowledge entries followed by books. Each nested adapter requires login
 * before a tap navigates anywhere.
 */
package com.quavonex.main.ui.textbook

import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.app.AppData
import com.quavonex.common.view.HorizontalScrollBarDecoration
import com.quavonex.main.R
import com.quavonex.main.network.model.SubjectSection
import com.quavonex.main.network.model.TextbookItem
import com.quavonex.main.ui.ActivityJumpUtil
import com.quavonex.main.ui.textbook.list.TextbookListActivity

class HomeTextbookAdapter:BaseQuickAdapter<SubjectSection,BaseViewHolder>(
    R.layout.item_home_textbook) {


    override fun convert(holder: BaseViewHolder, item: SubjectSection) {

        // A null or empty subjectList sends the section to the book layout.
        if(!item.subjectList.isNullOrEmpty()){
            convertSubject(holder,item)
        } else {
            convertBook(holder,item)
        }
    }


    private fun convertBook(holder: BaseViewHolder, item: SubjectSection) {

        holder.setText(R.id.item_textbook_subject, item.subjectName?:"")

        val recyclerView = holder.getView<RecyclerView>(R.id.item_textbook)
        // The row width is the screen width minus 24dp. For example, a 1080px screen at density 3
        // gives 1080 - 72 = 1008px, and TextbookAdapter splits that into thirds.
        val adapter = TextbookAdapter(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24F))
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, view, position ->
            if(!AppData.getInstance().isLogin()){
                ActivityJumpUtil.jumpToLogin()
                return@setOnItemClickListener
            }
            val book = adapter.getItem(position)
            // This flag is set only on basic-knowledge entries, further down in this method.
            if(book.isBasicKnowledge){
                ActivityJumpUtil.jumpBasicKnowledge(context,book.id,book.name?:"")
            }else {
                ActivityJumpUtil.jumpToCourseDetail(book.id)
            }
        }

        // Basic-knowledge entries come first, then the section's regular books.
        val list = ArrayList<TextbookItem>()
        if (!item.basicKnowledgeList.isNullOrEmpty()) {
            list.addAll(item.basicKnowledgeList)
            // This loop runs before item.list is added, so only basic-knowledge entries get the
            // flag. The flag is written onto the section's own item objects.
            for (basicKnowledgeItem in list) {
                basicKnowledgeItem.isBasicKnowledge = true
            }
        }
        list.addAll(item.list)

        // Holders are recycled, so scroll-bar decorations left by an earlier bind are removed
        // first, or they would stack. The loop counts down so that removing one entry does not
        // shift the indices still to be checked.
        for (i in recyclerView.itemDecorationCount - 1 downTo 0) {
            if (recyclerView.getItemDecorationAt(i) is HorizontalScrollBarDecoration) {
                recyclerView.removeItemDecorationAt(i)
            }
        }
        // Only the regular book count is tested here. For example, four books add the bar, while
        // three books plus any number of basic-knowledge entries do not.
        if(item.list.size > 3) {
            recyclerView.addItemDecoration(HorizontalScrollBarDecoration())
        }
        adapter.setList(list)
    }


    private fun convertSubject(holder: BaseViewHolder, item: SubjectSection) {

        holder.setText(R.id.item_textbook_subject, item.subjectName?:"")

        val recyclerView = holder.getView<RecyclerView>(R.id.item_textbook)
        val adapter = SubjectAdapter()
        for (i in recyclerView.itemDecorationCount - 1 downTo 0) {
            if (recyclerView.getItemDecorationAt(i) is HorizontalScrollBarDecoration) {
                recyclerView.removeItemDecorationAt(i)
            }
        }
        // A null subjectList counts as zero. The bar appears from four subjects upward.
        if((item.subjectList?.size?:0) > 3){
            recyclerView.addItemDecoration(HorizontalScrollBarDecoration())
        }
        recyclerView.adapter = adapter

        adapter.setOnItemClickListener { _, view, position ->
            if(!AppData.getInstance().isLogin()){
                ActivityJumpUtil.jumpToLogin()
                return@setOnItemClickListener
            }
            val subject = adapter.getItem(position)
            // A null styleType is passed on as 0.
            TextbookListActivity.start(context,subject.name?:"",subject.id,item.styleType?:0)
        }
        adapter.setList(item.subjectList)
    }

}
