/*
 * Opens the endless-mode review screen. `start` packs the title, source type, record id, edit flag
 * and question index into the intent extras. `onCreate` then shows a loading state before calling
 * the inherited `loadData`.
 */
package com.quavonex.edu.questionbank.endless

import android.content.Context
import android.content.Intent
import android.os.Bundle

class EndlessReviewActivity : BaseEndlessReviewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLoading()
        loadData()
    }

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            title: String,
            recordId: Int,
            questionIndex: Int,
            isModifyEnable: Boolean,
            questionSourceType: Int
        ) {
            // The extra keys are plain strings, so whatever reads them must use the same spelling.
            val intent = Intent(context, EndlessReviewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("question_source_type", questionSourceType)
            intent.putExtra("record_id", recordId)
            intent.putExtra("is_modify_enable", isModifyEnable)
            intent.putExtra("question_index", questionIndex)
            context.startActivity(intent)
        }
    }

}
