/*
 * Exercises the homework screens under Robolectric: the exam homework list with its subject
 * filter, a reviewed homework's report, the answers and wrong-questions lists, and textbook
 * homework with its practice tab. A test builds an activity, waits for data with waitUntil and
 * clicks as a student would. It then takes the intent the app asked to start from started() and
 * checks its extras, chiefly question_source_type and catalog_id. Backend.answer sets the reply
 * for a path before the screen that asks for it is built. Requests are read back from a mark taken
 * beforehand.
 */
package com.quavonex.homework

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.quavonex.common.app.AppData
import com.quavonex.edu.questionbank.pick
import com.quavonex.edu.questionbank.question.exam.QuestionExamActivity
import com.quavonex.edu.questionbank.question.review.QuestionReviewActivity
import com.quavonex.homework.ui.HomeworkActivity
import com.quavonex.homework.ui.HomeworkFragment
import com.quavonex.homework.ui.HomeworkViewModel
import com.quavonex.homework.ui.list.HomeworkListActivity
import com.quavonex.homework.ui.report.HomeworkReportActivity
import com.quavonex.homework.ui.textbook.TextbookHomeworkActivity
import com.quavonex.homework.ui.textbook.review.ReviewTextbookHomeworkActivity
import com.quavonex.homework.ui.textbook.review.practice.PracticeHomeworkFragment
import com.quavonex.testing.Backend
import com.quavonex.testing.initApp
import com.quavonex.testing.shown
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A student's exam homework; textbook homework. */
@RunWith(RobolectricTestRunner::class)
class HomeworkTest {

    @Before
    fun setUp() {
        // Each test starts logged in, with the cookie set before initApp runs.
        Backend.url
        AppData.getInstance().cookie = "TOKEN=t"
        initApp()
    }

    /** The unfinished tab lists the answer's homework, filters by subject; 去完成 opens the exam (type 18). */
    @Test
    fun examHomeworkIsListedFilteredAndOpensTheExam() {
        val mark = Backend.mark()
        val activity = Robolectric.buildActivity(HomeworkActivity::class.java).setup().get()
        // This shows() lays the window out before each look, so the row appears once the list data
        // has been bound.
        waitUntil { activity.shows("第一单元练习") }
        Backend.awaitRequest("questionWork/getQuestionWork", mark)

        // 全部 → the first subject (数学, preselected) reloads the list with its majorId
        val tab = activity.supportFragmentManager.fragments.filterIsInstance<HomeworkFragment>().first { it.isResumed }
        // ViewModelProvider(tab) returns the tab's own ViewModel, so this waits for the subject
        // list the tab loaded before opening the filter.
        waitUntil { ViewModelProvider(tab)[HomeworkViewModel::class.java].subjectList.value != null }
        tab.requireView().findViewById<View>(R.id.tvFilter).shown().performClick()
        var sheet: androidx.fragment.app.DialogFragment? = null
        waitUntil { sheet = tab.childFragmentManager.findFragmentByTag("subject") as? androidx.fragment.app.DialogFragment; sheet?.view != null }
        // Taken after the first load, so only the reload caused by confirming matches.
        val filterMark = Backend.mark()
        // Confirming without choosing keeps the preselected first subject. The reload carries
        // majorId=1 and the filter label turns to 数学.
        sheet!!.requireView().findViewById<View>(R.id.btnConfirm).shown().performClick()
        assertTrue(sent("questionWork/getQuestionWork", filterMark).contains("majorId=1"))
        waitUntil { tab.requireView().findViewById<TextView>(R.id.tvFilter).text.toString() == "数学" }

        // find() walks the tree depth first from the window, so this is the first shown item
        // button.
        val button = activity.window.decorView.find { it.id == R.id.item_button && it.isShown }
        assertEquals("去完成", (button as TextView).text.toString())
        button.shown().performClick()
        // Robolectric only records the start, so the exam is built below from this same intent.
        val intent = started()
        assertEquals(QuestionExamActivity::class.java.name, intent.component!!.className)
        assertEquals(18, intent.getIntExtra("question_source_type", 0))
        // Source type 18 marks exam homework, and catalog 31 is the listed homework's id.
        assertEquals(31, intent.getIntExtra("catalog_id", 0))

        // the homework is answered by tapping the row that shows the option, and submitting saves that answer
        Backend.answer("questionWork/getQuestionInfo", """{"questions": [{"id": 911, "questionTypeName": "单选题", "questionType": 1, "level": 1,
            "content": "3 + 4 = ?", "optionList": ["6", "7"], "standardAnswerList": ["1"]}]}""")
        // Clearing both maps before the exam is built means the tempMap check below can only see
        // this exam's answer.
        com.quavonex.edu.questionbank.question.AnswerManager.map.clear()
        com.quavonex.edu.questionbank.question.AnswerManager.tempMap.clear()
        val exam = Robolectric.buildActivity(QuestionExamActivity::class.java, intent).setup().get()
        waitUntil { exam.shows("3 + 4 = ?") }
        // Option index 1 is "7". It is stored in tempMap under question id "911" as userAnswer
        // ["1"], the index as a string.
        exam.pick(1)
        waitUntil { com.quavonex.edu.questionbank.question.AnswerManager.tempMap["911"]?.userAnswer == listOf("1") }
        // Taken after the pick, so only the submit's save request matches.
        val saveMark = Backend.mark()
        exam.findViewById<View>(com.quavonex.edu.questionbank.R.id.ivAnswerCard).performClick()
        var card: androidx.fragment.app.DialogFragment? = null
        // The answer card counts only once its dialog is showing, not merely added.
        waitUntil { card = exam.supportFragmentManager.findFragmentByTag("card") as androidx.fragment.app.DialogFragment?; card?.dialog?.isShowing == true }
        card!!.requireView().findViewById<View>(com.quavonex.edu.questionbank.R.id.tvSubmit).performClick()
        val saved = sent("questionWork/saveWorkAnswer", saveMark)
        // The answer appears with escaped quotes, so the answers travel as a JSON string inside
        // the request body.
        assertTrue(saved, saved.contains("911") && saved.contains("\\\"userAnswer\\\":[\\\"1\\\"]"))
    }

