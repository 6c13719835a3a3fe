/*
 * Robolectric tests cover endless practice and the review of its record, both opened by route with
 * stubbed answers. Practice loads an answer card first, then the questions named by that card's
 * recordId. The review loads a record's wrong questions and removes one through changeErrorStatus,
 * then waits for the count to change.
 */
package com.quavonex.edu.questionbank

import android.os.Bundle
import android.view.View
import android.widget.Chronometer
import androidx.fragment.app.FragmentActivity
import com.quavonex.edu.questionbank.question.endless.EndlessQuestionActivity
import com.quavonex.edu.questionbank.question.endless.EndlessQuestionReviewActivity
import com.quavonex.testing.Backend
import com.quavonex.testing.shown
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Endless practice (刷题) and the review of its record. */
@RunWith(RobolectricTestRunner::class)
class EndlessQuestionTest {

    @Test
    fun endlessPracticeLoadsTheCardThenItsQuestionsWithATimer() {
        // The card answer carries recordId 701 and the two question ids, which the question
        // request below must reuse.
        Backend.answer("questionBank/getQuestionResult", """{"recordId":701,"records":[
            {"questionId":401,"questionType":1,"result":0},{"questionId":402,"questionType":1,"result":0}]}""")
        Backend.answer("questionBank/getBrushQuestionNewEdition", """{"pages":1,"total":2,"current":1,"records":[
            ${choice(401, "刷题一", listOf("对", "错"), 0)},${choice(402, "刷题二", listOf("对", "错"), 1)}]}""")
        val mark = Backend.mark()
        // In the card request, exam_id 33 is sent as classificationId=33 and question_types "1,2"
        // as questionType=1,2.
        val activity = openRoute("/questionBank/endlessMode", Bundle().apply {
            putString("title", "刷题")
            putInt("question_source_type", 8)
            putInt("exam_id", 33)
            putString("question_types", "1,2")
        }) as FragmentActivity
        assertTrue(activity is EndlessQuestionActivity)
        waitUntil { activity.shows("刷题一") }
        val card = Backend.awaitRequest("questionBank/getQuestionResult", mark)
        assertTrue(card, card.contains("classificationId=33") && card.contains("questionType=1,2"))
        val questions = Backend.awaitRequest("questionBank/getBrushQuestionNewEdition", mark)
        // recordId=701 in the question request shows it was built from the card answer, so the
        // card is loaded first.
        assertTrue(questions, questions.contains("recordId=701") && questions.contains("401") && questions.contains("402"))
        assertTrue(activity.shows("/2"))
        // This mode shows a running timer and hides the remove-wrong button.
        assertEquals(View.VISIBLE, activity.findViewById<Chronometer>(R.id.timer).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvRemoveWrong).visibility)
    }

    @Test
    fun recordReviewShowsAnalysisAndRemovesAWrongQuestion() {
        // Each stubbed answer differs from the right one (1 against 0, 0 against 1), so both
        // questions count as wrong.
        Backend.answer("questionBank/getBrushRecordById", page(
            choice(501, "错题一", listOf("对", "错"), 0, mine = 1),
            choice(502, "错题二", listOf("对", "错"), 1, mine = 0), recordId = 702))
        // The change call is answered with a null body.
        Backend.answer("questionBank/changeErrorStatus", "null")
        val mark = Backend.mark()
        val activity = openRoute("/questionBank/endlessModeReview", Bundle().apply {
            putString("title", "刷题记录")
            putInt("question_source_type", 8)
            putInt("record_id", 702)
        }) as FragmentActivity
        assertTrue(activity is EndlessQuestionReviewActivity)
        waitUntil { activity.shows("错题一") && activity.shows("解析501") }
        assertTrue(Backend.awaitRequest("questionBank/getBrushRecordById", mark).contains("recordId=702"))

        val count = activity.findViewById<android.widget.TextView>(R.id.tvQuestionCount)
        // Waiting for "/2" first makes before hold the loaded count rather than the initial text.
        waitUntil { count.text.toString() == "/2" }
        val before = count.text.toString()
        activity.findViewById<View>(R.id.tvRemoveWrong).shown().performClick()
        val removed = sent("questionBank/changeErrorStatus", mark)
        // The removal names question 501, the one on screen.
        assertTrue(removed, removed.contains("questionId=501"))
        // the answer is awaited: the question leaves the count
        waitUntil { count.text.toString() != before }
    }
}
