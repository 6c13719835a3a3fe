/*
 * Tests word learning under Robolectric: the catalog a course node opens, the learning screen in
 * choice, pronunciation and spelling modes, and the result screen each mode leads to. Every test
 * starts from caller(). It then builds each activity the app asked to start, checks rows and
 * fields on screen, and checks requests recorded by Backend since the test's mark. The
 * pronunciation and spelling tests hand cards() straight to WordLearningActivity, so they skip the
 * catalog and its list request.
 */
package com.quavonex.english

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.quavonex.english.network.model.WordsCard
import com.quavonex.english.ui.words.catalog.WordCatalogFragment
import com.quavonex.english.ui.words.catalog.WordsCatalogActivity
import com.quavonex.english.ui.words.learning.WordLearningActivity
import com.quavonex.english.ui.words.result.LearningResultActivity
import com.quavonex.english.ui.words.result.PronunciationResultActivity
import com.quavonex.english.ui.words.result.WordChoiceResultActivity
import com.quavonex.english.view.VerificationCodeEditText
import com.king.view.arcseekbar.ArcSeekBar
import com.quavonex.testing.Backend
import com.quavonex.testing.shown
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A unit's words learnt by choice, spelling and pronunciation. */
@RunWith(RobolectricTestRunner::class)
class WordsLearningTest {

    @Before
    fun setUp() = startLoggedIn()

    /**
     * Two five- and four-letter words in this order. The spelling test relies on this, waiting for
     * codeLength 5 and then 4. Each call builds a new list.
     */
    private fun cards() = arrayListOf(
        WordsCard(1, "apple", "/ˈæpl/", "n.", "苹果", listOf("苹果", "香蕉"), "A", null, null, null, "vid-apple", null),
        WordsCard(2, "book", "/bʊk/", "n.", "书", listOf("桌子", "书"), "B", null, null, null, "vid-book", null),
    )

    /** The catalog a course node opens, the choice round, and the submitted answers. */
    @Test
    fun learnAUnitsWordsByChoice() {
        val mark = Backend.mark()
        // Course 12 and section 101 appear as courseId=12&sectionId=101 in the progress request
        // and as belongId 101 in the word list request.
        WordsCatalogActivity.start(caller(), 12, 101, false)
        val catalog = next<WordsCatalogActivity>()
        val fragment = catalog.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as WordCatalogFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The third row showing "cat" means the list has loaded and at least three rows are bound.
        waitUntil { list.findViewHolderForAdapterPosition(2)?.itemView?.findViewById<TextView>(R.id.item_word)?.text == "cat" }
        assertTrue(sent("englishPractice/getEnglishWordsList", mark).contains("\"belongId\":101"))
        // The paraphrase is shown after its part of speech, so the "n." prefix is dropped before
        // comparing.
        assertEquals("苹果", list.row(0).findViewById<TextView>(R.id.item_word_paraphrase).text.toString().removePrefix("n."))

        fragment.requireView().findViewById<View>(R.id.btnStart).shown().performClick()
        var chooser: DialogFragment? = null
        // The fragment shows the mode chooser through its child fragment manager under the tag
        // "dialog".
        waitUntil { chooser = fragment.childFragmentManager.findFragmentByTag("dialog") as DialogFragment?; chooser?.view != null }
        // Choosing the paraphrase round means the saved answers fill paraphraseOptionAnswer and
        // leave the spelling and word-option fields empty.
        chooser!!.requireView().findViewById<TextView>(R.id.tvParaphrase).shown().performClick()
        val learning = next<WordLearningActivity>()
        assertTrue(sent("videoInfo/submitProgress", mark).contains("courseId=12&sectionId=101"))
        // apple: right (苹果), book: wrong (桌子), cat: right (猫)
        for ((i, pick) in listOf(0, 0, 2).withIndex()) {
            val options = learning.findViewById<RecyclerView>(R.id.recyclerView)
            // Waits for four options to be bound and for the counter to show question i + 1.
            // Otherwise the click could land on the previous question's options.
            waitUntil { options.findViewHolderForAdapterPosition(3) != null && learning.findViewById<TextView>(R.id.tvIndex).text == "${i + 1}" }
            options.row(pick).shown().performClick()
            // After the last word, next ends the round, and the save request follows.
            tap(learning.findViewById<View>(R.id.tvNext).shown())
        }

        val saved = sent("englishPractice/saveWordPractice", mark)
        assertTrue(saved, saved.contains("{\"wordId\":5001,\"spellWord\":\"\",\"wordOptionAnswer\":\"\",\"paraphraseOptionAnswer\":\"苹果\""))
        // A wrong choice is saved as the option text picked (桌子), not as right or wrong.
        assertTrue(saved, saved.contains("{\"wordId\":5002,\"spellWord\":\"\",\"wordOptionAnswer\":\"\",\"paraphraseOptionAnswer\":\"桌子\""))
        sent("englishPractice/submitWordPractice", mark)
        val result = next<WordChoiceResultActivity>()
        // Two right out of three is 66.666…, shown with two decimals as "66.67".
        assertEquals("66.67", result.findViewById<TextView>(R.id.tvAccuracy).text.toString())
        assertEquals("2", result.findViewById<TextView>(R.id.tvCorrectCount).text.toString())
        assertEquals("1", result.findViewById<TextView>(R.id.tvIncorrectCount).text.toString())
        assertEquals("你已经超过了 68%的同学啦！", result.findViewById<TextView>(R.id.tvRank).text.toString())
        val arc = result.findViewById<ArcSeekBar>(R.id.progressBar)
        // The arc's fill is compared as a fraction of its max, within 0.001 of 2/3.
        assertEquals(2 / 3.0, arc.progress / arc.max.toDouble(), 0.001)
        // The round is expected to also send the points update request.
        sent("personalCenter/updateIntegralByType", mark)
    }

