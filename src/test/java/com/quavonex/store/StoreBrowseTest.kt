/*
 * Shows the store fragment in a bare host activity against the test backend and waits until the
 * category tree and a goods list have rendered. It then checks which category's goods were
 * requested, types a keyword and checks that the search request carries it.
 */
package com.quavonex.store

import org.robolectric.RobolectricTestRunner
import com.quavonex.store.ui.StoreFragment
import com.quavonex.testing.Backend
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.quavonex.testing.shown

/** The 商城 tab (StoreFragment): majors, subjects, categories and goods; search. */
@RunWith(RobolectricTestRunner::class)
class StoreBrowseTest {

    @Before
    fun setUp() = startLoggedIn()

    @Test
    fun storeShowsTheCategoryTreeAndGoodsAndSearches() {
        // The mark is taken before the fragment is shown, so awaitRequest matches only requests
        // sent from here on.
        val mark = Backend.mark()
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java).setup().get()
        val fragment = StoreFragment.newInstance()
        host.show(fragment)
        val root = host.window.decorView
        waitUntil { texts(root).contains("示例语文同步练习册") }
        val shown = texts(root)
        assertTrue(shown.toString(), shown.any { it.startsWith("小学") })
        assertTrue(shown.toString(), shown.containsAll(listOf("语文", "数学", "同步练习", "课外阅读", "示例阅读训练电子资料")))
        // The goods of the first subject's first category were asked for.
        assertTrue(Backend.awaitRequest("mallCommodity/getMallCommodityList", mark).contains("\"categoryId\":111"))

        // A fresh mark keeps the search request apart from the initial goods load, which goes to
        // the same path.
        val search = Backend.mark()
        fragment.requireView().findViewById<android.widget.EditText>(R.id.etInput).setText("练习")
        fragment.requireView().findViewById<android.view.View>(R.id.btnSearch).shown().performClick()
        val line = sent("mallCommodity/getMallCommodityList", search)
        assertTrue(line, line.contains("\"name\":\"练习\""))
    }
}
