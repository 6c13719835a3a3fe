/*
 * A Robolectric test opens the wrong questions of a past paper by route and checks that they load
 * with their analysis for catalog 12. It then removes the first question and waits for the second
 * to take its place.
 */
package com.quavonex.edu.questionbank

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.quavonex.edu.questionbank.question.review.QuestionReviewActivity
import com.quavonex.testing.Backend
import com.quavonex.testing.shown
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The wrong questions of a past paper (type 71), reviewed and removed one by one. */
@RunWith(RobolectricTestRunner::class)
class QuestionReviewTest {

    @Test
    fun wrongQuestionsShowTheirAnalysisAndCanBeRemoved() {
        // Each stubbed answer differs from the right one, so both count as wrong questions.
        Backend.answer("liNianZhenTi/getTopicErrorQuestion", page(
            choice(601, "真题错题一", listOf("甲", "乙"), 0, mine = 1),
            choice(602, "真题错题二", listOf("丙", "丁"), 1, mine = 0)))
        // The status change is answered with a null body.
        Backend.answer("liNianZhenTi/changeErrorQuestionStatus", "null")
        val mark = Backend.mark()
        val activity = openRoute("/questionBank/review", Bundle().apply {
            putString("title", "真题错题")
            putInt("question_source_type", 71)
            putInt("catalog_id", 12)
        }) as FragmentActivity
        assertTrue(activity is QuestionReviewActivity)
        waitUntil { activity.shows("真题错题一") && activity.shows("解析601") }
        assertTrue(Backend.awaitRequest("liNianZhenTi/getTopicErrorQuestion", mark).contains("catalogId=12"))
        val remove = activity.findViewById<View>(R.id.tvRemoveWrong)
        assertEquals(View.VISIBLE, remove.visibility)

        remove.shown().performClick()
        // The removal request names question 601, the one on screen.
        val request = sent("liNianZhenTi/changeErrorQuestionStatus", mark)
        assertTrue(request, request.contains("601"))
        // Once the removal is answered, the second wrong question is shown.
        waitUntil { activity.shows("真题错题二") }
    }
}
