/*
 * Tests PolyvPlayerView used on its own, with no fragment around it: a vid and token go in, start
 * begins playback, and the prepared, state, progress and completion listeners report back. The
 * main looper's clock is advanced in seconds so a 60-second stub clip can run to its end within
 * the test. The second test checks that a view left with auto-continue on resumes a vid where it
 * was paused. A view with setAutoContinue(false) playing the same vid starts near the beginning
 * instead.
 */
package com.quavonex.player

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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PolyvPlayerViewTest {

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** As the question audio (PolyvAudioPlayer) drives it: vid and token in, start, listen. */
    @Test
    fun aVidReachesThePlayerAndItsEventsReachTheCaller() {
        val view = PolyvPlayerView(RuntimeEnvironment.getApplication())
        // Auto-continue is off, as for audio, so playback starts at the beginning rather than at a
        // kept position.
        view.setAutoContinue(false)
        var duration = -1
        var completed = false
        val states = ArrayList<Int>()
        val positions = ArrayList<Int>()
        // duration is read inside the prepared callback, because that is when the view knows the
        // clip length.
        view.setOnPreparedListener { duration = view.duration }
        view.setOnPlayStateChangeListener { states.add(it) }
        view.setOnDurationChangeListener { positions.add(it) }
        view.setOnCompletionListener { completed = true }

        view.setVidAndToken("audio-vid", "token")
        view.start()
        idle(1)
        // The stub clip lasts 60 000 ms, and states 2 then 3 have been reported within the first
        // second.
        assertEquals(60_000, duration)
        assertEquals(listOf(2, 3), states)
        assertTrue(view.isPlaying)

        // 61 seconds is one past the 60-second clip, enough for completion to fire.
        idle(61)
        assertTrue(completed)
        assertEquals(listOf(2, 3, 6), states)
        // The last reported position equals the full duration, and every step must rise above the
        // one before it.
        assertEquals(60_000, positions.last())
        assertTrue(positions.zipWithNext().all { (a, b) -> a < b })
        assertFalse(view.isPlaying)
    }

    @Test
    fun aVideoGoesOnWhereItWasLeftButAudioStartsOver() {
        val context = RuntimeEnvironment.getApplication()
        val video = PolyvPlayerView(context)
        // A null token is accepted here, as in the audio case.
        video.setVidAndToken("question-vid", null)
        video.start()
        idle(10)
        video.pause()

        val videoPositions = ArrayList<Int>()
        video.setOnDurationChangeListener { videoPositions.add(it) }
        // Setting the same vid again after the pause is what lets the view resume instead of
        // restarting.
        video.setVidAndToken("question-vid", null)
        video.start()
        idle(1)
        // The first progress report after resuming is past 9 000 ms, so the roughly 10 seconds
        // already played were kept.
        assertTrue(videoPositions.first() > 9_000)

        val audio = PolyvPlayerView(context)
        // With auto-continue off, this view's first reported position for the same vid is 500 ms,
        // not the roughly 10 seconds the other view reached.
        audio.setAutoContinue(false)
        val audioPositions = ArrayList<Int>()
        audio.setOnDurationChangeListener { audioPositions.add(it) }
        audio.setVidAndToken("question-vid", null)
        audio.start()
        idle(1)
        assertEquals(500, audioPositions.first())
    }
}
