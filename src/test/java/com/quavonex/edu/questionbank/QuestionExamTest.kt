/*
 * A Robolectric test opens a past exam paper with one free question while the authority check
 * refuses access. It moves past the free question, checks that the purchase dialog quotes the
 * price, and checks that cancelling returns to the first question.
 */
package com.quavonex.edu.questionbank

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.quavonex.testing.Backend
import com.quavonex.testing.shown
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A past exam paper (type 7) with one free question; the second asks to buy and stays shut. */
@RunWith(RobolectricTestRunner::class)
class QuestionExamTest {

    @Test
    fun pastTheFreeQuestionsThePurchaseDialogHolds() {
        Backend.answer("liNianZhenTi/getTopicQuestion", page(
            choice(301, "第一题", listOf("甲", "乙"), 0),
            choice(302, "第二题", listOf("丙", "丁"), 1)))
        Backend.answer("authority/hasAuthority", """{"hasAuthority":0,"unlockType":1}""")
        val mark = Backend.mark()
        val activity = openRoute("/questionBank/exam", Bundle().apply {
            putString("title", "2020 年真题")
            putInt("question_source_type", 7)
            putInt("catalog_id", 9)
            // With one free question and no authority, the second question is the first one behind
            // the purchase dialog.
            putInt("exam_paper_free_count", 1)
            putDouble("exam_paper_price", 9.9)
        }) as FragmentActivity
        waitUntil { activity.shows("第一题") }
        // catalog_id 9 is sent as bizId=9.
        assertTrue(Backend.awaitRequest("authority/hasAuthority", mark).contains("bizId=9"))

        // Next on question one moves past the free count of 1.
        activity.findViewById<TextView>(R.id.tvNext).shown().performClick()
        var dialog: DialogFragment? = null
        waitUntil {
            dialog = activity.supportFragmentManager.findFragmentByTag("purchase") as DialogFragment?
            dialog?.dialog?.isShowing == true
        }
        val message = dialog!!.requireView().findViewById<TextView>(R.id.tvMessage).text.toString()
        // The dialog quotes exam_paper_price, 9.9.
        assertTrue(message, message.contains("9.9"))
        // cancelling goes back to the last free question
        dialog!!.requireView().findViewById<TextView>(R.id.btnCancel).shown().performClick()
        waitUntil { activity.findViewById<TextView>(R.id.tvQuestionIndex).text.toString() == "1" }
        // tvQuestionIndex counts from 1 and currentItem counts from 0, so both name the first
        // question.
        assertEquals(0, (activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)).currentItem)
    }
}
