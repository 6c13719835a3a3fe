package com.quavonex.teacher.homework

import android.view.View
import com.quavonex.teacher.R
import com.quavonex.teacher.loggedIn
import com.quavonex.teacher.latestToast
import com.quavonex.teacher.hostActivity
import com.quavonex.teacher.nextIntent
import com.quavonex.teacher.row
import com.quavonex.teacher.start
import com.quavonex.teacher.tap
import com.quavonex.teacher.texts
import com.quavonex.teacher.waitForText
import com.quavonex.teacher.ui.homework.create.CreateHomeworkActivity
import com.quavonex.teacher.ui.homework.create.CreatePracticeHomeworkActivity
import com.quavonex.teacher.ui.homework.list.HomeworkRecordsActivity
import com.quavonex.testing.Backend
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** TE11 (list and delete homework records) and the way in to TE9/TE10 (edit a draft). */
@RunWith(RobolectricTestRunner::class)
class HomeworkRecordsTest {

    @Before
    fun setUp() {
        loggedIn()
        Backend.answer("jobRecordManage/getJobRecordListByCreateUser", """{"list": [
            {"id": 51, "textbookId": 9, "jobName": "第一单元跟读", "textbookName": "英语七上", "isEnglish": 1},
            {"id": 52, "textbookId": 8, "jobName": "第二章练习", "textbookName": "数学练习册", "isEnglish": 0}]}""")
    }

    private fun records(): HomeworkRecordsActivity {
        HomeworkRecordsActivity.start(hostActivity())
        return start(nextIntent())
    }

    @Test
    fun draftsOpenTheirEditorByKind() {
        val root = records().window.decorView
        root.waitForText("第二章练习")
        root.row(R.id.recyclerView, 0).performClick()
        val english = nextIntent()
        assertEquals(CreateHomeworkActivity::class.java.name, english.component!!.className)
        assertEquals(51, english.getIntExtra("homework_id", 0))
        root.row(R.id.recyclerView, 1).performClick()
        assertEquals(CreatePracticeHomeworkActivity::class.java.name, nextIntent().component!!.className)
    }

    @Test
    fun deleteADraft() {
        Backend.answer("jobRecordManage/deleteJob", "null")
        val root = records().window.decorView
        root.waitForText("第一单元跟读")
        root.findViewById<View>(R.id.tvManage).tap()
        root.row(R.id.recyclerView, 0).findViewById<View>(R.id.item_checker).tap()
        val mark = Backend.mark()
        root.findViewById<View>(R.id.btnDelete).tap()
        val sent = Backend.awaitRequest("jobRecordManage/deleteJob", mark)
        assertTrue(sent, sent.contains("idsJson=[51]"))
        waitUntil { !root.texts().contains("第一单元跟读") }
    }
}
