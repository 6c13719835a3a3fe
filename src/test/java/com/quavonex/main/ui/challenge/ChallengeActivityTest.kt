/*
 * Plays the answer challenge with Robolectric against the Backend's canned question set. The
 * activity shows each question after a delay. answer picks an option and keeps tapping next until
 * that option's tag turns the verdict colour. After a wrong answer with no revives, the activity
 * saves the answers, starts ChallengeResultActivity and finishes, and a submit request follows
 * from the result screen. A second test empties the question list, checks that the activity closes
 * with a toast, and restores the shipped answer afterwards.
 */
package com.quavonex.main.ui.challenge

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavonex.main.R
import com.quavonex.main.ui.clickRow
import com.quavonex.main.ui.latestToastText
import com.quavonex.main.ui.layOut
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
import java.net.URLDecoder
import java.util.concurrent.TimeUnit
import com.quavonex.testing.shown

/** The answer challenge. */
@RunWith(RobolectricTestRunner::class)
class ChallengeActivityTest {

    @Before
    fun setUp() = loggedIn()

    /** Picks [option], then taps "next" until the option shows its verdict in [color]. */
    private fun ChallengeActivity.answer(option: Int, color: String) {
        // Options are rows of this list, so an option index is its adapter position.
        val rows = findViewById<RecyclerView>(R.id.recyclerView)
        clickRow(rows, option)
        waitUntil { // taps within 800 ms of the last one are dropped, so the user taps again
            findViewById<View>(R.id.btnNext).shown().performClick()
            ShadowLooper.idleMainLooper()
            layOut()
            // The loop ends only once the tag's text colour equals the expected verdict colour, so
            // a dropped tap simply leads to another tap.
            rows.findViewHolderForAdapterPosition(option)!!.itemView
                .findViewById<TextView>(R.id.item_question_options_tag).currentTextColor == android.graphics.Color.parseColor(color)
        }
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) // the verdict shows for 300 ms
    }

    @Test
    fun aWrongAnswerWithoutRevivesSavesTheAnswersAndShowsTheResult() {
        val mark = Backend.mark()
        // The mark comes before launch, so both the save request and the submit request count.
        val activity = Robolectric.buildActivity(ChallengeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS) // the question shows after 2 s
        activity.waitForText("1+1=?")
        activity.answer(1, "#00CCA3") // right
        // The second question is expected to carry its ordinal label.
        assertTrue(activity.waitForText("2+2=?").contains("第2题"))
        activity.answer(1, "#F56127") // wrong, and the config gives no revives

        // The saved answers are form data. Once URL-decoded they hold recordId 31 and a JSON map
        // keyed by question number, each entry with the chosen option and result 1 for right or 0
        // for wrong.
        val saved = sentTo("challengeAnswer/saveChallengeAnswers", mark)
        assertTrue(saved, URLDecoder.decode(saved, "UTF-8").contains(
            "recordId=31&userAnswer={\"1\":{\"questionId\":1,\"userAnswer\":[\"1\"],\"result\":1},\"2\":{\"questionId\":2,\"userAnswer\":[\"1\"],\"result\":0}}"))
        val result = nextStartedIntent()
        assertEquals(ChallengeResultActivity::class.java.name, result.component?.className)
        // The challenge screen finishes as it hands over to the result screen.
        assertTrue(activity.isFinishing)

        // The result screen is built from the started intent, so it receives the extras the
        // challenge put there.
        val resultActivity = Robolectric.buildActivity(ChallengeResultActivity::class.java, result).setup().get()
        val shown = resultActivity.waitForText("本次挑战共答对1题")
        // One right answer this time is shown next to a stored best of 5 from the canned answer.
        assertTrue(shown.toString(), shown.contains("历史最高答对5题"))
        // one right answer of a round of two: no whole round
        assertTrue(sentTo("challengeAnswer/submitChallengeAnswers", mark).contains("recordId=31&integralCount=0"))
    }

    @Test
    fun noQuestionsClosesTheChallenge() {
        Backend.answer("challengeAnswer/getChallengeQuestion", """{"recordId": 32, "questions": []}""")
        // The finally block restores the shipped question answer even when an assertion fails, so
        // later tests still get questions.
        try {
            val activity = Robolectric.buildActivity(ChallengeActivity::class.java).setup().get()
            // An empty question list makes the activity finish itself.
            waitUntil { activity.isFinishing }
            assertEquals("暂无获取到题目", latestToastText())
        } finally {
            Backend.answer("challengeAnswer/getChallengeQuestion", java.io.File("stubs/server/answers/challengeAnswer/getChallengeQuestion.json").readText())
        }
    }
}