    /** A textbook-homework item done by pronunciation; the scores go up, then the homework. */
    @Test
    fun submitAHomeworkItemByPronunciation() {
        // Only this test records, so the permission is granted here and not in setUp.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val mark = Backend.mark()
        // This Bundle is sent back as id=9&nodeId=101&type=2 in the homework record request.
        val homework = Bundle().apply { putInt("id", 9); putInt("node_id", 101); putInt("type", 2) }
        WordLearningActivity.start(caller(), 101, cards(), 2, homework)
        val learning = next<WordLearningActivity>()
        for (i in 0..1) {
            waitUntil { learning.findViewById<TextView>(R.id.tvWord).text == cards()[i].word }
            tap(learning.findViewById<View>(R.id.tvRecording).shown())
            idleFor(1500)
            waitUntil { learning.findViewById<TextView>(R.id.tvScore).text == "80" }
            // Each word's recording is uploaded before moving on. The save request then refers to
            // the uploaded file.
            sent("resources/upload", mark)
            tap(learning.findViewById<View>(R.id.tvNext).shown())
        }

        val saved = sent("englishPractice/saveWordPractice", mark)
        // The first word's entry carries its score as 80.0 and the path of its uploaded recording.
        assertTrue(saved, saved.contains("\"comprehensiveScore\":80.0,\"recordAudio\":\"records/word-5001.wav\""))
        assertTrue(sent("userJobRecord/submitJobRecordInfoById", mark).contains("id=9&nodeId=101&type=2"))
        val result = next<PronunciationResultActivity>()
        assertEquals("80", result.findViewById<TextView>(R.id.tvScore).text.toString())
    }

    /** Spelling: submit opens once every box is filled; a wrong spelling shows the word; one of two right is half the arc. */
    @Test
    fun spellingUnlocksSubmitWhenFullAndRevealsTheWordWhenWrong() {
        WordLearningActivity.start(caller(), 101, cards(), 3)
        val learning = next<WordLearningActivity>()
        val input = learning.findViewById<VerificationCodeEditText>(R.id.etInput)
        // The input's box count follows the current word's letters: 5 for apple.
        waitUntil { input.codeLength == 5 }
        // Four of five letters leave submit disabled.
        input.setText("appl")
        assertFalse(learning.findViewById<View>(R.id.tvSubmit).isEnabled)
        // Six characters are cut to the five boxes, so "applex" reads back as "apple".
        input.setText("applex")
        assertEquals("apple", input.text.toString())
        // A full but wrong spelling enables submit.
        input.setText("appel")
        assertTrue(learning.findViewById<View>(R.id.tvSubmit).isEnabled)
        learning.findViewById<View>(R.id.tvSubmit).shown().performClick()
        // After a wrong spelling the word itself becomes visible and the student's spelling isn't
        // marked as selected.
        assertEquals(View.VISIBLE, learning.findViewById<View>(R.id.tvWord).visibility)
        assertFalse(learning.findViewById<View>(R.id.tvMySpell).isSelected)

        tap(learning.findViewById<View>(R.id.tvNext).shown())
        // The next word, book, has four boxes.
        waitUntil { input.codeLength == 4 }
        input.setText("book")
        tap(learning.findViewById<View>(R.id.tvSubmit).shown())
        tap(learning.findViewById<View>(R.id.tvNext).shown())
        val result = next<LearningResultActivity>()
        // One right of two spellings gives "50" and a half-filled arc.
        assertEquals("50", result.findViewById<TextView>(R.id.tvAccuracy).text.toString())
        val arc = result.findViewById<ArcSeekBar>(R.id.progressBar)
        assertEquals(0.5, arc.progress / arc.max.toDouble(), 0.001)
    }
}
