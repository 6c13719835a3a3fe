/*
 * Checks StudyRecordsActivity against Backend's answers: the subject tabs and the first subject's
 * records, and the empty view when the record list comes back empty. Each test logs in first.
 */
package com.quavonex.main.ui.textbook

import android.view.View
import com.quavonex.main.R
import com.quavonex.main.ui.loggedIn
import com.quavonex.main.ui.sentTo
import com.quavonex.main.ui.textbook.record.StudyRecordsActivity
import com.quavonex.main.ui.waitForText
import com.quavonex.testing.Backend
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Study records, one tab per subject, the first subject's textbooks shown. */
@RunWith(RobolectricTestRunner::class)
class StudyRecordsActivityTest {

    @Before
    fun setUp() = loggedIn()

    @Test
    fun showsSubjectTabsAndTheFirstSubjectsRecords() {
        val mark = Backend.mark()
        val activity = Robolectric.buildActivity(StudyRecordsActivity::class.java).setup().get()
        val shown = activity.waitForText("示例语文一年级上册")
        assertTrue(shown.toString(), shown.containsAll(listOf("学习记录", "示例语文", "示例数学", "已学习30%")))
        // The classification list is asked for with type=1 and the records with
        // classificationId=11, so the records shown belong to the first tab.
        assertTrue(sentTo("textbookDetail/getClassificationList", mark).contains("type=1"))
        assertTrue(sentTo("textbookDetail/getStudyRecordList", mark).contains("classificationId=11"))
    }

    @Test
    fun noRecordsShowsTheEmptyView() {
        // Overrides the records answer with an empty list; the finally block puts back the answer
        // from its file, so later tests still get rows.
        Backend.answer("textbookDetail/getStudyRecordList", """{"textbookList": []}""")
        try {
            val activity = Robolectric.buildActivity(StudyRecordsActivity::class.java).setup().get()
            // Both conditions must hold: the empty view is shown and the list is INVISIBLE.
            waitUntil { activity.findViewById<View>(R.id.emptyView)?.isShown == true && activity.findViewById<View>(R.id.recyclerView).visibility == View.INVISIBLE }
        } finally {
            Backend.answer("textbookDetail/getStudyRecordList", java.io.File("stubs/server/answers/textbookDetail/getStudyRecordList.json").readText())
        }
    }
}
