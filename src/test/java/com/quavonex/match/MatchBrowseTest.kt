package com.quavonex.match

import androidx.recyclerview.widget.RecyclerView
import com.quavonex.common.util.DataStore
import com.quavonex.main.ui.shipped
import com.quavonex.match.ui.MatchFragment
import com.quavonex.match.ui.info.MatchInfoActivity
import com.quavonex.match.ui.words.detail.WordsMatchInfoActivity
import com.quavonex.testing.Backend
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The 比赛 tab (MatchFragment): categories, contests, and a contest opens by its kind. */
@RunWith(RobolectricTestRunner::class)
class MatchBrowseTest {

    @Before
    fun setUp() = startLoggedIn()

    @Test
    fun theTabShowsCategoriesAndContestsAndOpensEachKind() {
        // Every request check in this test matches only requests sent after this mark.
        val mark = Backend.mark()
        val host = Robolectric.buildActivity(MatchHostActivity::class.java).setup().get()
        // The fragment is shown in a plain host, the way MainActivity shows the tab.
        val fragment = MatchFragment.newInstance()
        host.show(fragment)
        host.waitFor("示例单词比赛")
        val shown = texts(host.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("全部", "作文比赛", "单词比赛", "示例作文比赛", "进行中", "截止时间：2099/12/31 20:00", "未参与", "参加比赛")))
        // Only checks that the categories were requested, and the request line itself is not used.
        sent("game/getGameType", mark)
        // The 全部 page (id 0) asks without a type.
        assertFalse(sent("game/getGameListByType", mark).contains("typeId"))

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // A composition contest opens MatchInfoActivity, and the words contest below opens
        // WordsMatchInfoActivity.
        clickRow(list, "示例作文比赛")
        val info = nextStarted(host)
        assertEquals(MatchInfoActivity::class.java.name, info.component?.className)
        assertEquals(101, info.getIntExtra("match_id", 0))
        Thread.sleep(350) // the list ignores a second tap within 300 ms of the first (ItemClickListener)
        clickRow(list, "示例单词比赛")
        val words = nextStarted(host)
        assertEquals(WordsMatchInfoActivity::class.java.name, words.component?.className)
        assertEquals(102, words.getIntExtra("match_id", 0))
    }

    /** A contest with no end time is listed with an empty one. */
    @Test
    fun aContestWithNoEndTimeIsListed() {
        // A single contest with no endTime: the label must still show, with nothing after the
        // colon.
        Backend.answer("game/getGameListByType", """[{"id": 104, "typeId": 1, "theme": "长期作文比赛", "coverPic": "", "startTime": "2024-01-01 08:00:00", "gameTimeStatus": 1, "userStatus": 1}]""")
        try {
            val host = Robolectric.buildActivity(MatchHostActivity::class.java).setup().get()
            host.show(MatchFragment.newInstance())
            host.waitFor("长期作文比赛")
            assertTrue(texts(host.window.decorView).contains("截止时间："))
        } finally {
            // Puts the shipped answer back so later tests see the usual list.
            shipped("game/getGameListByType")
        }
    }

    /** A work that could not be sent is kept (MatchWorkStore) and re-sent when the tab starts. */
    @Test
    fun unsentWorkIsSentAgainWhenTheTabStarts() {
        // Cleared before save() so that the saved work is the one the tab resends.
        MatchWorkStore.skipSaveContent = false
        MatchWorkStore.save(101, "家乡的小河", "交白卷")
        val mark = Backend.mark()
        val host = Robolectric.buildActivity(MatchHostActivity::class.java).setup().get()
        host.show(MatchFragment.newInstance())
        val line = sent("game/submitComposition", mark)
        assertTrue(line, line.contains("gameId=101"))
        assertTrue(line, line.contains("worksContentTitle="))
        // The blank-paper marker goes out as empty content, and the kept work is gone afterwards.
        assertTrue(line, Regex("content=(&|$| )").containsMatchIn(line))
        // The kept contest id reads 0 once the work is gone, which is also the default when
        // nothing is stored.
        waitUntil { DataStore.getInt("sp_key_match_id", 0) == 0 }
    }
}
