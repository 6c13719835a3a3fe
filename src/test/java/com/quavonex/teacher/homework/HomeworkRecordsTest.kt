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
import com.quavonex.teacher.ui.homework.list.PublishedHomeworkFragment
import com.quavonex.teacher.ui.homework.publish.PublishHomeworkActivity
import com.quavonex.teacher.ui.homework.publish.PublishHomeworkViewModel
import com.quavonex.teacher.ui.homework.check.CheckTextbookPracticeHomeworkActivity
import com.quavonex.teacher.ui.homework.review.ReviewHomeworkActivity
import com.quavonex.teacher.confirmPublish
import com.quavonex.teacher.publishTo
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import com.quavonex.testing.Backend
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.quavonex.testing.shown

/**
 * Listing and deleting homework records, editing an English or a practice-book draft, publishing a
 * draft to a group, tracking completion and checking one student's work, viewing a published homework.
 */
@RunWith(RobolectricTestRunner::class)
class HomeworkRecordsTest {

    @Before
    fun setUp() {
        loggedIn()
        // The order is relied on: row 0 is record 51 with isEnglish 1, and row 1 is record 52 with
        // isEnglish 0. The practice record is listed last, so waiting for "第二章练习" means both rows
        // are bound.
        Backend.answer("jobRecordManage/getJobRecordListByCreateUser", """{"list": [
            {"id": 51, "textbookId": 9, "jobName": "第一单元跟读", "textbookName": "英语七上", "isEnglish": 1},
            {"id": 52, "textbookId": 8, "jobName": "第二章练习", "textbookName": "数学练习册", "isEnglish": 0}]}""")
    }

    /** The teacher's catalog of textbook 9 (its screens read "nodeInfo") and draft 51 with one node of each kind. */
    private val englishCatalog = """{"nodeInfo": [{"id": 901, "parentId": null, "name": "Unit 1 Hello", "level": 1, "nodeType": 0},
        {"id": 902, "parentId": 901, "name": "1.1 单词", "level": 2, "nodeType": 2},
        {"id": 903, "parentId": 901, "name": "1.2 课文", "level": 2, "nodeType": 3}]}"""
    /**
     * Shared by the getJobInfo and getJobRecordInfoById answers. One of the two students in
     * userJobStateList has status 1, which gives the 50% checked later. Node 902 must come back in
     * the English save. Node 4011 is the practice node that the draft already assigns.
     */
    private val detail = """{"textbookId": 9, "overTime": "2030-01-05 18:00:00",
        "nodeModuleList": [{"nodeParentId": 901, "nodeId": 902, "checkTypes": [{"type": 1, "status": 1}]}],
        "catalogModuleList": [{"nodeParentId": 4010, "nodeId": 4011, "checkTypes": [{"type": 7, "status": 1}]}],
        "userJobStateList": [{"id": 7, "name": "学生甲", "status": 1}, {"id": 8, "name": "学生乙", "status": 0}]}"""

    /**
     * editAnEnglishDraft and viewAPublishedHomework overwrite getTextbookStudy with
     * englishCatalog, so the shipped file's answer is written back after every test.
     */
    @After
    fun shippedCatalog() = Backend.answer("textbookDetail/getTextbookStudy",
        java.io.File("stubs/server/answers/textbookDetail/getTextbookStudy.json").readText())

