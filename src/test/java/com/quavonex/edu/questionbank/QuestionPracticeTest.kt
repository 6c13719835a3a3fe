package com.quavonex.edu.questionbank

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.quavonex.edu.questionbank.question.AnswerCardFragment
import com.quavonex.edu.questionbank.question.AnswerManager
import com.quavonex.edu.questionbank.result.SubmitResultActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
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

        // Next moves on to the next question (one tap per 500 ms counts on the same button)
        val next = activity.findViewById<android.view.View>(R.id.tvNext)
        next.performClick()
        waitUntil { activity.shows("地球绕着太阳转") }
        Thread.sleep(510)
        next.performClick()
        waitUntil { activity.shows("一年有") }

        // on the last question Next opens the answer card; submitting asks about the open ones
        Thread.sleep(510)
        next.performClick()
        var card: AnswerCardFragment? = null
        waitUntil {
            card = activity.supportFragmentManager.findFragmentByTag("card") as AnswerCardFragment?
            card?.dialog?.isShowing == true
        }
        val submitMark = Backend.mark()
        card!!.requireView().findViewById<android.view.View>(R.id.tvSubmit).performClick()
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(sent("textbookDetail/saveExerciseAnswer", submitMark).contains("101"))
        assertTrue(sent("textbookDetail/submitExerciseAnswer", submitMark).contains("catalogId=7"))

        // the result screen opens with the answers and the rank the submit answered
        val started = shadowOf(activity)
        waitUntil { started.peekNextStartedActivity() != null }
        val intent = started.nextStartedActivity
        assertEquals(SubmitResultActivity::class.java.name, intent.component!!.className)
        val result = Robolectric.buildActivity(SubmitResultActivity::class.java, intent).setup().get()
        assertTrue(result.shows("80%"))
        assertEquals("1", result.findViewById<TextView>(R.id.tvCorrectCount).text.toString())
        assertEquals("2", result.findViewById<TextView>(R.id.tvUnansweredCount).text.toString())
        assertTrue(activity.isFinishing)
        // Q7: redo opens the set again, reset
        result.findViewById<android.view.View>(R.id.btnRedo).performClick()
        val redo = shadowOf(result)
        waitUntil { redo.peekNextStartedActivity() != null }
        assertEquals(1, redo.nextStartedActivity.getIntExtra("is_reset", 0))
    }
}
