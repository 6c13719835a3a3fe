/*
 * Drives the reading screens under Robolectric as a student would, and checks both the requests
 * they send and what they show. Setup logs in and grants the microphone permission. Each test
 * takes a Backend mark first, so later sent() calls match only requests made after that point. The
 * practice test shows the type chooser dialog over a plain FragmentActivity, and the chooser's
 * confirm callback starts ReadingActivity. The homework test starts ReadingActivity directly with
 * a homework Bundle. Both tests then record, advance the main looper's clock so scores arrive,
 * finish, and check the save and submit requests.
 */
package com.quavonex.english

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.quavonex.english.ui.reading.ChooseReadingTypeFragment
import com.quavonex.english.ui.reading.ReadChapterFragment
import com.quavonex.english.ui.reading.ReadParagraphFragment
import com.quavonex.english.ui.reading.ReadingActivity
import com.quavonex.english.ui.reading.result.ReadingResultActivity
import com.quavonex.testing.Backend
import com.quavonex.testing.shown
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A text read aloud and scored, as practice and as homework. */
@RunWith(RobolectricTestRunner::class)
class ReadingTest {

    @Before
    fun setUp() {
        startLoggedIn()
        // Both tests tap a recording control, so the permission is granted before any activity is
        // built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    /** The course catalog's chooser, paragraph by paragraph, then the scores. */
    @Test
    fun readATextAloudByParagraphAndSeeTheScores() {
        // Requests from earlier tests lie before this mark, so they can't satisfy the sent()
        // checks below.
        val mark = Backend.mark()
        val course = caller()
        ChooseReadingTypeFragment.newInstance().apply {
            // The callback receives the chosen type and starts ReadingActivity from the catalog
            // screen with belongId 201. Choosing by paragraph shows up in the info request as
            // belongType 1 and practiceType 2.
            onConfirm = { type -> ReadingActivity.start(course, "Unit 1 Hello", 201, type, null, false) }
        }.show(course.supportFragmentManager, "dialog")
        var chooser: DialogFragment? = null
        // show() commits the dialog asynchronously, so this waits until the fragment exists and
        // has its view before clicking into it.
        waitUntil { chooser = course.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment?; chooser?.view != null }
        chooser!!.requireView().findViewById<View>(R.id.tvReadingParagraph).shown().performClick()

        // In Robolectric, starting an activity only records the intent, so next() builds the
        // started ReadingActivity itself.
        val reading = next<ReadingActivity>()
        assertEquals("Unit 1 Hello", reading.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertTrue(sent("englishPractice/getLanguagePracticeInfo", mark).contains("\"belongId\":201,\"belongType\":1,\"practiceType\":2"))
        val fragment = reading.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as ReadParagraphFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // For i = 0 the first paragraph is expected to be selected already. For i = 1 the row is
        // clicked first. Either way, the test waits for the index to show as selected before
        // recording that row.
        for (i in 0..1) {
            // Row 1 must be bound before the test touches either row, because the second pass
            // clicks it.
            waitUntil { list.findViewHolderForAdapterPosition(1) != null }
            if (i == 1) list.row(1).shown().performClick()
            waitUntil { list.row(i).findViewById<TextView>(R.id.item_index).isSelected }
            tap(list.row(i).findViewById<View>(R.id.item_recording).shown())
            // The score wait below depends on this advance of the main looper's clock.
            idleFor(1500)
            waitUntil { list.row(i).findViewById<TextView>(R.id.item_reading_score).text == "80" }
        }
        val finish = fragment.requireView().findViewById<View>(R.id.btnFinish)
        assertTrue(finish.isEnabled)
        finish.shown().performClick()

        // Each paragraph contributes one entry, 7001 and then 7002. The on-screen score "80" is
        // sent as 80.0. Passing saved as the message prints the whole body when a check fails.
        val saved = sent("englishPractice/saveLanguagePractice", mark)
        assertTrue(saved, saved.contains("{\"textId\":7001,\"practiceType\":2,\"comprehensiveScore\":80.0,\"accuracyScore\":80.0"))
        assertTrue(saved, saved.contains("{\"textId\":7002,\"practiceType\":2,\"comprehensiveScore\":80.0"))
        assertTrue(sent("englishPractice/submitLanguagePractice", mark).contains("\"practiceType\":2"))
        val result = next<ReadingResultActivity>()
        // The result screen fills in after its data loads, hence the wait and the null-safe
        // lookup.
        waitUntil { result.findViewById<TextView>(R.id.tvScore)?.text == "80" }
        // The whole rank sentence, percentage included, is compared exactly.
        assertEquals("你已经超过了 62%的同学啦！", result.findViewById<TextView>(R.id.tvRank).text.toString())
    }

    /** A textbook-homework reading item read as a whole; the score goes up, then the homework. */
    @Test
    fun submitAHomeworkItemByReadingTheChapter() {
        val mark = Backend.mark()
        // The Bundle's keys come back renamed in the job record request: id 9, node_id 201 and
        // type 6 become id=9&nodeId=201&type=6.
        val homework = Bundle().apply { putInt("id", 9); putInt("node_id", 201); putInt("type", 6) }
        ReadingActivity.start(caller(), "Unit 1 Hello", 201, ReadingActivity.TYPE_READ_CHAPTER, null, homework)
        val reading = next<ReadingActivity>()
        val fragment = reading.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as ReadChapterFragment
        val view = fragment.requireView()
        // Waits until both paragraphs of the chapter are listed. The chapter is read as a whole,
        // so one recording yields one score.
        waitUntil { view.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount == 2 }
        view.findViewById<View>(R.id.tvRecording).shown().performClick()
        idleFor(1500)
        waitUntil { view.findViewById<TextView>(R.id.tvScore).text == "80" }
        view.findViewById<View>(R.id.btnFinish).shown().performClick()

        val saved = sent("englishPractice/saveLanguagePractice", mark)
        // Reading the whole chapter saves practiceType 0, where reading by paragraph saves 2.
        assertTrue(saved, saved.contains("{\"textId\":7001,\"practiceType\":0,\"comprehensiveScore\":80.0"))
        assertTrue(sent("englishPractice/submitLanguagePractice", mark).contains("\"practiceType\":0"))
        // The homework record is submitted only after the practice's own save and submit.
        assertTrue(sent("userJobRecord/submitJobRecordInfoById", mark).contains("id=9&nodeId=201&type=6"))
    }
}
