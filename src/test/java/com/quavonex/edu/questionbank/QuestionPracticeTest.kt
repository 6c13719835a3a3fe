/*
 * Robolectric tests drive a textbook practice set opened through the route. They cover answering
 * and submitting, with the result, share poster and redo; a failed save that blocks the submit;
 * the editing right, which opens the H5 editor and reloads the question; and AnswerManager
 * batching its saves. Answers collect in AnswerManager.tempMap until a batch moves to map for
 * upload. Tests that override stubbed paths restore the shipped answers in finally, so later tests
 * read the defaults.
 */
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
import com.quavonex.testing.shown
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A textbook practice set (type 5) answered through the route /questionBank/doPractice; its
 * result, shared and redone; editing a question with the right; AnswerManager's batches of 20.
 */
@RunWith(RobolectricTestRunner::class)
class QuestionPracticeTest {

    /**
     * Opens the set for catalog 7; modify only sets is_modify_enable, which the editing test turns
     * on so that tvModify shows.
     */
    private fun practice(modify: Boolean = false): FragmentActivity = openRoute("/questionBank/doPractice", Bundle().apply {
        putString("title", "第一节 练习")
        putInt("question_source_type", 5)
        putInt("catalog_id", 7)
        putBoolean("is_modify_enable", modify)
    }) as FragmentActivity

    @Test
    fun loadsTheSetAndKeepsTheChosenAnswer() {
        val mark = Backend.mark()
        val activity = practice()
        assertTrue(activity is QuestionPracticeActivity)
        waitUntil { activity.shows("2 + 3 = ?") }
        // The load names catalog 7 inside a JSON body.
        assertTrue(Backend.awaitRequest("textbookDetail/getExerciseQuestion", mark).contains("\"catalogId\":7"))
        assertTrue(activity.shows("第一节 练习"))
        // The counter expects three questions in the default set.
        assertTrue(activity.shows("/3"))

        // picks B (5), the right answer
        val page = activity.supportFragmentManager.fragments.filterIsInstance<ChoiceQuestionFragment>().first()
        page.requireView().tapText("5")
        waitUntil { AnswerManager.tempMap["101"] != null }
        // The answer is kept as the option index, "1" for the second option, with result 3
        // recorded for this pick.
        assertEquals(listOf("1"), AnswerManager.tempMap["101"]!!.userAnswer)
        assertEquals(3, AnswerManager.tempMap["101"]!!.result)

        // Next moves on to the next question (one tap per 500 ms counts on the same button)
        val next = activity.findViewById<android.view.View>(R.id.tvNext)
        next.shown().performClick()
        waitUntil { activity.shows("地球绕着太阳转") }
        // 510 ms is just past the 500 ms window, so the next tap counts.
        Thread.sleep(510)
        next.shown().performClick()
        waitUntil { activity.shows("一年有") }

        // on the last question Next opens the answer card; submitting asks about the open ones
        Thread.sleep(510)
        next.shown().performClick()
        var card: AnswerCardFragment? = null
        waitUntil {
            card = activity.supportFragmentManager.findFragmentByTag("card") as AnswerCardFragment?
            card?.dialog?.isShowing == true
        }
        val submitMark = Backend.mark()
        card!!.requireView().findViewById<android.view.View>(R.id.tvSubmit).shown().performClick()
        // Questions left open make submit ask for confirmation first; its positive button goes on
        // to save and submit.
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val saved = sent("textbookDetail/saveExerciseAnswer", submitMark)
        // the save carries the option the tap chose (B, index 1)
        assertTrue(saved, saved.contains("101") && saved.contains("\\\"userAnswer\\\":[\\\"1\\\"]"))
        // The submit names the catalog as catalogId=7 rather than inside a JSON body.
        assertTrue(sent("textbookDetail/submitExerciseAnswer", submitMark).contains("catalogId=7"))

        // the result screen opens with the answers and the rank the submit answered
        val started = shadowOf(activity)
        waitUntil { started.peekNextStartedActivity() != null }
        val intent = started.nextStartedActivity
        assertEquals(SubmitResultActivity::class.java.name, intent.component!!.className)
        val result = Robolectric.buildActivity(SubmitResultActivity::class.java, intent).setup().get()
        assertTrue(result.shows("80%"))
        assertEquals("1", result.findViewById<TextView>(R.id.tvCorrectCount).text.toString())
        // One question was answered and right, so two of the three stay unanswered.
        assertEquals("2", result.findViewById<TextView>(R.id.tvUnansweredCount).text.toString())
        // The practice screen finishes once the result is opened.
        assertTrue(activity.isFinishing)
        // share shows the practice poster of the catalog
        Backend.answer("textbookDetail/getExerciseQuestionShare", """{"answeredCount": 3, "rightCount": 1, "username": "小明",
            "androidDownloadUrl": "https://example.com/app", "textbook": "示例数学", "catalog": "第一节"}""")
        val shareMark = Backend.mark()
        result.findViewById<android.view.View>(R.id.btnShare).shown().performClick()
        var share: androidx.fragment.app.DialogFragment? = null
        // The share dialog is found by its tag and polled until it has a view.
        waitUntil { share = result.supportFragmentManager.findFragmentByTag("share") as androidx.fragment.app.DialogFragment?; share?.view != null }
        assertTrue(sent("textbookDetail/getExerciseQuestionShare", shareMark).contains("catalogId=7"))
        val poster = share!!.requireView()
        // The title joins the answer's textbook and catalog with a full-width colon: 示例数学 and 第一节
        // give 示例数学：第一节.
        waitUntil { poster.findViewById<TextView>(R.id.tvTitle).text.toString() == "示例数学：第一节" }
        assertEquals("1", poster.findViewById<TextView>(R.id.tvCorrectCount).text.toString())
        // The poster's QR code image has been set.
        assertTrue(poster.findViewById<android.widget.ImageView>(R.id.ivQRCode).drawable != null)
        share!!.dismiss()
        // redo opens the set again, reset
        result.findViewById<android.view.View>(R.id.btnRedo).shown().performClick()
        val redo = shadowOf(result)
        waitUntil { redo.peekNextStartedActivity() != null }
        // Redo restarts the set with is_reset 1.
        assertEquals(1, redo.nextStartedActivity.getIntExtra("is_reset", 0))
    }

