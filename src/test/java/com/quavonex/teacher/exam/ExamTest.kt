/*
 * Covers the teacher exam flow against the test backend: composing an exam under the free-use
 * quota, listing and deleting composed exams, publishing one to a class group's students, and
 * inspecting a published exam's results. Each screen is reached as the app reaches it. A screen's
 * start is called from a bare host activity, nextIntent reads the recorded intent, and start
 * builds that activity. Answers are set before a screen opens because screens request them while
 * loading. A mark taken just before an action limits awaitRequest to what that action sent.
 */
package com.quavonex.teacher.exam

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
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
import com.quavonex.teacher.ui.exam.create.CreateExamActivity
import com.quavonex.teacher.ui.exam.h5.ExamH5Activity
import com.quavonex.teacher.ui.exam.publish.TeacherPublishExamActivity
import com.quavonex.teacher.ui.exam.publish.TeacherPublishExamViewModel
import com.quavonex.teacher.ui.exam.records.ExamRecordsActivity
import com.quavonex.teacher.ui.exam.records.PublishedExamFragment
import com.quavonex.teacher.ui.exam.report.HomeworkReportActivity
import com.quavonex.teacher.publishTo
import com.quavonex.edu.questionbank.question.review.QuestionReviewActivity
import androidx.lifecycle.ViewModelProvider
import com.quavonex.testing.Backend
import com.quavonex.testing.initApp
import com.quavonex.teacher.confirmPublish
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import com.quavonex.testing.shown

/**
 * Composing an exam (with the free-use quota gate); listing, previewing and deleting composed exams;
 * publishing to a group's students; checking results (mark in the H5 page, a student's report, its review).
 */
@RunWith(RobolectricTestRunner::class)
class ExamTest {

    /**
     * One question type with a single difficulty level of 10 questions; setUp installs it before
     * each test.
     */
    private val types = """{"list": [{"typeId": 1, "typeName": "单选题", "totalCount": 10, "totalScore": 0,
        "degreeList": [{"degreeId": 1, "degreeName": "简单", "count": 10, "score": null}]}]}"""

    @Before
    fun setUp() {
        loggedIn()
        Backend.answer("questionWorkManage/getQuestionTypeList", types)
    }

    private fun composer(): CreateExamActivity {
        // Of these start arguments, 12 and 22 come back in the paperAuthentication request as
        // majorId and commodityId.
        CreateExamActivity.start(hostActivity(), 12, 3, "三年级下册", 22, 0)
        return start(nextIntent())
    }

    @Test
    fun composeAnExamWithFreeUsesLeft() {
        Backend.answer("authority/paperAuthentication", """{"useCount": 2, "questionCount": 20, "isBuy": 0}""")
        Backend.answer("questionWorkManage/saveQuestionWork", "null")
        val opened = Backend.mark()
        val activity = composer()
        val root = activity.window.decorView
        assertTrue(Backend.awaitRequest("authority/paperAuthentication", opened).contains("majorId=12&commodityId=22"))
        root.waitForText("组卷（免费2次）")
        root.waitForText("单选题")

        root.findViewById<EditText>(R.id.etInput).setText("单元测验")
        root.findViewById<View>(R.id.tvEndTime).shown().tap()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val row = root.row(R.id.recyclerView, 0)
        row.shown().performClick()
        // Five questions worth 4 each are taken from the type that offers 10, so the saved request
        // must carry count 5.
        row.findViewById<EditText>(R.id.item_question_count).setText("5")
        row.findViewById<EditText>(R.id.item_question_score).setText("4")

        val mark = Backend.mark()
        // With useCount 2 left, the free button is used. The request must set savePaperIsFree to
        // 1, and the next screen is the records list.
        root.findViewById<View>(R.id.tvFreeCombine).shown().tap()
        val sent = Backend.awaitRequest("questionWorkManage/saveQuestionWork", mark)
        assertTrue(sent, sent.contains("单元测验") && sent.contains("\"savePaperIsFree\":1") && sent.contains("\"count\":5"))
        assertEquals(ExamRecordsActivity::class.java.name, nextIntent().component!!.className)
    }

