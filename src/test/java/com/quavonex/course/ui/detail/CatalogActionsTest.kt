/*
 * Tests catalog actions of the textbook screen against the stub backend, with every test starting
 * logged in. It covers bookmarking the selected node, opening chapter practice, loading the
 * wrong-question catalog, and showing collected catalogs. As a teacher, it also opens a teaching
 * resource and sends feedback on it. Each request check first takes a Backend mark and then looks
 * for the request sent after it.
 */
package com.quavonex.course.ui.detail

import android.view.View
import android.widget.TextView
import com.quavonex.course.R
import com.quavonex.course.TEXTBOOK
import com.quavonex.course.awaitStarted
import com.quavonex.course.latestToast
import com.quavonex.course.list
import com.quavonex.course.openRoute
import com.quavonex.course.openTextbook
import com.quavonex.course.page
import com.quavonex.course.row
import com.quavonex.course.sent
import com.quavonex.course.startLoggedIn
import com.quavonex.course.ui.collection.CollectedCourseDetailActivity
import com.quavonex.course.ui.detail.practice.PracticeCatalogFragment
import com.quavonex.course.ui.detail.wrong.WrongCatalogFragment
import com.quavonex.course.ui.detail.material.CourseMaterialFragment
import com.quavonex.course.ui.detail.material.MaterialFeedbackActivity
import com.quavonex.course.ui.detail.office.OfficeWebViewActivity
import com.quavonex.common.app.AppData
import com.quavonex.edu.questionbank.question.practice.QuestionPracticeActivity
import com.quavonex.testing.Backend
import com.quavonex.testing.shown
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Selects the page of tab [index], as a tap on its title does. */
private fun android.app.Activity.tab(index: Int) {
    // Waits until the pager has a page at index, because ViewPager clamps currentItem to the pages
    // it already has.
    val pager = findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)
    waitUntil { (pager.adapter?.count ?: 0) > index }
    pager.currentItem = index
}

/** Bookmarking a node, chapter practice, the wrong-question book, teaching resources, collected nodes. */
@RunWith(RobolectricTestRunner::class)
class CatalogActionsTest {

    @Before
    fun setUp() = startLoggedIn()

    @Test
    fun opensFromTheTestTabBookmarksTheSelectedNode() {
        val activity = openTextbook(fromTest = true)
        val collect = activity.findViewById<TextView>(R.id.tvCollect)
        // Taps only once the bookmark button is visible. The request must then carry node 3011
        // with status 1, and the button must end up selected.
        waitUntil { collect.visibility == View.VISIBLE }
        val mark = Backend.mark()
        collect.shown().performClick()
        assertTrue(sent("textbookDetail/changeNodeCollectStatus", mark).contains("nodeId=3011&status=1"))
        waitUntil { latestToast() == "已收藏" }
        assertTrue(collect.isSelected)
    }

    @Test
    fun chapterPracticeOpensTheAnsweringScreen() {
        // Marked before opening, because the practice catalog may be requested as soon as its page
        // is created.
        val mark = Backend.mark()
        val activity = openTextbook()
        activity.tab(1)
        val practice = activity.page<PracticeCatalogFragment>()
        assertTrue(sent("textbookDetail/getExerciseCatalog", mark).contains("textbookId=$TEXTBOOK"))
        val list = practice.list(1)
        // Row 0 is the chapter, and tapping it expands the list to three rows. The practice button
        // in row 1 must then open the answering screen with source type 5 and catalog 4011.
        list.row(0).performClick()
        waitUntil { list.adapter!!.itemCount == 3 }
        list.row(1).findViewById<View>(R.id.item_catalog_section_practice).shown().performClick()
        val answering = awaitStarted()
        assertEquals(QuestionPracticeActivity::class.java.name, answering.component!!.className)
        assertEquals(5, answering.getIntExtra("question_source_type", 0))
        assertEquals(4011, answering.getIntExtra("catalog_id", 0))
    }

    @Test
    fun theWrongQuestionBookListsTheTextbooksWrongQuestions() {
        val mark = Backend.mark()
        val activity = openTextbook()
        activity.tab(2)
        // Only the catalog request sent for this page is checked, not its rows.
        activity.page<WrongCatalogFragment>()
        assertTrue(sent("textbookDetail/getExerciseErrorCatalog", mark).contains("textbookId=$TEXTBOOK"))
    }

    @Test
    fun theCollectedRouteShowsTheCollectedCatalog() {
        val mark = Backend.mark()
        val activity = openRoute("/course/collected") { withInt("course_id", TEXTBOOK) }
        assertEquals(CollectedCourseDetailActivity::class.java, activity.javaClass)
        // One mark serves both checks, because sent looks for each path after it. The first
        // request comes from the opening tab, the second after moving to tab 1.
        assertTrue(sent("textbookDetail/getTextbookCollectCatalog", mark).contains("textbookId=$TEXTBOOK"))
        activity.tab(1)
        assertTrue(sent("textbookDetail/getQuestionCollectCatalog", mark).contains("textbookId=$TEXTBOOK"))
    }

    @Test
    fun aTeacherOpensATeachingResourceAndReportsAProblem() {
        // With the teacher role, tab 1 is the teaching resources page. The finally block restores
        // the student role even if an assertion fails.
        AppData.getInstance().setTeacher(true)
        try {
            val activity = openTextbook()
            activity.tab(1)
            val list = activity.page<CourseMaterialFragment>().list(1)
            list.row(0).performClick()
            // After expanding, row 2 is the resource. The app checks authority before it starts
            // the office viewer with material 6012.
            waitUntil { list.adapter!!.itemCount == 4 }
            val mark = Backend.mark()
            list.row(2).performClick()
            sent("authority/hasAuthority", mark)
            val office = awaitStarted()
            assertEquals(OfficeWebViewActivity::class.java.name, office.component!!.className)
            assertEquals(6012, office.getIntExtra("material_id", 0))

            val page = com.quavonex.course.start(office)
            page.findViewById<View>(R.id.tvFeedback).shown().performClick()
            val feedback = com.quavonex.course.start(awaitStarted())
            assertEquals(MaterialFeedbackActivity::class.java, feedback.javaClass)
            feedback.findViewById<android.widget.EditText>(R.id.etInput).setText("第二页图片不清楚")
            // Marked after typing, so only the submit request is matched. That request must carry
            // the material id and the typed text, and the screen must then finish.
            val sentMark = Backend.mark()
            feedback.findViewById<View>(R.id.tvConfirm).shown().performClick()
            val request = sent("textbookMaterial/submitFeedBack", sentMark)
            assertTrue(request, request.contains("6012") && request.contains("第二页图片不清楚"))
            waitUntil { feedback.isFinishing }
        } finally {
            AppData.getInstance().setTeacher(false)
        }
    }
}
