/*
 * Takes composition contest 101 through its screens. MatchInfoActivity joins through a name
 * confirm and a start notice, MatchingActivity writes and sends the work, and MatchResultActivity
 * follows. A second test opens a winning work from the awards page, and a third checks a refused
 * submit. answerMatchInfo sets the contest answer before any screen is built, and the dialog
 * helper finds dialogs by tag. Backend marks keep the two submits apart: joining sends
 * submitComposition with isInitialize=0, sending with isInitialize=1.
 */
package com.quavonex.match

import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.quavonex.match.ui.info.MatchInfoActivity
import com.quavonex.match.ui.matching.MatchingActivity
import com.quavonex.match.ui.result.MatchResultActivity
import com.quavonex.match.ui.work.WorkDetailActivity
import com.quavonex.testing.Backend
import com.quavonex.testing.shown
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment

/** A composition contest, joined, written and sent; its awards and a winning work. */
@RunWith(RobolectricTestRunner::class)
class MatchContestTest {

    @Before
    fun setUp() = startLoggedIn()

    /**
     * Searches the top-level fragments and their child fragments, and waits until one with the tag
     * is a DialogFragment whose view exists, so requireView on the result does not fail.
     */
    private fun dialog(activity: FragmentActivity, tag: String): DialogFragment {
        var found: DialogFragment? = null
        waitUntil {
            found = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .firstOrNull { it.tag == tag && it is DialogFragment && it.view != null } as DialogFragment?
            found != null
        }
        return found!!
    }

    @Test
    fun joinWriteAndSendAComposition() {
        // Sets the info answer to a composition contest (typeId 1) before the activity asks for
        // it.
        answerMatchInfo(typeId = 1)
        val info = Robolectric.buildActivity(MatchInfoActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MatchInfoActivity::class.java).putExtra("match_id", 101)).setup().get()
        info.waitFor("立即参与")
        // findText matches the exact text; the !! fails the test if the button isn't shown.
        findText(info.window.decorView, "立即参与")!!.shown().performClick()

        // The name and school are confirmed (the profile is updated), then the start notice counts down.
        val confirm = dialog(info, "info")
        // Marked before the confirm, so both the profile update and the first submit are matched
        // after it.
        val mark = Backend.mark()
        confirm.requireView().findViewById<EditText>(R.id.etInput).setText("示例学生")
        confirm.requireView().findViewById<android.view.View>(R.id.btnConfirm).shown().performClick()
        assertTrue(sent("personalCenter/updateUserInfo", mark).contains("name="))
        val start = dialog(info, "dialog")
        val go = start.requireView().findViewById<android.widget.TextView>(R.id.btnConfirm)
        // The start button stays disabled while the notice counts down, so the test waits for it
        // to be enabled before tapping.
        waitUntil { go.isEnabled }
        go.shown().performClick()
        // Joining sends submitComposition with isInitialize=0 before the writing screen opens.
        assertTrue(sent("game/submitComposition", mark).contains("isInitialize=0"))
        val intent = nextStarted(info)
        assertEquals(MatchingActivity::class.java.name, intent.component?.className)

        val matching = Robolectric.buildActivity(MatchingActivity::class.java, intent).setup().get()
        matching.findViewById<EditText>(R.id.etTitle).setText("家乡的小河")
        matching.findViewById<EditText>(R.id.etInput).setText("小河从村口流过。")
        matching.findViewById<android.view.View>(R.id.tvConfirm).shown().performClick()
        // A fresh mark, so the submit sent on joining is not taken for the final one.
        val send = Backend.mark()
        dialog(matching, "submit").requireView().findViewById<android.view.View>(R.id.btnConfirm).shown().performClick()
        val line = sent("game/submitComposition", send)
        assertTrue(line, line.contains("isInitialize=1") && line.contains("gameId=101"))
        // Either listed form passes, so the check holds however the request body carries the
        // title.
        assertTrue(line, line.contains("worksContentTitle=%E5%AE%B6") || line.contains("worksContentTitle=家乡的小河"))
        assertEquals(MatchResultActivity::class.java.name, nextStarted(matching).component?.className)
    }

    @Test
    fun awardsListAndAWinningWork() {
        answerMatchInfo(typeId = 1)
        val info = Robolectric.buildActivity(MatchInfoActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MatchInfoActivity::class.java).putExtra("match_id", 101)).setup().get()
        info.waitFor("立即参与")
        // Page 1 of the pager holds the awards; passing false switches to it without a smooth
        // scroll.
        info.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager).setCurrentItem(1, false)
        info.waitFor("示例作者甲")
        val list = info.supportFragmentManager.fragments.last().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        clickRow(list, "示例作者甲")
        val intent = nextStarted(info)
        assertEquals(WorkDetailActivity::class.java.name, intent.component?.className)
        // The winning row passes work_id 501; the default of 0 makes a missing extra fail.
        assertEquals(501, intent.getIntExtra("work_id", 0))
        val work = Robolectric.buildActivity(WorkDetailActivity::class.java, intent).setup().get()
        work.waitFor("家乡的小河")
        assertTrue(texts(work.window.decorView).containsAll(listOf("示例作者甲", "示例中学", "小河从村口流过，四季都有不同的颜色。")))
    }

    @Test
    fun aRefusedSubmitClosesTheScreenWithoutAResult() {
        // Answers submit with a code 500 error for this test; the finally block sets the answer
        // back to an empty object.
        Backend.answer("game/submitComposition", """{"code":500,"msg":"比赛已结束"}""")
        try {
            // Started directly with match_id, duration and question extras, without the info
            // screen.
            val matching = Robolectric.buildActivity(MatchingActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), MatchingActivity::class.java)
                    .putExtra("match_id", 101).putExtra("duration", 30).putExtra("question", "题目")).setup().get()
            matching.findViewById<android.view.View>(R.id.tvConfirm).shown().performClick()
            dialog(matching, "submit").requireView().findViewById<android.view.View>(R.id.btnConfirm).shown().performClick()
            // A failure other than "not logged in" closes the screen, and no result page opens.
            waitUntil { matching.isFinishing }
            // A null nextStartedActivity shows that no result page was started from this screen.
            assertEquals(null, org.robolectric.Shadows.shadowOf(matching).nextStartedActivity)
        } finally {
            Backend.answer("game/submitComposition", "{}")
        }
    }
}
