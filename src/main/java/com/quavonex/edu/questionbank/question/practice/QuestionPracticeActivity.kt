/*
 * Opens the practice screen for a catalog. `start` packs the caller's arguments into Intent extras
 * under fixed string keys and launches the activity. `NewQuestionActivity` does the screen setup
 * in its `onCreate`, and this class adds only the clock.
 */
package com.quavonex.edu.questionbank.question.practice

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quavonex.common.QUESTION_SOURCE_TYPE_DEFAULT
import com.quavonex.edu.questionbank.question.NewQuestionActivity

@Route(path = "/questionBank/doPractice")
class QuestionPracticeActivity : NewQuestionActivity() {
    companion object {
        fun start(
            context: Context,
            title: String,
            catalogId: Int,
            recordId: Int,
            isReset: Int,
            isModifyEnable: Boolean,
            questionSourceType: Int = QUESTION_SOURCE_TYPE_DEFAULT,
            practiceType:Int?
        ) {
            val intent = Intent(context, QuestionPracticeActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("catalog_id", catalogId)
            intent.putExtra("record_id", recordId)
            intent.putExtra("is_reset", isReset)
            intent.putExtra("is_modify_enable", isModifyEnable)
            intent.putExtra("question_source_type", questionSourceType)
            // `practiceType` is a nullable Int, so a null value is stored as a null extra rather
            // than being omitted.
            intent.putExtra("practice_type", practiceType)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The clock starts only after `super.onCreate` has finished the base setup. The review
        // screen never starts a clock.
        startClock()
    }
}
