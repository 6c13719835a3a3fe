/*
 * Binds completion answer items into a result TextView as HTML, showing the item's tag, three
 * spaces, then its correct answer, with images loaded through QuestionImageGetter.
 */
package com.quavonex.edu.questionbank.question.fragment

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.edu.questionbank.R

import me.wcy.htmltext.HtmlImageLoader
import me.wcy.htmltext.HtmlText

class AnswerChip2Adapter(
        private val showUserAnswer: Boolean,
) : BaseQuickAdapter<CompletionAnswerItem, BaseViewHolder>(
        R.layout.item_completion_answer_result
) {

    override fun convert(holder: BaseViewHolder, item: CompletionAnswerItem) {
        val correct = item.correct
        // For tag "(2)" and correct answer "x", the rendered text is "(2)   x".
        val s = item.tag + "   " + correct
        val tv = holder.getViewOrNull<TextView>(R.id.result)
        when(tv){
            // A row layout without the result view renders nothing for that item.
            null->{}
            else->{
                // Render the HTML answer once the view is laid out, so images can be sized
                tv.post {
                    HtmlText.from(s, context)
                            .setImageLoader(QuestionImageGetter(context, tv) as HtmlImageLoader)
                            .into(tv)
                }
            }
        }
    }

}
