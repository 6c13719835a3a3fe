/*
 * Opens the question-bank screen for one exam subject. start() puts the exam id and subject name
 * into the intent, and onCreate reads them back, titles the bar and hosts a
 * QuestionExerciseFragment built from the same two values.
 */
package com.quavonex.main.ui.test.question

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.quavonex.common.view.TitleBar
import com.quavonex.main.R
import com.quavonex.store.BaseActivity

class QuestionExerciseActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, examId: Int, subjectName: String) {
            val intent = Intent(context, QuestionExerciseActivity::class.java).apply {
                putExtra("exam_id", examId)
                putExtra("subject_name", subjectName)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val examId = intent.getIntExtra("exam_id", 0)
        // A missing name becomes empty, which leaves the title as the fixed suffix alone; a
        // missing exam id becomes 0.
        val subjectName = intent.getStringExtra("subject_name") ?: ""
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question_exercise)
        findViewById<TitleBar>(R.id.titleBar)?.setTitle("${subjectName}题库")
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, QuestionExerciseFragment.newInstance(examId, subjectName))
            .commit()
    }
}
