/*
 * Runs the study tab inside MainActivity. After loggedIn and initApp, startMain shows the home,
 * and the tests tap rows of TextbookFragment's section list to check which activity each row opens
 * and with which id. They then clear the cookie to check that taps go to LoginActivity. sections
 * waits for a known book title before it looks up the list. row then waits for a section's view
 * holder and returns that section's inner item_textbook list.
 */
package com.quavonex.main.ui.textbook

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quavonex.common.app.AppData
import com.quavonex.course.ui.detail.PVCourseDetailActivity
import com.quavonex.main.R
import com.quavonex.main.ui.MainActivity
import com.quavonex.main.ui.basic.BasicKnowledgeActivity
import com.quavonex.main.ui.clickRow
import com.quavonex.main.ui.layOut
import com.quavonex.main.ui.loggedIn
import com.quavonex.main.ui.nextStartedIntent
import com.quavonex.main.ui.startMain
import com.quavonex.main.ui.textbook.list.TextbookListActivity
import com.quavonex.main.ui.waitForText
import com.quavonex.testing.initApp
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The study home (学习 tab), its books and subjects, and the login gate on its taps. */
@RunWith(RobolectricTestRunner::class)
class TextbookFragmentTest {

    @Before
    fun setUp() {
        loggedIn()
        initApp()
    }

    private fun sections(activity: MainActivity): RecyclerView {
        // Waiting for this title first means the home data has arrived, so the section list has
        // rows.
        activity.waitForText("示例语文一年级上册")
        val fragment = activity.supportFragmentManager.fragments.first { it is TextbookFragment }
        return fragment.requireView().findViewById(R.id.recyclerView)
    }

    private fun row(sections: RecyclerView, position: Int): RecyclerView {
        // A view holder exists only after layout, so each check lays out the activity and looks
        // again; the list's context is cast to MainActivity.
        waitUntil { (sections.context as MainActivity).layOut(); sections.findViewHolderForAdapterPosition(position) != null }
        return sections.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.item_textbook)
    }

    @Test
    fun showsTheHomeAndOpensBooksAndSubjects() {
        val activity = startMain()
        val shown = activity.waitForText("示例基础知识")
        assertTrue(shown.toString(), shown.containsAll(listOf("同步教材", "全部科目", "示例语文一年级上册", "学习记录", "答题挑战", "我的积分")))
        val sections = sections(activity)

        // sorted by sort: 全部科目 first, then 同步教材 with the basic-knowledge book before the textbook
        clickRow(row(sections, 1), 1)
        // Item 1 of section 1 opens the course detail with course_id 1001.
        val course = nextStartedIntent()
        assertEquals(PVCourseDetailActivity::class.java.name, course.component?.className)
        assertEquals(1001, course.getIntExtra("course_id", 0))
        Thread.sleep(350)
        // Item 0 of the same section opens BasicKnowledgeActivity with id 2001.
        clickRow(row(sections, 1), 0)
        val basic = nextStartedIntent()
        assertEquals(BasicKnowledgeActivity::class.java.name, basic.component?.className)
        assertEquals(2001, basic.getIntExtra("id", 0))
        Thread.sleep(350)
        // Section 0's first subject opens TextbookListActivity with subject_id 11.
        clickRow(row(sections, 0), 0)
        val subject = nextStartedIntent()
        assertEquals(TextbookListActivity::class.java.name, subject.component?.className)
        assertEquals(11, subject.getIntExtra("subject_id", 0))
    }

    @Test
    fun logedOutTapsOpenTheLogin() {
        val activity = startMain()
        val sections = sections(activity)
        // Cleared after the home has loaded, so the rows are built logged in and only the taps
        // meet the logged-out state.
        AppData.getInstance().cookie = ""
        clickRow(row(sections, 1), 1)
        assertEquals("com.quavonex.main.ui.login.LoginActivity", nextStartedIntent().component?.className)
        Thread.sleep(350)
        // the study-record entry the user sees: the module row 学习记录 (studyRecord stands in only when there are no modules)
        clickRow(activity.supportFragmentManager.fragments.first { it is TextbookFragment }.requireView().findViewById(R.id.moduleRecyclerView), 0)
        // The module row goes to the login the same way the book row does.
        assertEquals("com.quavonex.main.ui.login.LoginActivity", nextStartedIntent().component?.className)
    }
}
