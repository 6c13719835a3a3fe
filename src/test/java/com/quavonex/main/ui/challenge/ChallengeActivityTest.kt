package com.quavonex.main.ui.challenge

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quavonex.main.R
import com.quavonex.main.ui.clickRow
import com.quavonex.main.ui.latestToastText
import com.quavonex.main.ui.loggedIn
import com.quavonex.main.ui.nextStartedIntent
import com.quavonex.main.ui.sentTo
import com.quavonex.main.ui.waitForText
import com.quavonex.testing.Backend
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Job 15: the answer challenge. */
@RunWith(RobolectricTestRunner::class)
class ChallengeActivityTest {

    @Before
    fun setUp() = loggedIn()

    @Test
    fun noQuestionsClosesTheChallenge() {
        Backend.answer("challengeAnswer/getChallengeQuestion", """{"recordId": 32, "questions": []}""")
        try {
            val activity = Robolectric.buildActivity(ChallengeActivity::class.java).setup().get()
            waitUntil { activity.isFinishing }
            assertEquals("暂无获取到题目", latestToastText())
        } finally {
            Backend.answer("challengeAnswer/getChallengeQuestion", java.io.File("stubs/server/answers/challengeAnswer/getChallengeQuestion.json").readText())
        }
    }
}
