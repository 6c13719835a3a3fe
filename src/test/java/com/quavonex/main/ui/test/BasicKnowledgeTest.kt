/*
 * Checks the basic-knowledge book screen in both purchase states. Each test enters through
 * ActivityJumpUtil.jumpBasicKnowledge and starts the Intent it queued. It then waits for the
 * hasAuthority request and for the loading dialog to close before touching any entry. The bought
 * case opens all three entries and checks what each destination requests. The unbought case, with
 * hasAuthority answered as 0, expects a purchase dialog from every entry. tearDown restores the
 * shipped hasAuthority answer after each test, since the second test replaces it.
 */
package com.quavonex.main.ui.test

import android.view.View
import androidx.fragment.app.DialogFragment
import com.quavonex.course.awaitStarted
import com.quavonex.course.nextStarted
import com.quavonex.course.sent
import com.quavonex.course.shippedAnswer
import com.quavonex.course.start
import com.quavonex.course.startLoggedIn
import com.quavonex.main.R
import com.quavonex.main.ui.ActivityJumpUtil
import com.quavonex.main.ui.basic.BasicKnowledgeActivity
import com.quavonex.main.ui.test.combine.knowledge.KnowledgeCombineActivity
import com.quavonex.main.ui.test.practice.SelectQuestionTypeActivity
import com.quavonex.main.ui.test.wrong.WrongCollectionActivity
import com.quavonex.purchase.ui.settlement.CourseSettlementActivity
import com.quavonex.testing.Backend
import com.quavonex.testing.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.quavonex.testing.shown

/** A basic-knowledge book, its three entries and its purchase gate (type 4). */
@RunWith(RobolectricTestRunner::class)
class BasicKnowledgeTest {

    @Before
    fun setUp() = startLoggedIn()

    @After
    fun tearDown() = shippedAnswer("authority/hasAuthority")

    /** The loading dialog closes once the purchase state is known. */
    private fun loaded() = waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing != true }

    /**
     * awaitStarted returns the Intent the jump queued. start launches it, and the cast pins the
     * expected screen.
     */
    private fun openBook() = start(awaitStarted()) as BasicKnowledgeActivity

    @Test
    fun aBoughtBookOpensItsCombinePracticeAndWrongBook() {
        val mark = Backend.mark()
        ActivityJumpUtil.jumpBasicKnowledge(com.quavonex.teacher.hostActivity(), 41, "基础知识")
        val book = openBook()
        book.waitShows("示例基础知识", "120")
        // The book id 41 and type 4 both go into the authority check.
        assertTrue(sent("authority/hasAuthority", mark).let { it.contains("bizId=41") && it.contains("type=4") })
        // Entries are touched only after loading ends, so they act on the known purchase state.
        loaded()

        assertTrue(book.open(R.id.combination) is KnowledgeCombineActivity)
        val types = book.open(R.id.doExercise)
        assertTrue(types is SelectQuestionTypeActivity)
        types.waitShows("单选题")
        // The type screen asks for question counts with the book id as knowledgeId.
        assertTrue(sent("questionKnowledge/getQuestionCountByMajor", mark).contains("knowledgeId=41"))
        val wrong = book.open(R.id.wrongCollection)
        assertTrue(wrong is WrongCollectionActivity)
        wrong.waitShows("示例知识组卷错题")
        assertTrue(sent("questionKnowledge/getErrorRecord", mark).contains("knowledgeId=41"))
    }

    @Test
    fun anUnboughtBookOffersOnlyTheSettlement() {
        // hasAuthority 0 answers that the book is not bought.
        Backend.answer("authority/hasAuthority", """{"hasAuthority": 0, "unlockType": 1}""")
        val mark = Backend.mark()
        ActivityJumpUtil.jumpBasicKnowledge(com.quavonex.teacher.hostActivity(), 41, "基础知识")
        val book = openBook()
        sent("authority/hasAuthority", mark)
        loaded()
        book.waitShows("示例基础知识")
        for (id in listOf(R.id.combination, R.id.doExercise, R.id.wrongCollection)) {
            book.findViewById<View>(id).shown().performClick()
            var dialog: DialogFragment? = null
            waitUntil {
                dialog = book.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment?
                dialog?.dialog?.isShowing == true
            }
            // The entry click started no activity; the dialog is its only response.
            assertNull(nextStarted())
            // The first two dialogs are dismissed and their removal is awaited, so the next lookup
            // by the shared "dialog" tag finds the new dialog. Only the last dialog's purchase
            // button is pressed.
            if (id == R.id.wrongCollection) {
                dialog!!.requireView().findViewById<View>(com.quavonex.course.R.id.btnPurchase).shown().performClick()
            } else {
                dialog!!.dismiss()
                waitUntil { book.supportFragmentManager.findFragmentByTag("dialog") == null }
            }
        }
        val settlement = awaitStarted()
        assertEquals(CourseSettlementActivity::class.java.name, settlement.component!!.className)
        assertEquals(41, settlement.getIntExtra("course_id", 0))
        // The settlement screen receives the book id as course_id and 4 as buy_type.
        assertEquals(4, settlement.getIntExtra("buy_type", 0))
    }
}
