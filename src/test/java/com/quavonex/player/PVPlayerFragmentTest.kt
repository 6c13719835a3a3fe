/*
 * Tests PVPlayerFragment through CoursePlayer, a subclass that starts a vid on demand and records
 * the play states and back position the fragment reports. Each test hosts the fragment in a bare
 * FragmentActivity and moves the main looper's clock forward with idle, so playback advances in
 * whole seconds with no real waiting. The first test follows a cover click through prepare, play,
 * progress and completion. The second checks that replaying the same vid keeps its seek position,
 * that a new vid starts at 0, and that back reports the current position.
 */
package com.quavonex.player

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.easefun.polyvsdk.PolyvBitRate
import com.quavonex.testing.shown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PVPlayerFragmentTest {

    /** A course player as PVVideoPlayerFragment is one: it plays what it is told and notes what it hears. */
    class CoursePlayer : PVPlayerFragment() {
        /**
         * Play states in the order onPlayStateChange delivered them, compared as a whole list by
         * the tests.
         */
        val states = ArrayList<Int>()
        /**
         * Stays -1 until onBack is called, so a time of 0 can still be told apart from no call.
         */
        var backTime = -1

        fun playVid(vid: String) {
            // Hides the cover before playing; the first test expects completion to make it VISIBLE
            // again.
            binding.rel.visibility = View.INVISIBLE
            play(vid, PolyvBitRate.ziDong.num, true, false)
        }

        override fun onBack(time: Int) {
            backTime = time
        }

        override fun onPlayStateChange(state: Int) {
            states.add(state)
        }

        override fun onPlayClick() {
            playVid("vid-1")
        }

        override fun onShareClick() {}
    }

    /**
     * Advances the main looper's clock by the given seconds, running every task posted to come due
     * within that time.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun start(): CoursePlayer {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val player = CoursePlayer()
        // commitNow makes the view exist, and with it binding, by the time start returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, player).commitNow()
        return player
    }

    @Test
    fun coverClickPlaysTheVideoAndReportsPreparedProgressAndCompletion() {
        val player = start()

        player.binding.rel.shown().performClick()
        idle(1)
        // A second after the click the fragment has reported state 2 and then state 3, and the
        // video is playing.
        assertEquals(listOf(2, 3), player.states)
        assertTrue(player.binding.videoView.isPlaying)

        idle(20)
        // After 20 more seconds the position lies between 20 000 and 21 000 ms, the play time plus
        // up to one second of slack.
        assertTrue(player.binding.videoView.currentPosition in 20_000..21_000)

        idle(60)
        // About 81 seconds in all is past the stub video's end, so completion adds state 6 and
        // shows the cover again.
        assertEquals(listOf(2, 3, 6), player.states)
        assertEquals(View.VISIBLE, player.binding.rel.visibility)
    }

    @Test
    fun theSameVidAgainKeepsItsPositionAndBackReportsIt() {
        val player = start()
        player.playVid("vid-1")
        idle(10)
        // Pausing after 10 seconds leaves the position near 10 000 ms, which the replay of the
        // same vid should keep.
        player.binding.videoView.pause()

        player.playVid("vid-1")
        assertTrue(player.seekPosition in 9_000..10_000)
        player.playVid("vid-2")
        // A different vid drops the kept position and starts at 0.
        assertEquals(0, player.seekPosition)

        idle(5)
        // Back in portrait goes to onBack with the position and lets the activity go on.
        assertTrue(player.onKeyDown(KeyEvent.KEYCODE_BACK, null))
        // vid-2 started at 0 and played 5 seconds, so the reported time falls within 4 000 to 5
        // 000 ms.
        assertTrue(player.backTime in 4_000..5_000)
    }
}
