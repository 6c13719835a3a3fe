/*
 * A Robolectric test opens a combined paper through the route, answers its question, submits from
 * the answer card and follows the result screen into the review. Requests are checked against
 * Backend marks taken just before each action. Started activities are read from the Robolectric
 * shadow and built by hand from their intents.
 */
package com.quavonex.edu.questionbank

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.quavonex.edu.questionbank.question.AnswerCardFragment
import com.quavonex.edu.questionbank.question.combine.CombineQuestionActivity
import com.quavonex.edu.questionbank.question.review.QuestionReviewActivity
import com.quavonex.edu.questionbank.result.SubmitResultActivity
import com.quavonex.testing.Backend
import com.quavonex.testing.shown
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A custom combined paper (type 9) through /questionBank/doCombine; its result and the check. */
@RunWith(RobolectricTestRunner::class)
class CombineQuestionTest {

    @Test
    fun answersThePaperSubmitsAndShowsTheScore() {
        val mark = Backend.mark()
        // The extras shape the load request: catalog_id 3 is sent as classificationId 3, and
        // is_free true as savePaperIsFree 1.
        val activity = openRoute("/questionBank/doCombine", Bundle().apply {
            putString("title", "自选组卷")
            putInt("question_source_type", 9)
            putInt("catalog_id", 3)
            putDouble("total_score", 100.0)
            putString("question_types_string", """[]""")
            putBoolean("is_free", true)
        }) as FragmentActivity
        assertTrue(activity is CombineQuestionActivity)
        waitUntil { activity.shows("10 - 4 = ?") }
        val load = Backend.awaitRequest("questionBank/getExamQuestionEdit", mark)
        assertTrue(load, load.contains("\"classificationId\":3") && load.contains("\"savePaperIsFree\":1"))

        activity.pick(1)
        // The wait holds until AnswerManager has recorded question 201 before the card is opened.
        waitUntil { com.quavonex.edu.questionbank.question.AnswerManager.tempMap["201"] != null }
        activity.findViewById<View>(R.id.ivAnswerCard).shown().performClick()
        var card: AnswerCardFragment? = null
        // card is assigned inside the polling lambda, so the test keeps the fragment once its
        // dialog shows.
        waitUntil {
            card = activity.supportFragmentManager.findFragmentByTag("card") as AnswerCardFragment?
            card?.dialog?.isShowing == true
        }
        val submitMark = Backend.mark()
        card!!.requireView().findViewById<View>(R.id.tvSubmit).shown().performClick()
        val saved = sent("questionBank/saveAnswers", submitMark)
        // the save carries the option the tap chose (index 1)
        assertTrue(saved, saved.contains("201") && saved.contains("\\\"userAnswer\\\":[\\\"1\\\"]"))
        assertTrue(sent("questionBank/submitAnswers", submitMark).contains("recordId=701"))

        // the result shows the score, subject and units the submit answered; check opens the review
        val started = shadowOf(activity)
        // peek leaves the intent queued; nextStartedActivity then takes it.
        waitUntil { started.peekNextStartedActivity() != null }
        val intent = started.nextStartedActivity
        assertEquals(SubmitResultActivity::class.java.name, intent.component!!.className)
        // The result activity is built from the captured intent, because Robolectric only records
        // the start.
        val result = Robolectric.buildActivity(SubmitResultActivity::class.java, intent).setup().get()
        assertEquals("90", result.findViewById<TextView>(R.id.tvScore).text.toString())
        assertTrue(result.shows("数学") && result.shows("第二单元"))
        assertEquals("1", result.findViewById<TextView>(R.id.tvCorrectCount).text.toString())
        result.findViewById<View>(R.id.btnCheck).shown().performClick()
        val review = shadowOf(result)
        waitUntil { review.peekNextStartedActivity() != null }
        val reviewIntent = review.nextStartedActivity
        assertEquals(QuestionReviewActivity::class.java.name, reviewIntent.component!!.className)
        // The review opens for record 701, the same record the submit named.
        assertEquals(701, reviewIntent.getIntExtra("record_id", 0))
    }
}