    /** A reviewed homework's report shows the counts and opens the review (type 18). */
    @Test
    fun reviewedHomeworkShowsItsReport() {
        // The report is checked against this reply's counts: 2 questions, 1 answered, 1 right,
        // rate 50.
        Backend.answer("questionWork/getQuestionInfo", """{"questions": [{"id": 901, "questionType": 1, "level": 1,
            "content": "1 + 1 = ?", "optionList": ["1", "2"], "standardAnswerList": ["1"], "userAnswer": ["1"]}],
            "goalScore": 90, "recordDuration": 300, "rightCount": 1, "errorCount": 0, "questionCount": 2, "answeredCount": 1, "correctRate": 50}""")
        val activity = Robolectric.buildActivity(HomeworkActivity::class.java).setup().get()
        // Switches to the third page. ViewPager2 pages have no fixed id here, so the wait scans
        // every fragment's view for the row named 期中复习卷.
        activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager).currentItem = 2
        var page: View? = null
        waitUntil { page = activity.supportFragmentManager.fragments.mapNotNull { it.view }.firstOrNull { it.texts().contains("期中复习卷") }; page != null }
        val button = page!!.find { it.id == R.id.item_button && it.isShown }
        assertEquals("查看", (button as TextView).text.toString())
        val mark = Backend.mark()
        button.shown().performClick()
        val intent = started()
        assertEquals(HomeworkReportActivity::class.java.name, intent.component!!.className)
        val report = Robolectric.buildActivity(HomeworkReportActivity::class.java, intent).setup().get()
        // workId 33 matches the catalog_id 33 that the review later opens with.
        assertTrue(sent("questionWork/getQuestionInfo", mark).contains("\"workId\":33"))
        waitUntil { report.findViewById<TextView>(R.id.tvCorrectCount).text.toString() == "1" }
        // Two questions with one answered leave one unanswered.
        assertEquals("1", report.findViewById<TextView>(R.id.tvUnansweredCount).text.toString())
        assertEquals("50", report.findViewById<TextView>(R.id.tvAccuracy).text.toString())

