/*
 * Covers endless practice by question type and the subject's wrong-question book, both opened from
 * a subject. Each test reads and checks the Intent of the chosen screen, sets Backend answers, and
 * then starts that screen. The picked option is then awaited in AnswerManager.tempMap, which is
 * cleared first because it is static. The wrong-book test also checks that its two tabs fetch
 * records with their own saveType. It then checks that the review and redo rows queue Intents
 * carrying the record id.
 */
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
import com.quavonex.course.list
import com.quavonex.edu.questionbank.choice
import com.quavonex.edu.questionbank.pick
import com.quavonex.main.ui.login.params
import com.quavonex.testing.Backend
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.quavonex.testing.shown

/** Endless practice by question type (type 8) and the subject's wrong-question book. */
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
        // The counts request is keyed by the subject's classificationId 11.
        assertTrue(sent("questionBank/getQuestionCountByMajor", mark).contains("classificationId=11"))

        // Tapping row 1 selects a single type, so its id 3 is the only entry in question_types.
        types.findViewById<RecyclerView>(R.id.recyclerView).row(1).performClick()
        types.findViewById<android.view.View>(R.id.btnStart).shown().performClick()
        val practice = awaitStarted()
        assertEquals("com.quavonex.edu.questionbank.question.endless.EndlessQuestionActivity", practice.component!!.className)
        assertEquals(8, practice.getIntExtra("question_source_type", 0))
        // Here the subject id travels as exam_id rather than catalog_id.
        assertEquals(11, practice.getIntExtra("exam_id", 0))
        assertEquals("[3]", practice.getStringExtra("question_types"))

        // the practice is answered by tapping the row that shows the option
        Backend.answer("questionBank/getQuestionResult", """{"recordId":703,"records":[{"questionId":421,"questionType":1,"result":0}]}""")
        Backend.answer("questionBank/getBrushQuestionNewEdition", """{"pages":1,"total":1,"current":1,"records":[${choice(421, "刷题判断", listOf("正确", "错误"), 0)}]}""")
        com.quavonex.edu.questionbank.question.AnswerManager.tempMap.clear()
        val endless = com.quavonex.course.start(practice)
        endless.waitShows("刷题判断")
        endless.pick(0)
        waitUntil { com.quavonex.edu.questionbank.question.AnswerManager.tempMap["421"]?.userAnswer == listOf("0") }

        // After practising, the type screen can still open its records list.
        types.open(R.id.tvRecords).waitShows("单选题刷题")
    }

    @Test
    fun theWrongBookOpensReviewAndRedo() {
        val mark = Backend.mark()
        val wrong = openSubject().open(R.id.tvWrongCollection)
        assertTrue(wrong is WrongCollectionActivity)
        wrong.waitShows("组卷错题", "刷题错题", "示例组卷错题")
        // each tab asks for the subject's records with its own saveType, in either order
        waitUntil {
            // Every request since the mark is read back by index, and runCatching drops the
            // indexes that were not getErrorRecord. Both saveType 1 and 2 must then appear with
            // classification 11.
            val lists = (mark until Backend.mark()).mapNotNull { runCatching { Backend.awaitRequest("questionBank/getErrorRecord", it, 1) }.getOrNull() }
            (1..2).all { type -> lists.any { params(it) == mapOf("classificationId" to "11", "saveType" to "$type") } }
        }

        // the rows of the first tab (组卷错题, type 1), not whichever page was made first
        lateinit var combined: WrongCollectionFragment
        // Pages may be created in either order, so the fragment is chosen by its type argument and
        // only once its view exists.
        waitUntil { wrong.supportFragmentManager.fragments.filterIsInstance<WrongCollectionFragment>()
            .firstOrNull { it.view != null && it.requireArguments().getInt("type") == 1 }?.also { combined = it } != null }
        val rows = combined.list(1)
        // Taps the review button of row 0 and returns the Intent it queued.
        val review = rows.clickChild(0, R.id.item_review)
        assertEquals("com.quavonex.edu.questionbank.question.review.QuestionReviewActivity", review.component!!.className)
        // Review and redo both carry source type 10 and record 901.
        assertEquals(listOf(10, 901), listOf(review.getIntExtra("question_source_type", 0), review.getIntExtra("record_id", 0)))
        assertEquals("示例组卷错题", review.getStringExtra("title"))
        val redo = rows.clickChild(0, R.id.item_redo)
        assertEquals("com.quavonex.edu.questionbank.question.practice.QuestionPracticeActivity", redo.component!!.className)
        assertEquals(listOf(10, 901), listOf(redo.getIntExtra("question_source_type", 0), redo.getIntExtra("record_id", 0)))

        // the redo is answered by tapping the row that shows the option
        Backend.answer("questionBank/getErrorRecordById", com.quavonex.edu.questionbank.page(choice(431, "错题重做", listOf("对", "错"), 1), recordId = 901))
        com.quavonex.edu.questionbank.question.AnswerManager.tempMap.clear()
        val practice = com.quavonex.course.start(redo)
        practice.waitShows("错题重做")
        // pick(1) chooses the second option. It is stored as "1" under question 431.
        practice.pick(1)
        waitUntil { com.quavonex.edu.questionbank.question.AnswerManager.tempMap["431"]?.userAnswer == listOf("1") }
    }
}
