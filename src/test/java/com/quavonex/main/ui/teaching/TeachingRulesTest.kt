/*
 * Exercises the 教学 screens when data is empty or the user is logged out. Each replaced Backend
 * answer is restored with shippedAnswer in a finally block, so a failed assertion cannot carry the
 * altered answer into later tests. The first test hosts TeachingHomeFragment with an empty video
 * list and one book. The second starts TeachingVideoActivity through its start helper and launches
 * the Intent that call queued.
 */
package com.quavonex.main.ui.teaching

import android.view.View
import android.widget.TextView
import com.quavonex.common.app.AppData
import com.quavonex.course.latestToast
import com.quavonex.course.sent
import com.quavonex.course.shippedAnswer
import com.quavonex.main.R
import com.quavonex.main.ui.teaching.video.FragmentVideoCatalog
import com.quavonex.main.ui.teaching.video.TeachingVideoActivity
import com.quavonex.teacher.host
import com.quavonex.teacher.hostActivity
import com.quavonex.teacher.loggedIn
import com.quavonex.teacher.nextIntent
import com.quavonex.teacher.row
import com.quavonex.teacher.start
import com.quavonex.teacher.waitForText
import com.quavonex.testing.Backend
import com.quavonex.testing.initApp
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The gates and error paths of jobs 41-43. */
@RunWith(RobolectricTestRunner::class)
class TeachingRulesTest {

    @Before
    fun setUp() {
        loggedIn()
        initApp()
    }

    @Test
    fun emptyBlocksAreHiddenAndALoggedOutBookClickAsksToLogIn() {
        // The empty videoLibraryList must hide the whole video block, while the single commodity
        // still gets a row.
        Backend.answer("index/getTeacherIndex", """{"subjectModule": [{"id": 22, "subjectName": "教研参考", "type": 3, "textbookList": [],
            "commodityList": [{"id": 601, "name": "示例教参 一年级数学"}]}], "videoLibraryList": []}""")
        try {
            val view = host(TeachingHomeFragment.newInstance()).requireView()
            view.waitForText("示例教参 一年级数学")
            assertEquals(View.GONE, view.findViewById<View>(R.id.videoLayout).visibility)

            // Clearing the cookie after the rows are shown makes the click happen logged out, so
            // it must lead to LoginActivity rather than the book.
            AppData.getInstance().cookie = ""
            // Each goods row holds its own RecyclerView, and the first inner row is the book.
            view.row(R.id.goodsList, 0).row(R.id.item_recycler_view, 0).performClick()
            assertEquals("com.quavonex.main.ui.login.LoginActivity", nextIntent().component!!.className)
        } finally {
            shippedAnswer("index/getTeacherIndex")
        }
    }

    @Test
    fun videoParamsWithoutAVidShowAnErrorAndALoggedOutCatalogLoadsNothing() {
        // An answer whose vid is empty must end in the error toast instead of playback.
        Backend.answer("videoLibrary/getPlayParam", """{"result": {"nodeId": 0, "vid": "", "playAuth": ""}}""")
        try {
            val mark = Backend.mark()
            TeachingVideoActivity.start(hostActivity(), "示例", "", 402)
            start<TeachingVideoActivity>(nextIntent())
            // The id passed to start travels through the Intent into the request as id=402.
            assertTrue(sent("videoLibrary/getPlayParam", mark).contains("id=402"))
            waitUntil { latestToast() == "视频参数错误" }
        } finally {
            shippedAnswer("videoLibrary/getPlayParam")
        }

        // From here on the test runs logged out, with the shipped play-parameter answer back in
        // place.
        AppData.getInstance().cookie = ""
        val mark = Backend.mark()
        TeachingVideoActivity.start(hostActivity(), "示例", "", 401)
        val video = start<TeachingVideoActivity>(nextIntent())
        // The catalog list stays invisible until a video plays; its empty view says why it is empty.
        waitUntil {
            video.supportFragmentManager.fragments.filterIsInstance<FragmentVideoCatalog>().firstOrNull()?.view
                ?.findViewById<TextView>(R.id.text)?.text == "未登录"
        }
        // awaitRequest throws when no matching request arrives within its wait. A failure
        // therefore shows nothing asked for play parameters after the mark.
        assertTrue(runCatching { Backend.awaitRequest("videoLibrary/getPlayParam", mark, 1000) }.isFailure)
    }
}