    @Test
    fun noFreeUsesLeftAndNotBoughtBlocksComposing() {
        Backend.answer("authority/paperAuthentication", """{"useCount": 0, "questionCount": 20, "isBuy": 0}""")
        val activity = composer()
        val root = activity.window.decorView
        root.waitForText("组卷（免费0次）")
        val free = root.findViewById<TextView>(R.id.tvFreeCombine)
        // With useCount 0 and isBuy 0, the free button is disabled and the confirm button is gone,
        // so no compose button remains.
        assertFalse(free.isEnabled)
        assertEquals(View.GONE, root.findViewById<View>(R.id.tvConfirm).visibility)
    }

    @Test
    fun composingChecksTheQuestionLimit() {
        // isBuy is 1 here, but questionCount caps the total at 3, so asking for 5 must be refused
        // with a toast naming the cap.
        Backend.answer("authority/paperAuthentication", """{"useCount": 0, "questionCount": 3, "isBuy": 1}""")
        val root = composer().window.decorView
        root.waitForText("单选题")
        root.findViewById<EditText>(R.id.etInput).setText("单元测验")
        // Setting tvEndTime's text directly skips the date dialog.
        root.findViewById<TextView>(R.id.tvEndTime).text = "2030-01-05 14:30:00"
        val row = root.row(R.id.recyclerView, 0)
        row.shown().performClick()
        row.findViewById<EditText>(R.id.item_question_count).setText("5")
        root.findViewById<View>(R.id.tvConfirm).shown().tap()
        assertEquals("题目总数量不能超过3", latestToast())
    }

    @Test
    fun examRecordsListPreviewAndDelete() {
        Backend.answer("questionWorkManage/getQuestionWorkRecord", """{"notPush": [{"id": 41, "name": "期中练习"},
            {"id": 42, "name": "期末练习"}], "published": [{"id": 43, "name": "周测", "pushTime": "2024-03-01 09:00:00"}]}""")
        Backend.answer("questionWorkManage/removeQuestionWorkById", "null")
        ExamRecordsActivity.start(hostActivity())
        val activity = start<ExamRecordsActivity>(nextIntent())
        val root = activity.window.decorView
        root.waitForText("期末练习")

        // Row 0 is unpublished exam 41; its preview opens the H5 screen with the work id and the
        // session token in the url.
        root.row(R.id.recyclerView, 0).shown().performClick()
        val preview = nextIntent()
        assertEquals(ExamH5Activity::class.java.name, preview.component!!.className)
        assertTrue(preview.getStringExtra("url")!!.contains("workId=41&token=t"))

        // Once tvManage is tapped, row 1's checker selects exam 42, and the delete request sends
        // the selected ids as a bracketed list.
        root.findViewById<View>(R.id.tvManage).shown().tap()
        root.row(R.id.recyclerView, 1).findViewById<View>(R.id.item_checker).shown().tap()
        val mark = Backend.mark()
        root.findViewById<View>(R.id.btnDelete).shown().tap()
        val sent = Backend.awaitRequest("questionWorkManage/removeQuestionWorkById", mark)
        assertTrue(sent, sent.contains("workId=[42]"))
        waitUntil { !root.texts().contains("期末练习") }
    }

    /**
     * The records answer is installed first because the screen requests it as soon as it starts.
     */
    private fun records(answer: String): ExamRecordsActivity {
        Backend.answer("questionWorkManage/getQuestionWorkRecord", answer)
        ExamRecordsActivity.start(hostActivity())
        return start(nextIntent())
    }

    @Test
    fun publishAnExamToAGroupsStudents() {
        // Two students, ids 7 and 8, whose names publishTo waits to see joined in the students
        // field.
        Backend.answer("userClassManage/getUserByClassId",
            """{"list": [{"id": 7, "name": "学生甲", "phone": "13800000001"}, {"id": 8, "name": "学生乙", "phone": "13800000002"}]}""")
        Backend.answer("questionWorkManage/saveQuestionWorkUser", "null")
        val records = records("""{"notPush": [{"id": 41, "name": "期中练习"}], "published": []}""")
        val root = records.window.decorView
        root.waitForText("期中练习")
        root.row(R.id.recyclerView, 0).findViewById<View>(R.id.item_publish).shown().tap()
        val intent = records.confirmPublish()
        assertEquals(TeacherPublishExamActivity::class.java.name, intent.component!!.className)
        val publish = start<TeacherPublishExamActivity>(intent)
        // Waiting until the view model holds both students means the student dialog has them when
        // publishTo selects all.
        waitUntil { ViewModelProvider(publish)[TeacherPublishExamViewModel::class.java].originalStudentList.size == 2 }

        val mark = Backend.mark()
        publish.publishTo()
        val sent = Backend.awaitRequest("questionWorkManage/saveQuestionWorkUser", mark)
        // Selecting all sends both ids, in list order, as userIds for work 41.
        assertTrue(sent, sent.contains("\"workId\":41") && sent.contains("\"userIds\":[7,8]"))
        waitUntil { publish.isFinishing }
        assertEquals("发布成功", latestToast())
    }

