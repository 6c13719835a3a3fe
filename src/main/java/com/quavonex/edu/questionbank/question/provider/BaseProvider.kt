/*
 * Binds the parts that every question item shares: the type name, the HTML stem with inline images
 * loaded into its TextView, and an analysis block shown only when the item asks for it. In that
 * block the correct answer and the user's answer are stored as option indices and turned into
 * option letters. Subclasses supply the layout and view type and call super.convert before their
 * own binding.
 */
package com.quavonex.edu.questionbank.question.provider

import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.edu.questionbank.Constant
import com.quavonex.edu.questionbank.R
import com.quavonex.edu.questionbank.network.model.QuestionData
import com.quavonex.edu.questionbank.question.fragment.QuestionImageGetter
import me.wcy.htmltext.HtmlText

abstract class BaseProvider : BaseItemProvider<QuestionData>() {

    override fun convert(helper: BaseViewHolder, item: QuestionData) {
        helper.setText(R.id.tvQuestionType, item.questionTypeName)
        val view = helper.getView<TextView>(R.id.tvQuestionStem)
        HtmlText.from(
            item.questionStem,
            context
        )
            .setImageLoader(QuestionImageGetter(
                context,
                view
            ))
            .into(view)
        // Any exception while filling the analysis is dropped, so the stem already bound above
        // stays on screen.
        try {
            showAnalysis(helper, item)
        } catch (e: Exception) {

        }
    }

    private fun showAnalysis(helper: BaseViewHolder, item: QuestionData) {
        if (item.showAnalysis) {
            // setGone(false) shows the block; true hides it again for recycled rows.
            helper.setGone(R.id.analysisLayout, false)
            try {
                helper.setText(R.id.tvCorrectAnswer, numberToTag(item.correctAnswer))
                    .setText(R.id.tvMyAnswer, numberToTag(item.myAnswer))
            } catch (e: Exception) {

            }
            HtmlText.from(
                item.analysis,
                context
            )
                .setImageLoader(QuestionImageGetter(
                    context,
                    helper.getView(R.id.tvAnalysis)
                ))
                .into(helper.getView(R.id.tvAnalysis))
        } else {
            helper.setGone(R.id.analysisLayout, true)
        }
    }

    /**
     * A null or empty list returns a fixed not-answered label. Otherwise each entry is parsed as
     * an index into OPTIONS_LETTER and the results are joined in list order with no separator, so
     * ["0","2"] gives OPTIONS_LETTER[0] followed by OPTIONS_LETTER[2]. Entries that are not
     * integers are skipped.
     */
    private fun numberToTag(myAnswerList: List<String>?): String {
        if (myAnswerList.isNullOrEmpty()) {
            return "未作答"
        }
        val builder = StringBuilder()
        for (s in myAnswerList) {
            try {
                builder.append(Constant.OPTIONS_LETTER[s.toInt()])
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        return builder.toString()
    }

    fun stopMedia() {

    }
}
