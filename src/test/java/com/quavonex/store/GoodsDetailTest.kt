/*
 * Tests GoodsDetailActivity for goods 101, built directly with the goods_id extra and not through
 * a route. setUp calls startLoggedIn before each test. openDetail waits for a known text before
 * returning, and the tests wait again for texts that load later. The first test checks the shown
 * goods and recommendations and the favourite request. The second opens the cart dialog, waits for
 * the fragment tagged "cart" to be shown, and checks the count that is sent. The requests are read
 * with sent from a mark taken just before each click.
 */
package com.quavonex.store

import android.content.Intent
import android.view.View
import com.quavonex.store.ui.goods.detail.GoodsDetailActivity
import com.quavonex.testing.Backend
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.quavonex.testing.shown

/** Goods detail (pictures, recommendations, favourite), add to the cart. */
@RunWith(RobolectricTestRunner::class)
class GoodsDetailTest {

    @Before
    fun setUp() = startLoggedIn()

    private fun openDetail(): GoodsDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity::class.java)
            .putExtra("goods_id", 101)
        val activity = Robolectric.buildActivity(GoodsDetailActivity::class.java, intent).setup().get()
        // Returns only once this text is shown, so the tests start with the detail loaded.
        waitUntil { texts(activity.window.decorView).contains("示例编写组") }
        return activity
    }

    @Test
    fun detailShowsTheGoodsAndRecommendationsAndCollects() {
        val activity = openDetail()
        val root = activity.window.decorView
        // Recommendations can appear after the detail itself, so their text is waited for
        // separately.
        waitUntil { texts(root).contains("示例语文阅读拓展") }
        assertTrue(texts(root).containsAll(listOf("示例语文同步练习册", "立即购买")))

        val mark = Backend.mark()
        activity.findViewById<View>(R.id.tvCollect).shown().performClick()
        // Tapping collect sends status=1 for this goods id.
        assertTrue(sent("mallCommodity/changeCollectCommodity", mark).contains("commodityId=101&status=1"))
    }

    @Test
    fun addToCartSendsTheChosenCount() {
        val activity = openDetail()
        activity.findViewById<View>(R.id.tvAddToCart).shown().performClick()
        var dialog: View? = null
        // The dialog is a fragment tagged "cart", and its view exists only after the transaction
        // runs, so this loop waits until it is shown.
        waitUntil {
            dialog = activity.supportFragmentManager.findFragmentByTag("cart")?.view
            dialog?.isShown == true
        }
        val mark = Backend.mark()
        dialog!!.findViewById<View>(R.id.tvConfirm).shown().performClick()
        // Confirming without changing the count sends the starting count of 1.
        assertTrue(sent("mallShoppingCart/joinShopCart", mark).contains("commodityId=101&count=1"))
    }
}
