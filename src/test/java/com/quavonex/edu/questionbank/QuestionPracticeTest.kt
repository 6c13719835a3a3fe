package com.quavonex.edu.questionbank

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.quavonex.edu.questionbank.question.AnswerManager
import com.quavonex.edu.questionbank.question.fragment.ChoiceQuestionFragment
import com.quavonex.edu.questionbank.question.practice.QuestionPracticeActivity
import com.quavonex.testing.Backend
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Q1: a textbook practice set (type 5) answered through the route /questionBank/doPractice. */
@RunWith(RobolectricTestRunner::class)
class QuestionPracticeTest {

    private fun practice(): FragmentActivity = openRoute("/questionBank/doPractice", Bundle().apply {
        putString("title", "第一节 练习")
        putInt("question_source_type", 5)
        putInt("catalog_id", 7)
    }) as FragmentActivity

    @Test
    fun loadsTheSetAndKeepsTheChosenAnswer() {
        val mark = Backend.mark()
        val activity = practice()
        assertTrue(activity is QuestionPracticeActivity)
        waitUntil { activity.shows("2 + 3 = ?") }
        assertTrue(Backend.awaitRequest("textbookDetail/getExerciseQuestion", mark).contains("\"catalogId\":7"))
        assertTrue(activity.shows("第一节 练习"))
        assertTrue(activity.shows("/3"))

        // picks B (5), the right answer
        val page = activity.supportFragmentManager.fragments.filterIsInstance<ChoiceQuestionFragment>().first()
        val options = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val optionAdapter = options.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        optionAdapter.getOnItemClickListener()!!.onItemClick(optionAdapter, options, 1)
        waitUntil { AnswerManager.tempMap["101"] != null }
        assertEquals(listOf("1"), AnswerManager.tempMap["101"]!!.userAnswer)
        assertEquals(3, AnswerManager.tempMap["101"]!!.result)

        // Next moves on to the next question
        activity.findViewById<android.view.View>(R.id.tvNext).performClick()
        waitUntil { activity.shows("地球绕着太阳转") }
    }
}
