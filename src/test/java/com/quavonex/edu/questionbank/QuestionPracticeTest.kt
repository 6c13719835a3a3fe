package com.quavonex.edu.questionbank

import android.app.AlertDialog
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.quavonex.edu.questionbank.question.AnswerManager
import com.quavonex.edu.questionbank.question.fragment.ChoiceQuestionFragment
import com.quavonex.edu.questionbank.question.practice.QuestionPracticeActivity
import com.quavonex.edu.questionbank.result.SubmitResultActivity
import com.quavonex.testing.Backend
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Q1: a textbook practice set (type 5) answered through the route /questionBank/doPractice. */
@RunWith(RobolectricTestRunner::class)
class QuestionPracticeTest {

    private fun practice(): FragmentActivity = openRoute("/questionBank/doPractice", Bundle().apply {
        putString("title", "第一节 练习")
        putInt("question_source_type", 5)
        putInt("catalog_id", 7)
    }) as FragmentActivity

    @Test
    fun answerAndSubmitOpensTheResult() {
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
        options.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil { AnswerManager.tempMap["101"] != null }
        assertEquals(listOf("1"), AnswerManager.tempMap["101"]!!.userAnswer)
        assertEquals(3, AnswerManager.tempMap["101"]!!.result)

        // on to the last question, then the answer card and its submit
        val next = activity.findViewById<android.view.View>(R.id.tvNext)
        next.performClick(); waitUntil { activity.shows("地球绕着太阳转") }
        Thread.sleep(600); next.performClick(); waitUntil { activity.shows("一年有") }
        Thread.sleep(600); next.performClick()
        var card: androidx.fragment.app.DialogFragment? = null
        waitUntil {
            card = activity.supportFragmentManager.findFragmentByTag("card") as androidx.fragment.app.DialogFragment?
            card?.dialog?.isShowing == true
        }
        card!!.requireView().findViewById<android.view.View>(R.id.tvSubmit).performClick()
        // two questions are unanswered: the app asks first
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val ask = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("还有未作答的题目，确定交卷？", shadowOf(ask).message.toString())
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val saved = Backend.awaitRequest("textbookDetail/saveExerciseAnswer", mark)
        assertTrue(saved, saved.contains("101") && saved.contains("\"recordId\":501"))
        Backend.awaitRequest("textbookDetail/submitExerciseAnswer", mark)
        waitUntil { activity.isFinishing }
        val result = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SubmitResultActivity::class.java.name, result.component!!.className)
        assertEquals("80%", result.getStringExtra("rank"))
    }
}
