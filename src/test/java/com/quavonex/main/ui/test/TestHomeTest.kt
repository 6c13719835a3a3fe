/*
 * Drives the test tab under Robolectric: a hosted TestHomeFragment lists subject modules, a
 * module's first row opens TestExerciseActivity for exam 11, the collection entry opens
 * TestCollectionActivity, and a logged-out tap goes to LoginActivity. Each test starts from
 * startLoggedIn in setUp. It then waits on shown texts, and on requests Backend logs after a mark,
 * so only requests made after that mark count. openSubject at the end starts subject 11 directly,
 * as the tab does, and hands back the running screen.
 */
package com.quavonex.main.ui.test

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quavonex.course.awaitStarted
import com.quavonex.course.row
import com.quavonex.course.sent
import com.quavonex.course.start
import com.quavonex.course.startLoggedIn
import com.quavonex.main.R
import com.quavonex.main.ui.test.collection.TestCollectionActivity
import com.quavonex.main.ui.test.exercise.TestExerciseActivity
import com.quavonex.main.ui.test.exercise.list.TextbookListActivity
import com.quavonex.teacher.host
import com.quavonex.testing.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.quavonex.testing.shown

/** The 测试 tab, a test subject and its books and papers. */
@RunWith(RobolectricTestRunner::class)
class TestHomeTest {

    @Before
    fun setUp() = startLoggedIn()

    @Test
    fun theTabListsModulesAndOpensSubjectAndCollection() {
        val fragment = host(TestHomeFragment.newInstance())
        val activity = fragment.requireActivity()
        activity.waitShows("小学数学组卷", "初中英语组卷")
        // Rules out the empty-module text, so the rows shown come from module data and not from
        // the empty state.
        assertTrue(activity.window.decorView.texts().none { it == "暂无科目的模块" })

        val module = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).row(0)
        module.findViewById<RecyclerView>(R.id.item_exam).row(0).performClick()
        val subject = awaitStarted()
        assertEquals(TestExerciseActivity::class.java.name, subject.component!!.className)
        // The first subject row passes exam_id 11; the default of 0 makes a missing extra fail the
        // check.
        assertEquals(11, subject.getIntExtra("exam_id", 0))

        // Marks the request log before the collection tap, so the getCollectTextbook request
        // awaited below must follow this tap and not the fragment's own loading.
        val opened = Backend.mark()
        fragment.requireView().findViewById<View>(R.id.tvCollection).shown().performClick()
        // The class is checked inside also on the started intent before start turns it into a
        // running activity.
        val collection = start(awaitStarted().also {
            assertEquals(TestCollectionActivity::class.java.name, it.component!!.className)
        })
        collection.waitShows("小学数学组卷", "三年级上册", "示例数学三年级上册")
        assertTrue(Backend.awaitRequest("textbookDetail/getCollectTextbook", opened).contains("classificationId=11"))
    }

    @Test
    fun loggedOutASubjectAsksToLogIn() {
        // Clearing the cookie after setUp logs the app out for this test alone, since setUp sets
        // it again before every test.
        com.quavonex.common.app.AppData.getInstance().cookie = ""
        val fragment = host(TestHomeFragment.newInstance())
        fragment.requireActivity().waitShows("小学数学组卷")
        val module = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).row(0)
        module.findViewById<RecyclerView>(R.id.item_exam).row(0).performClick()
        assertEquals("com.quavonex.main.ui.login.LoginActivity", awaitStarted().component!!.className)
    }

    @Test
    fun aSubjectShowsItsTextbooksBooksAndPapers() {
        val mark = Backend.mark()
        val activity = openSubject()
        activity.waitShows("三年级上册", "示例数学三年级上册", "数学同步练习册", "2023 年示例真题")
        // The booster index request must carry subject id 11, the one openSubject passes.
        assertTrue(sent("index/getBoosterIndex", mark).contains("classificationId=11"))

        val list = activity.open(R.id.tvMoreTextbook)
        assertTrue(list is TextbookListActivity)
        list.waitShows("示例数学三年级上册")
    }
}

/** Opens the shipped subject 三年级上册 (id 11, goods [goodsId]) the way the 测试 tab does. */
fun openSubject(goodsId: Int = 21): androidx.fragment.app.FragmentActivity {
    // Launches from hostActivity with subject id 11 and the given goods id; awaitStarted picks up
    // that intent and start runs it.
    TestExerciseActivity.start(com.quavonex.teacher.hostActivity(), 11, 3, 0, goodsId, "三年级上册")
    return start(awaitStarted())
}
