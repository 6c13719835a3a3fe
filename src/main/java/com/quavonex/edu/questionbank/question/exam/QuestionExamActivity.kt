/*
 * Exam screen built on NewQuestionActivity and started for a result with title, catalog, mode,
 * record and reset extras. onCreate reads the disable_answer extra before the base setup runs. It
 * then either hides the timer or starts the clock, and hides the analysis view in both cases.
 */
package com.quavonex.edu.questionbank.question.exam

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultLauncher

import com.quavonex.edu.questionbank.question.NewQuestionActivity

@Route(path = "/questionBank/exam")
class QuestionExamActivity : NewQuestionActivity() {

    companion object {
        fun start(
                context: Activity,
                title: String,
                catalogId: Int,
                modeId: Int,
                recordId: Int,
                isReset: Int,
                launcher: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(context, QuestionExamActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("catalog_id", catalogId)
            intent.putExtra("mode_id", modeId)
            intent.putExtra("record_id", recordId)
            intent.putExtra("is_reset", isReset)
            launcher.launch(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so the inherited flag already holds the extra during base
        // setup; start never puts this extra, so its launches keep the default value.
        disableAnswer = intent.getBooleanExtra("disable_answer", disableAnswer)
        super.onCreate(savedInstanceState)
        if (disableAnswer) {
            binding.timer.visibility = View.GONE
        } else {
            startClock()
        }
        binding.tvAnalysis.visibility = View.GONE
    }

}
