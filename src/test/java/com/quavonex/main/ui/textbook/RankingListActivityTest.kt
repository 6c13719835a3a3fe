/*
 * Starts the main screen logged in, checks the rank card on the study tab, follows it to
 * RankingListActivity, and checks the list and the tip dialog. setUp calls loggedIn and initApp
 * before each test, and every check reads the texts that are shown after a wait.
 */
package com.quavonex.main.ui.textbook

import android.view.View
import com.quavonex.main.R
import com.quavonex.main.ui.dialogTexts
import com.quavonex.main.ui.loggedIn
import com.quavonex.main.ui.nextStartedIntent
import com.quavonex.main.ui.startMain
import com.quavonex.main.ui.textbook.rank.RankingListActivity
import com.quavonex.main.ui.waitForText
import com.quavonex.testing.initApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.quavonex.testing.shown

/** The study ranking from the 学习 tab's rank card, my place on top and the rule behind the tip. */
@RunWith(RobolectricTestRunner::class)
class RankingListActivityTest {

    @Before
    fun setUp() {
        loggedIn()
        initApp()
    }

    @Test
    fun showsMyPlaceTheListAndTheRule() {
        // a fresh home shows the home data's rank card, and its 排行榜 opens the ranking
        val home = startMain()
        home.waitForText("累计答对12道题目，当前排名为3名")
        // The card's views are found inside TextbookFragment's view, which is looked up among the
        // main screen's fragments.
        val card = home.supportFragmentManager.fragments.first { it is TextbookFragment }.requireView()
        assertEquals("示例同学", card.findViewById<android.widget.TextView>(R.id.tvName).text.toString())
        // Tapping infoLayout starts the ranking; nextStartedIntent only returns that intent, so
        // the activity is built from it next.
        card.findViewById<View>(R.id.infoLayout).shown().performClick()
        val intent = nextStartedIntent()
        assertEquals(RankingListActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(RankingListActivity::class.java, intent).setup().get()
        val shown = activity.waitForText("示例乙")
        // waitForText returns the shown texts; the check covers my own entry on top as well as the
        // other rows and their counts.
        assertTrue(shown.toString(), shown.containsAll(listOf("示例同学", "累计答对12道题目，当前排名为3名", "示例甲", "示例小学", "36", "24")))

        activity.findViewById<View>(R.id.tvTip).shown().performClick()
        // The rule text is read from the dialog tagged tip.
        assertTrue(activity.dialogTexts("tip").contains("按累计答对题数排名。"))
    }
}