    @Test
    fun checkAPublishedExamsResults() {
        // initApp is called only in this test, which goes on to open the report and review
        // screens.
        initApp()
        // Three students: submitStatus 2 with record 71, submitStatus 1 with record 72, and
        // submitStatus 0 with no record. The row actions below depend on these states.
        Backend.answer("questionWorkManage/getQuestionWorkById", """{"workUsers": [
            {"id": 7, "name": "学生甲", "submitStatus": 2, "recordId": 71}, {"id": 8, "name": "学生乙", "submitStatus": 1, "recordId": 72},
            {"id": 9, "name": "学生丙", "submitStatus": 0}]}""")
        Backend.answer("questionWorkManage/getQuestionInfo", """{"questions": [{"id": 901, "questionType": 1, "level": 1,
            "standardAnswerList": ["1"], "userAnswer": ["1"]}], "goalScore": 90, "recordDuration": 300,
            "rightCount": 1, "errorCount": 0, "questionCount": 1, "answeredCount": 1, "correctRate": 100}""")
        val records = records("""{"notPush": [], "published": [{"id": 43, "name": "周测", "pushTime": "2024-03-01 09:00:00"}]}""")
        // Page 1 of the pager holds the published list. Its fragment may not exist right after the
        // switch, so the wait polls the fragment manager until a view is there.
        records.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager).currentItem = 1
        var page: android.view.View? = null
        waitUntil { page = records.supportFragmentManager.fragments.filterIsInstance<PublishedExamFragment>().firstOrNull()?.view; page != null }
        page!!.waitForText("周测")
        val opened = Backend.mark()
        page!!.row(R.id.recyclerView, 0).findViewById<View>(R.id.item_edit).shown().tap()
        val published = start<TeacherPublishExamActivity>(nextIntent())
        val view = published.window.decorView
        view.waitForText("学生丙")
        assertTrue(Backend.awaitRequest("questionWorkManage/getQuestionWorkById", opened).contains("workId=43"))
        // The expected 66.7% is 2 out of 3 rounded to one decimal, and two of the three students
        // have a submitStatus above 0.
        assertEquals("66.7%", published.findViewById<TextView>(R.id.tvAccuracy).text.toString())

        // 批阅: a finished, unmarked answer opens the H5 marking page
        view.row(R.id.recyclerView, 1).findViewById<View>(R.id.item_review_state).shown().tap()
        // The tapped row 1 is the student with submitStatus 1. The marking url must carry work 43,
        // that student's record 72 and the session token.
        val h5 = nextIntent()
        assertEquals(ExamH5Activity::class.java.name, h5.component!!.className)
        assertTrue(h5.getStringExtra("url")!!.contains("workId=43&recordId=72&token=t"))

        // 查看报告 of a marked answer, then its questions in the review (type 18)
        val mark = Backend.mark()
        // Row 0, the student with submitStatus 2, opens the report, which asks getQuestionInfo for
        // work 43 and user 7.
        view.row(R.id.recyclerView, 0).findViewById<View>(R.id.item_check).shown().tap()
        val report = start<HomeworkReportActivity>(nextIntent())
        val sent = Backend.awaitRequest("questionWorkManage/getQuestionInfo", mark)
        assertTrue(sent, sent.contains("\"workId\":43") && sent.contains("\"userId\":7"))
        // The report is filled from the getQuestionInfo answer, rightCount 1 and correctRate 100,
        // so both fields are waited on or checked.
        waitUntil { report.findViewById<TextView>(R.id.tvCorrectCount).text.toString() == "1" }
        assertEquals("100", report.findViewById<TextView>(R.id.tvAccuracy).text.toString())
        report.findViewById<View>(R.id.btnCheck).shown().tap()
        val review = nextIntent()
        assertEquals(QuestionReviewActivity::class.java.name, review.component!!.className)
        // The review intent carries source type 18, with the work id 43 passed as catalog_id.
        assertEquals(18, review.getIntExtra("question_source_type", 0))
        assertEquals(43, review.getIntExtra("catalog_id", 0))
    }
}
