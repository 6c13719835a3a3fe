/*
 * Covers the free combine-paper screen opened from a subject, whose quota comes from
 * authority/paperAuthentication. The first test composes a paper of two questions of one type and
 * follows the queued Intent into answering. It then checks that the picked option lands in
 * AnswerManager.tempMap. The second test answers the quota with no free uses and expects only
 * purchase to be offered. The third opens a subject without goods. tearDown restores the shipped
 * paperAuthentication answer after every test.
 */
package com.quavonex.main.ui.test

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.quavonex.course.awaitStarted
import com.quavonex.course.latestToast
import com.quavonex.course.nextStarted
import com.quavonex.course.row
import com.quavonex.course.sent
import com.quavonex.course.shippedAnswer
import com.quavonex.course.startLoggedIn
import com.quavonex.edu.questionbank.pick
import com.quavonex.main.R
import com.quavonex.main.ui.test.combine.FreeCombineActivity
import com.quavonex.purchase.ui.settlement.CourseSettlementActivity
import com.quavonex.testing.Backend
import com.quavonex.testing.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.quavonex.testing.shown

/** A free combine paper (type 9) and its quota gate. */
@RunWith(RobolectricTestRunner::class)
class CombineTest {

    @Before
    fun setUp() = startLoggedIn()

    @After
    fun tearDown() = shippedAnswer("authority/paperAuthentication")

    @Test
    fun aFreeCombinePaperIsComposedAndOpened() {
        val mark = Backend.mark()
        val combine = openSubject().open(R.id.tvCombination)
        assertTrue(combine is FreeCombineActivity)
        combine.waitShows("组卷（免费2次）", "单选题", "容易")
        // The two start-up requests are keyed by the subject's classification 11 and its commodity
        // 21.
        assertTrue(sent("questionBank/getQuestionCountByMajorEdit", mark).contains("classificationId=11"))
        assertTrue(sent("authority/paperAuthentication", mark).contains("commodityId=21"))

        val rows = combine.findViewById<RecyclerView>(R.id.recyclerView)
        // The type row is selected first, then two taps on add set its count to 2, which the types
        // JSON below must show.
        rows.row(0).findViewById<View>(R.id.item_question_type).shown().performClick()
        rows.row(0).findViewById<View>(R.id.iv_add_count).shown().performClick()
        rows.row(0).findViewById<View>(R.id.iv_add_count).shown().performClick()
        combine.findViewById<View>(R.id.tvFreeCombine).shown().performClick()
        val paper = awaitStarted()
        assertEquals("com.quavonex.edu.questionbank.question.combine.CombineQuestionActivity", paper.component!!.className)
        // Type 9 marks the free combine paper, and the catalog is the subject's classification id.
        assertEquals(9, paper.getIntExtra("question_source_type", 0))
        assertEquals(11, paper.getIntExtra("catalog_id", 0))
        assertTrue(paper.getBooleanExtra("is_free", false))
        val types = paper.getStringExtra("question_types_string")!!
        // The chosen types travel as one JSON string: typeId 1 with count 2 is the row set above.
        assertTrue(types, types.contains("\"typeId\":1") && types.contains("\"count\":2"))

        // the paper is answered by tapping the row that shows the option
        com.quavonex.edu.questionbank.question.AnswerManager.tempMap.clear()
        val answering = com.quavonex.course.start(paper)
        answering.waitShows("10 - 4 = ?")
        // pick(1) taps the second option. It is stored as "1" under question 201.
        answering.pick(1)
        waitUntil { com.quavonex.edu.questionbank.question.AnswerManager.tempMap["201"]?.userAnswer == listOf("1") }
    }

    @Test
    fun withNoFreeUseLeftOnlyBuyingIsOffered() {
        // Zero free uses and isBuy 0 leave only purchase possible.
        Backend.answer("authority/paperAuthentication", """{"useCount": 0, "questionCount": 50, "isBuy": 0}""")
        val combine = openSubject().open(R.id.tvCombination)
        combine.waitShows("组卷（免费0次）")
        // With no uses, the free button is disabled and the confirm button is gone.
        assertFalse(combine.findViewById<TextView>(R.id.tvFreeCombine).isEnabled)
        assertEquals(View.GONE, combine.findViewById<View>(R.id.tvConfirm).visibility)

        combine.findViewById<View>(R.id.tvPurchase).shown().performClick()
        var dialog: DialogFragment? = null
        waitUntil {
            dialog = combine.supportFragmentManager.findFragmentByTag("purchase") as DialogFragment?
            dialog?.dialog?.isShowing == true
        }
        dialog!!.requireView().findViewById<View>(com.quavonex.course.R.id.btnPurchase).shown().performClick()
        val settlement = awaitStarted()
        assertEquals(CourseSettlementActivity::class.java.name, settlement.component!!.className)
        assertEquals(21, settlement.getIntExtra("course_id", 0))
        // A combine purchase sends commodity 21 with buy_type -99, unlike the 4 of a
        // basic-knowledge book.
        assertEquals(-99, settlement.getIntExtra("buy_type", 0))
    }

    @Test
    fun aSubjectWithoutGoodsIsNotOpenYet() {
        // goodsId 0 gives a subject without goods.
        val subject = openSubject(goodsId = 0)
        subject.waitShows("2023 年示例真题")
        for (id in listOf(R.id.tvCombination, R.id.tvDoExercise, R.id.tvWrongCollection)) {
            subject.findViewById<View>(id).shown().performClick()
            // Each entry must raise the same toast. The check after the loop shows that none of
            // the three started an activity.
            waitUntil { latestToast() == "暂未开放" }
        }
        assertNull(nextStarted())
    }
}