    @Test
    fun aFailedSaveIsNotSubmitted() {
        // With only one question, Next on it goes straight to the answer card; the save is
        // answered with code 500.
        Backend.answer("textbookDetail/getExerciseQuestion", page(choice(301, "1 + 1 = ?", listOf("1", "2"), 1)))
        Backend.answer("textbookDetail/saveExerciseAnswer", """{"code": 500, "msg": "保存失败"}""")
        try {
            val activity = practice()
            waitUntil { activity.shows("1 + 1 = ?") }
            activity.pick(1)
            waitUntil { AnswerManager.tempMap.containsKey("301") }
            activity.findViewById<android.view.View>(R.id.tvNext).shown().performClick()
            var card: AnswerCardFragment? = null
            waitUntil {
                card = activity.supportFragmentManager.findFragmentByTag("card") as AnswerCardFragment?
                card?.dialog?.isShowing == true
            }
            val mark = Backend.mark()
            card!!.requireView().findViewById<android.view.View>(R.id.tvSubmit).shown().performClick()
            sent("textbookDetail/saveExerciseAnswer", mark)
            // The save is sent but fails, and no submit follows within 2000.
            assertTrue(runCatching { Backend.awaitRequest("textbookDetail/submitExerciseAnswer", mark, 2000) }.isFailure)
        } finally {
            // Restores both overridden paths from the shipped answer files whether the test passes
            // or not.
            for (path in listOf("textbookDetail/getExerciseQuestion", "textbookDetail/saveExerciseAnswer")) {
                Backend.answer(path, java.io.File("stubs/server/answers/$path.json").readText())
            }
        }
    }

    @Test
    fun aUserWithTheRightEditsAQuestionAndSeesItReloaded() {
        val activity = practice(modify = true)
        waitUntil { activity.shows("2 + 3 = ?") }
        val modify = activity.findViewById<android.view.View>(R.id.tvModify)
        assertEquals(android.view.View.VISIBLE, modify.visibility)
        modify.shown().performClick()
        val started = shadowOf(activity)
        // The editor is started for a result, so the ForResult queue is polled.
        waitUntil { started.peekNextStartedActivityForResult() != null }
        val editor = started.nextStartedActivityForResult.intent
        assertEquals(com.quavonex.common.ui.webview.WebViewActivity::class.java.name, editor.component!!.className)
        // The editor URL names question 101 with type 3.
        assertTrue(editor.getStringExtra("url")!!.contains("token=t&type=3&id=101"))

        // back from the H5 editor, the edited question is loaded again
        Backend.answer("studyDataEdit/getAppDataInfo", """{"dataInfo": [${choice(101, "2 + 4 = ?", listOf("4", "5", "6", "7"), 2)}]}""")
        val mark = Backend.mark()
        // Returning RESULT_OK from the editor makes the screen fetch question 101 again with
        // bizType 3 and show the edited stem.
        started.receiveResult(editor, android.app.Activity.RESULT_OK, null)
        assertTrue(sent("studyDataEdit/getAppDataInfo", mark).contains("bizId=101&bizType=3"))
        waitUntil { activity.shows("2 + 4 = ?") }
    }

    @Test
    fun answersAreSavedInBatchesOfTwenty() {
        // There are 21 questions, ids 201 to 221, so a 21st page remains to move to after the 20th
        // answer.
        Backend.answer("textbookDetail/getExerciseQuestion", page(*Array(21) { choice(201 + it, "第${it + 1}题", listOf("对", "错"), 0) }, recordId = 501))
        try {
            val activity = practice()
            waitUntil { activity.shows("第1题") }
            val pager = activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)
            val mark = Backend.mark()
            for (i in 0 until 20) {
                // Just before the 20th pick, no save may have been sent yet.
                if (i == 19) assertTrue("saved before 20 answers", runCatching { Backend.awaitRequest("textbookDetail/saveExerciseAnswer", mark, 1) }.isFailure)
                activity.pick(0)
                // An answer may already have moved from tempMap to map, so either map counts.
                waitUntil { AnswerManager.tempMap.containsKey("${201 + i}") || AnswerManager.map.containsKey("${201 + i}") }
                // Setting the page directly avoids the Next button and its 500 ms tap window.
                pager.currentItem = i + 1
                waitUntil { activity.shows("第${i + 2}题") }
            }
            // the 20th answer moved the batch to the upload map; moving on saved it
            val saved = sent("textbookDetail/saveExerciseAnswer", mark)
            assertTrue(saved, saved.contains("recordId") && saved.contains("201"))
            // The batch upload has finished and emptied map.
            waitUntil { AnswerManager.map.isEmpty() && !AnswerManager.uploading }
            // Nothing is left waiting in tempMap once the 20 answers moved to map.
            assertTrue(AnswerManager.tempMap.isEmpty())
        } finally {
            // Puts the shipped question set back for the tests that follow.
            Backend.answer("textbookDetail/getExerciseQuestion", java.io.File("stubs/server/answers/textbookDetail/getExerciseQuestion.json").readText())
        }
    }
}
