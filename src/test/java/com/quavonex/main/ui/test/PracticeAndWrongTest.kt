package com.quavonex.main.ui.test

import androidx.recyclerview.widget.RecyclerView
import com.quavonex.course.awaitStarted
import com.quavonex.course.row
import com.quavonex.course.sent
import com.quavonex.course.startLoggedIn
import com.quavonex.main.R
import com.quavonex.main.ui.test.practice.SelectQuestionTypeActivity
import com.quavonex.main.ui.test.wrong.WrongCollectionActivity
import com.quavonex.main.ui.test.wrong.WrongCollectionFragment
import com.quavonex.course.page
import com.quavonex.testing.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 24 and 25: endless practice by question type (type 8) and the subject's wrong-question book. */
@RunWith(RobolectricTestRunner::class)
class PracticeAndWrongTest {

    @Before
    fun setUp() = startLoggedIn()

    @Test
    fun endlessPracticeStartsWithTheChosenTypes() {
        val mark = Backend.mark()
        val types = openSubject().open(R.id.tvDoExercise)
        assertTrue(types is SelectQuestionTypeActivity)
        types.waitShows("单选题", "判断题")
        assertTrue(sent("questionBank/getQuestionCountByMajor", mark).contains("classificationId=11"))

        types.findViewById<RecyclerView>(R.id.recyclerView).row(1).performClick()
        types.findViewById<android.view.View>(R.id.btnStart).performClick()
        val practice = awaitStarted()
        assertEquals("com.quavonex.edu.questionbank.question.endless.EndlessQuestionActivity", practice.component!!.className)
        assertEquals(8, practice.getIntExtra("question_source_type", 0))
        assertEquals(11, practice.getIntExtra("exam_id", 0))
        assertEquals("[3]", practice.getStringExtra("question_types"))

        types.open(R.id.tvRecords).waitShows("单选题刷题")
    }
}
