/*
 * Runs a words contest from its info screen, through two spelled words, to the save and submit
 * requests and the start of the result screen. It also checks separately how the view model orders
 * row creation and answer writes. Answers are read back through MatchDataBase.dao on a worker
 * thread, using offMain, because the test runs on the main thread. The first answer is spelled
 * only once the contest's row exists, so its write has a row to go into.
 */
package com.quavonex.match

import android.content.Intent
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import com.quavonex.match.network.room.MatchDataBase
import com.quavonex.match.ui.words.detail.WordsMatchInfoActivity
import com.quavonex.match.network.model.MatchWord
import com.quavonex.match.ui.words.matching.MatchWordsViewModel
import com.quavonex.match.ui.words.matching.WordsMatchingActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.job
import com.quavonex.match.ui.words.result.WordsMatchResultActivity
import com.quavonex.testing.Backend
import com.quavonex.testing.shown
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A words contest: the words, spelling, answers kept in the Room database, save and submit. */
@RunWith(RobolectricTestRunner::class)
class WordsMatchTest {

    @Before
    fun setUp() = startLoggedIn()

    /** Room refuses the main thread. */
    private fun <T> offMain(block: () -> T): T {
        // Runs block on a new thread and joins it before returning. A block that returns null
        // fails on the !! below.
        var result: T? = null
        kotlin.concurrent.thread { result = block() }.join()
        return result!!
    }

    private fun spell(activity: WordsMatchingActivity, word: String) {
        activity.findViewById<EditText>(R.id.etInput).setText(word)
        val submit = activity.findViewById<android.view.View>(R.id.tvSubmit)
        // Setting the text is what enables submit; the wait keeps the click from landing while it
        // is still disabled.
        waitUntil { submit.isEnabled }
        submit.shown().performClick()
    }

    @Test
    fun takeAWordsContest() {
        // With typeId 2 and two tries remaining, the join button text must read exactly as waited
        // for below.
        answerMatchInfo(typeId = 2, remain = 2)
        val info = Robolectric.buildActivity(WordsMatchInfoActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), WordsMatchInfoActivity::class.java).putExtra("match_id", 102)).setup().get()
        info.waitFor("立即参与（剩余2次机会）")
        findText(info.window.decorView, "立即参与（剩余2次机会）")!!.shown().performClick()
        val intent = nextStarted(info)
        assertEquals(WordsMatchingActivity::class.java.name, intent.component?.className)
        // The join tap must start the matching screen with the same match_id, 102.
        assertEquals(102, intent.getIntExtra("match_id", 0))

        val mark = Backend.mark()
        val matching = Robolectric.buildActivity(WordsMatchingActivity::class.java, intent).setup().get()
        matching.waitFor("苹果")
        sent("game/getGameWordList", mark)
        // the contest's row is made apart from the words: the first answer goes into it once it stands
        waitUntil { offMain { MatchDataBase.dao.queryByMatchId(102) }.isNotEmpty() }
        spell(matching, "apple")
        // The answer is kept in the Room database of the contest.
        waitUntil { offMain { MatchDataBase.dao.queryByMatchId(102) }.any { it.userAnswer.contains("apple") && !it.isTampered() } }
        matching.findViewById<android.view.View>(R.id.tvNext).shown().performClick()
        matching.waitFor("书")
        spell(matching, "bock")
        matching.waitFor("bock")
        matching.waitFor("完成")
        Thread.sleep(850) // 下一个/完成 takes one tap in 800 ms (throttleClick)
        findText(matching.window.decorView, "完成")!!.shown().performClick()
        val saved = sent("game/saveWordAnswer", mark)
        // The save request must name gameId 102 and carry a userAnswer field; the whole line is
        // the failure message.
        assertTrue(saved, saved.contains("gameId=102") && saved.contains("userAnswer="))
        assertTrue(sent("game/submitWordAnswer", mark).contains("gameId=102"))
        val result = nextStarted(matching)
        assertEquals(WordsMatchResultActivity::class.java.name, result.component?.className)
    }

    /** A word spelled before the contest's row is read back stays among the row's answers. */
    @Test
    fun anAnswerGivenBeforeTheRowIsReadIsKept() {
        val model = MatchWordsViewModel()
        // idle is true when viewModelScope's job has no child coroutines left. Each step waits on
        // it, so the first write, the row creation and the second write run one after another.
        val idle = { model.viewModelScope.coroutineContext.job.children.none() }
        fun word(id: Int, spell: String) = MatchWord(id, spell, null, null, spell, listOf(), null, spell, null)
        model.writeData(word(1, "apple"))
        waitUntil(condition = idle)
        // start is both the row's start time and the key used to query it back.
        val start = System.currentTimeMillis()
        model.createRoomData(103, 2, start)
        waitUntil(condition = idle)
        model.writeData(word(2, "book"))
        waitUntil(condition = idle)
        // single() requires exactly one row for contest 103 and that start time. The row must hold
        // the answer written before it was created as well as the one written after.
        val answers = offMain { MatchDataBase.dao.query(103, start) }.single().userAnswer
        assertTrue(answers, answers.contains("apple") && answers.contains("book"))
    }
}