        report.findViewById<View>(R.id.btnCheck).shown().performClick()
        val review = started()
        assertEquals(QuestionReviewActivity::class.java.name, review.component!!.className)
        assertEquals(18, review.getIntExtra("question_source_type", 0))
        assertEquals(33, review.getIntExtra("catalog_id", 0))
    }

    /** 参考答案 and 错题本 list their homework and open the review with types 20 and 19. */
    @Test
    fun homeworkAnswersAndWrongQuestionsOpenTheReview() {
        // Each list gets a single item, 41 and 42, so the one shown button opens it.
        Backend.answer("questionWork/getPerfectQuestionWork", """{"list": [{"id": 41, "name": "优秀作答一"}]}""")
        Backend.answer("questionWork/getErrorQuestionWork", """{"list": [{"id": 42, "name": "错题作业一"}]}""")
        val home = Robolectric.buildActivity(HomeworkActivity::class.java).setup().get()
        // Each triple is button, item name and expected source type. Type 20 goes with id 41 and
        // type 19 with 42.
        for ((button, name, type) in listOf(Triple(R.id.homeworkAnswer, "优秀作答一", 20), Triple(R.id.homeworkWrong, "错题作业一", 19))) {
            home.findViewById<View>(button).shown().performClick()
            // started() consumes the intent it returns, so the next call sees the review intent
            // and not this list intent.
            val listIntent = started()
            assertEquals(HomeworkListActivity::class.java.name, listIntent.component!!.className)
            val list = Robolectric.buildActivity(HomeworkListActivity::class.java, listIntent).setup().get()
            waitUntil { list.shows(name) }
            list.window.decorView.find { it.id == R.id.item_button && it.isShown }.shown().performClick()
            val review = started()
            assertEquals(QuestionReviewActivity::class.java.name, review.component!!.className)
            assertEquals(type, review.getIntExtra("question_source_type", 0))
            assertEquals(if (type == 20) 41 else 42, review.getIntExtra("catalog_id", 0))
        }
    }

    /** The route opens the textbook homework with its unfinished (state 0) and finished (state 1) lists. */
    @Test
    fun textbookHomeworkThroughItsRoute() {
        val mark = Backend.mark()
        // The route is navigated with no extras.
        ARouter.getInstance().build("/homework/textbookHomework").navigation()
        val intent = started()
        assertEquals(TextbookHomeworkActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(TextbookHomeworkActivity::class.java, intent).setup().get()
        // Reading from mark and from mark + 1 picks up two separate list requests. The order of
        // the two states isn't fixed, hence the any() checks.
        val states = listOf(
            Backend.awaitRequest("userJobRecord/getMyJobRecordList", mark),
            Backend.awaitRequest("userJobRecord/getMyJobRecordList", mark + 1),
        )
        assertTrue(states.toString(), states.any { it.contains("state=0") } && states.any { it.contains("state=1") })
        // both lists show it (each list asks for its next page once its last row is bound, and the stand-in answers every page alike)
        waitUntil { activity.layout(); activity.supportFragmentManager.fragments.count { it.view?.texts()?.contains("Unit 1 单词跟读") == true } == 2 }
    }

    /** The practice tab of a textbook homework; a section's action opens its practice (type 21). */
    @Test
    fun textbookHomeworkPracticeOpensASectionsPractice() {
        val mark = Backend.mark()
        // An explicit intent with job_id 41. The detail request carries it back as jobId=41.
        val intent = Intent(RuntimeEnvironment.getApplication(), ReviewTextbookHomeworkActivity::class.java).putExtra("job_id", 41)
        val activity = Robolectric.buildActivity(ReviewTextbookHomeworkActivity::class.java, intent).setup().get()
        assertTrue(sent("userJobRecord/getMyJobRecordInfoById", mark).contains("jobId=41"))
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        // The practice tab exists only once the pager has two pages.
        waitUntil { pager.adapter?.itemCount == 2 }
        // Jumps without smooth scrolling, so the page is created without a running scroll.
        pager.setCurrentItem(1, false)
        var practice: View? = null
        waitUntil {
            activity.layout()
            practice = activity.supportFragmentManager.fragments.filterIsInstance<PracticeHomeworkFragment>().firstOrNull()?.view
            practice?.texts()?.contains("第一单元 认识数字") == true
        }
        // Clicking the chapter row is what makes its section, and the section's action button,
        // appear.
        practice!!.find { it.id == R.id.item_homework_chapter && it.isShown }.performClick()
        waitUntil { activity.layout(); practice!!.texts().contains("1.1 数一数 练习") }
        practice!!.find { it.id == R.id.item_action && it.isShown }.performClick()
        val opened = started()
        assertEquals(21, opened.getIntExtra("question_source_type", 0))
        assertEquals(4011, opened.getIntExtra("catalog_id", 0))
        // The homework id 41 passed in as job_id is handed on to the practice.
        assertEquals(41, opened.getIntExtra("homework_id", 0))
    }

    /** The next activity the app started (ARouter starts it from a pool thread through the main looper). */
    private fun started(): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Waits because ARouter starts activities later through the main looper.
        // nextStartedActivity then removes the intent from the queue.
        waitUntil { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity
    }

    /** The request the app sent to /[path] since [mark], idling the main looper while it waits. */
    private fun sent(path: String, mark: Int): String {
        var line = ""
        // A throw from awaitRequest counts as not yet arrived, and waitUntil keeps retrying. The
        // line is kept only once a call succeeds.
        waitUntil { runCatching { Backend.awaitRequest(path, mark, 1) }.onSuccess { line = it }.isSuccess }
        return line
    }

    /**
     * Lays the window out first. Unlike the substring check in the question bank helpers, this
     * needs a text equal to the whole of one view's text.
     */
    private fun Activity.shows(text: String) = layout().let { window.decorView.texts().contains(text) }

    /** Lays the window out as a frame would, so lists bind the rows of data that arrived. */
    private fun Activity.layout() = window.decorView.run {
        // Exact 1080 × 1920 specs give every test the same fixed window size.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /**
     * A hidden view hides its whole subtree. Only TextViews, buttons included, contribute texts.
     */
    private fun View.texts(): List<String> = when {
        !isShown -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * first() throws when no view matches, so a missing view fails the test here.
     */
    private fun View.find(test: (View) -> Boolean): View = all().first(test)

    /**
     * Pre-order: a view comes before its children, so find() returns the outermost match first.
     */
    private fun View.all(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()
}
