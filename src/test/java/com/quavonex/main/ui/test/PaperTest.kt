/*
 * Tests past exam papers reached from a subject's more-exam entry. The first test swaps in a
 * two-question page and a not-bought authority answer. It opens the first paper, answers question
 * one, and expects the purchase dialog when moving to question two. The second test goes from the
 * papers' wrong-question list into review. clickChild taps a row's button and returns the Intent
 * it queued. tearDown restores the shipped hasAuthority answer.
 */
package com.quavonex.main.ui.test

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.quavonex.course.shippedAnswer
import com.quavonex.course.start
import com.quavonex.course.startLoggedIn
import com.quavonex.edu.questionbank.choice
import com.quavonex.edu.questionbank.page
import com.quavonex.edu.questionbank.pick
import com.quavonex.main.R
import com.quavonex.main.ui.test.exam.HistoryExamPaperActivity
import com.quavonex.testing.Backend
import com.quavonex.testing.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.quavonex.testing.shown

/** Past exam papers (type 7) with their free-question gate, and their wrong questions (71). */
@RunWith(RobolectricTestRunner::class)
class PaperTest {

    @Before
    fun setUp() = startLoggedIn()

    @After
    fun tearDown() = shippedAnswer("authority/hasAuthority")

    @Test
    fun aPaperOpensWithItsFreeCountAndPastItAsksToBuy() {
        // Two questions are needed so that moving past the first one meets the gate.
        Backend.answer("liNianZhenTi/getTopicQuestion", page(
            choice(301, "真题第一题", listOf("甲", "乙"), 0),
            choice(302, "真题第二题", listOf("丙", "丁"), 1)))
        // Not bought, so only the free count of questions may be answered.
        Backend.answer("authority/hasAuthority", """{"hasAuthority":0,"unlockType":1}""")
        val papers = openSubject().open(R.id.tvMoreExam)
        assertTrue(papers is HistoryExamPaperActivity)
        papers.waitShows("2023 年示例真题", "2022 年示例真题")

        val intent = papers.findViewById<RecyclerView>(R.id.recyclerView).clickChild(0, R.id.item_practice)
        assertEquals(7, intent.getIntExtra("question_source_type", 0))
        assertEquals(71, intent.getIntExtra("catalog_id", 0))
        // A free count of 1 lets question one through and gates question two.
        assertEquals(1, intent.getIntExtra("exam_paper_free_count", 0))
        val exam = start(intent)
        exam.waitShows("真题第一题")
        // a user answers by tapping the row that shows the option (甲)
        com.quavonex.edu.questionbank.question.AnswerManager.tempMap.clear()
        exam.pick(0)
        // Option 0 is stored as "0" under question 301.
        waitUntil { com.quavonex.edu.questionbank.question.AnswerManager.tempMap["301"]?.userAnswer == listOf("0") }

        // the free-question gate: the second question asks to buy the paper for its price
        exam.findViewById<TextView>(com.quavonex.edu.questionbank.R.id.tvNext).shown().performClick()
        var dialog: DialogFragment? = null
        waitUntil {
            dialog = exam.supportFragmentManager.findFragmentByTag("purchase") as DialogFragment?
            dialog?.dialog?.isShowing == true
        }
        val message = dialog!!.requireView().findViewById<TextView>(com.quavonex.edu.questionbank.R.id.tvMessage).text
        // The purchase dialog's message must carry the paper's price, 9.9.
        assertTrue(message.toString(), message.contains("9.9"))
    }

    @Test
    fun wrongQuestionsOfAPaperOpenTheirReview() {
        val wrong = openSubject().open(R.id.tvMoreExam).open(R.id.tvWrongCollection)
        wrong.waitShows("2022 年示例真题")
        val intent = wrong.findViewById<RecyclerView>(R.id.recyclerView).clickChild(0, R.id.item_review)
        assertEquals("com.quavonex.edu.questionbank.question.review.QuestionReviewActivity", intent.component!!.className)
        // A paper's wrong questions use source type 71 rather than the paper's 7, and catalog 72.
        assertEquals(71, intent.getIntExtra("question_source_type", 0))
        assertEquals(72, intent.getIntExtra("catalog_id", 0))
    }
}
