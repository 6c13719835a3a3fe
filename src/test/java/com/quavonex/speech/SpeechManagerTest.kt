/*
 * Tests SpeechManager as the screens use it, always through getInstance with init called first.
 * The first test speaks a sentence and collects the character ranges reported for each word, plus
 * the completion callback. The second sets the read_word category and an audio path, evaluates one
 * word, and checks the parsed Result and the recording folder. Two seconds of main-looper time are
 * enough for either run to finish, and each test ends with onDestroy.
 */
package com.quavonex.speech

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SpeechManagerTest {

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** As the words screens do: init, then speak a text and follow the spoken ranges. */
    @Test
    fun speakingReportsEachWordAndTheEnd() {
        val manager = SpeechManager.getInstance()
        // init runs before any speaking or evaluating in both tests.
        manager.init(RuntimeEnvironment.getApplication(), "u1")
        val ranges = ArrayList<Pair<Int, Int>>()
        var completed = false

        manager.startSpeaking("Good morning, class", { begin, end -> ranges.add(begin to end) }, { completed = true })
        // Two seconds of looper time are enough for the three words and the end callback.
        idle(2)

        // Ranges are character offsets with an exclusive end: "Good" is 0 to 4, "morning" 5 to 12
        // stops before the comma, and "class" is 14 to 19.
        assertEquals(listOf(0 to 4, 5 to 12, 14 to 19), ranges)
        assertTrue(completed)
        manager.onDestroy()
    }

    /** As PronunciationFragment does: a word is read, recorded and scored. */
    @Test
    fun evaluatingAWordGivesItsScoresAndTheRecording() {
        val context = RuntimeEnvironment.getApplication()
        val manager = SpeechManager.getInstance()
        manager.init(context, "u2")
        // The category must be set before evaluating, since the text is a single [word] entry.
        manager.resetEvaluatorParams("read_word")
        // Sets where the recording goes, so the folder checked at the end exists.
        manager.setAudioPath(context)
        var ended = false
        var result: Result? = null

        // The error callback throws, so any evaluation error fails the test instead of being
        // ignored.
        manager.startEvaluating("[word]apple", { ended = true }, { error -> throw AssertionError(error) }) { result = it }
        idle(2)

        assertTrue(ended)
        val r = result!!
        assertFalse(r.is_rejected)
        // The stubbed evaluation scores the word 80, with one sentence holding one word.
        assertEquals(80f, r.total_score)
        assertEquals("apple", r.sentences.single().words.single().content)
        assertTrue(File(manager.getEvaluatorFileDir(context)).exists())
        manager.onDestroy()
    }
}