    /** The 已发布 page of the records screen. */
    private fun published(): View {
        val records = records()
        // Index 1 of the pager is the 已发布 page.
        records.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager).currentItem = 1
        var page: View? = null
        // The pager creates the fragment only after the page switch. waitUntil idles the main
        // looper until the fragment has a view.
        waitUntil { page = records.supportFragmentManager.fragments.filterIsInstance<PublishedHomeworkFragment>().firstOrNull()?.view; page != null }
        // This waits for the list to load, so that callers can pick rows by index straight away.
        page!!.waitForText("第二章练习")
        return page!!
    }

    private fun records(): HomeworkRecordsActivity {
        HomeworkRecordsActivity.start(hostActivity())
        // HomeworkRecordsActivity.start launches from the host activity, and the intent it fires
        // is then started as the screen under test.
        return start(nextIntent())
    }

    @Test
    fun draftsOpenTheirEditorByKind() {
        val root = records().window.decorView
        root.waitForText("第二章练习")
        // Row 0 is record 51, so the English editor must get homework_id 51.
        root.row(R.id.recyclerView, 0).shown().performClick()
        val english = nextIntent()
        assertEquals(CreateHomeworkActivity::class.java.name, english.component!!.className)
        assertEquals(51, english.getIntExtra("homework_id", 0))
        root.row(R.id.recyclerView, 1).shown().performClick()
        assertEquals(CreatePracticeHomeworkActivity::class.java.name, nextIntent().component!!.className)
    }

    @Test
    fun deleteADraft() {
        Backend.answer("jobRecordManage/deleteJob", "null")
        val root = records().window.decorView
        root.waitForText("第一单元跟读")
        // tvManage turns on selection mode, which is what makes the row checkers tappable.
        root.findViewById<View>(R.id.tvManage).shown().tap()
        root.row(R.id.recyclerView, 0).findViewById<View>(R.id.item_checker).shown().tap()
        // The mark is taken after selection, so any request sent while the screen opened is
        // ignored.
        val mark = Backend.mark()
        root.findViewById<View>(R.id.btnDelete).shown().tap()
        val sent = Backend.awaitRequest("jobRecordManage/deleteJob", mark)
        // Only the checked row's id, 51, is sent.
        assertTrue(sent, sent.contains("idsJson=[51]"))
        // After the null answer, the row must leave the list without the screen being reopened.
        waitUntil { !root.texts().contains("第一单元跟读") }
    }

    @Test
    fun editAnEnglishDraft() {
        // With this catalog the editor can name node 901 "Unit 1 Hello", the parent of draft node
        // 902.
        Backend.answer("textbookDetail/getTextbookStudy", englishCatalog)
        Backend.answer("jobRecordManage/getJobInfo", detail)
        Backend.answer("jobRecordManage/saveJobRecord", "null")
        val root = records().window.decorView
        root.waitForText("第一单元跟读")
        // The mark is taken before the row is opened, because the editor requests getJobInfo as it
        // starts.
        val opened = Backend.mark()
        root.row(R.id.recyclerView, 0).shown().performClick()
        val editor = start<CreateHomeworkActivity>(nextIntent())
        val view = editor.window.decorView
        view.waitForText("Unit 1 Hello")
        view.waitForText("2030-01-05 18:00:00")
        assertTrue(Backend.awaitRequest("jobRecordManage/getJobInfo", opened).contains("id=51"))

        view.findViewById<EditText>(R.id.etInput).setText("第一单元复习")
        val mark = Backend.mark()
        view.findViewById<View>(R.id.tvConfirm).shown().tap()
        val sent = Backend.awaitRequest("jobRecordManage/saveJobRecord", mark)
        // The save must carry the new name and keep the draft's overTime and its node 902.
        assertTrue(sent, sent.contains("第一单元复习") && sent.contains("2030-01-05 18:00:00") && sent.contains("902"))
        waitUntil { editor.isFinishing }
    }

    @Test
    fun editAPracticeDraft() {
        Backend.answer("jobRecordManage/getJobInfo", detail)
        Backend.answer("jobRecordManage/saveJobRecord", "null")
        val root = records().window.decorView
        root.waitForText("第二章练习")
        root.row(R.id.recyclerView, 1).shown().performClick()
        val editor = start<CreatePracticeHomeworkActivity>(nextIntent())
        val view = editor.window.decorView
        view.waitForText("第一单元 认识数字")
        // opens the unit: 4011 is in the draft, 4012 is added
        view.row(R.id.recyclerView, 0).shown().performClick()
        view.waitForText("1.2 比大小 练习")
        // Row 1 is node 4011, already in the draft, so it offers 取消布置 instead of adding the node.
        assertEquals("取消布置", view.row(R.id.recyclerView, 1).findViewById<TextView>(R.id.item_action).text.toString())
        view.row(R.id.recyclerView, 2).findViewById<View>(R.id.item_action).shown().tap()
        val mark = Backend.mark()
        view.findViewById<View>(R.id.tvConfirm).shown().tap()
        val sent = Backend.awaitRequest("jobRecordManage/saveJobRecord", mark)
        // The body is JSON for draft 52, and it holds both the kept node and the added node.
        assertTrue(sent, sent.contains("\"id\":52") && sent.contains("4011") && sent.contains("4012"))
    }

    @Test
    fun publishADraftToAGroup() {
        // These are the group's two students, 7 and 8, and both are expected in the publish
        // request.
        Backend.answer("userClassManage/getUserByClassId",
            """{"list": [{"id": 7, "name": "学生甲", "phone": "13800000001"}, {"id": 8, "name": "学生乙", "phone": "13800000002"}]}""")
        Backend.answer("jobRecordManage/updateJobUserInfo", "null")
        Backend.answer("jobRecordManage/updateJobState", "null")
        val records = records()
        val root = records.window.decorView
        root.waitForText("第一单元跟读")
        root.row(R.id.recyclerView, 0).findViewById<View>(R.id.item_publish).shown().tap()
        val intent = records.confirmPublish()
        assertEquals(PublishHomeworkActivity::class.java.name, intent.component!!.className)
        val publish = start<PublishHomeworkActivity>(intent)
        // publishTo runs only once the view model holds both students.
        waitUntil { ViewModelProvider(publish)[PublishHomeworkViewModel::class.java].originalStudentList.size == 2 }

        val mark = Backend.mark()
        publish.publishTo()
        val students = Backend.awaitRequest("jobRecordManage/updateJobUserInfo", mark)
        // The students step names job 51 and every loaded student id.
        assertTrue(students, students.contains("\"id\":51") && students.contains("[7,8]"))
        // the second step is started from the main thread once the students are saved
        var state = ""
        // awaitRequest throws when nothing matches, and its 1 ms timeout makes each try short.
        // runCatching turns that failure into another round of waitUntil, which idles the main
        // looper so the posted second request can be sent.
        waitUntil { runCatching { Backend.awaitRequest("jobRecordManage/updateJobState", mark, 1) }.onSuccess { state = it }.isSuccess }
        assertTrue(state, state.contains("id=51"))
        waitUntil { publish.isFinishing }
        assertEquals("发布成功", latestToast())
    }

    @Test
    fun trackCompletionAndCheckOneStudent() {
        Backend.answer("jobRecordManage/getJobInfo", detail)
        Backend.answer("jobRecordManage/getJobRecordInfoById", detail)
        // Row 1 of the published page is record 52, and its edit action opens the completion
        // screen.
        published().row(R.id.recyclerView, 1).findViewById<View>(R.id.item_edit).shown().tap()
        val publish = start<PublishHomeworkActivity>(nextIntent())
        val view = publish.window.decorView
        view.waitForText("学生乙")
        // One of the two students has status 1, so 1 / 2 is shown as 50%.
        assertEquals("50%", publish.findViewById<TextView>(R.id.tvAccuracy).text.toString())

        val mark = Backend.mark()
        // Row 0 is student 学生甲, id 7.
        view.row(R.id.recyclerView, 0).findViewById<View>(R.id.item_check).shown().tap()
        val check = start<CheckTextbookPracticeHomeworkActivity>(nextIntent())
        val sent = Backend.awaitRequest("jobRecordManage/getJobRecordInfoById", mark)
        // The check screen asks for this one student's record in job 52.
        assertTrue(sent, sent.contains("\"jobId\":52") && sent.contains("\"userId\":7"))
        check.window.decorView.waitForText("第一单元 认识数字")
        check.window.decorView.waitForText("2030-01-05 18:00:00")
    }

    @Test
    fun viewAPublishedHomework() {
        Backend.answer("textbookDetail/getTextbookStudy", englishCatalog)
        Backend.answer("jobRecordManage/getJobInfo", detail)
        // The mark is taken before the click, because the review screen requests both the catalog
        // and the job as it opens.
        val mark = Backend.mark()
        published().row(R.id.recyclerView, 0).shown().performClick()
        val intent = nextIntent()
        assertEquals(ReviewHomeworkActivity::class.java.name, intent.component!!.className)
        val view = start<ReviewHomeworkActivity>(intent).window.decorView
        view.waitForText("Unit 1 Hello")
        view.waitForText("2030-01-05 18:00:00")
        // Textbook 9 is taken from record 51, the first row of the published list.
        assertTrue(Backend.awaitRequest("textbookDetail/getTextbookStudy", mark).contains("textbookId=9"))
        assertTrue(Backend.awaitRequest("jobRecordManage/getJobInfo", mark).contains("id=51"))
    }
}
