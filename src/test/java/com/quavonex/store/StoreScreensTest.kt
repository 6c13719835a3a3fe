/*
 * Opens each store screen on its own, with the intent extras it reads, and lets it load from the
 * test backend. Each test then checks what the screen shows and which requests its buttons send.
 * The open helper sets the target class on the given intent and runs the activity through setup.
 * The shows helper waits until every given piece of text appears somewhere on screen and reports
 * all shown texts on timeout. A mark taken just before a click limits request checks to later
 * requests, while mark 0 is used for requests sent as the screen loads.
 */
package com.quavonex.store

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.quavonex.main.ui.shipped
import com.quavonex.store.network.model.AddressInfo
import com.quavonex.store.ui.address.add.AddAddressActivity
import com.quavonex.store.ui.address.add.AddAddressViewModel
import com.quavonex.store.ui.address.list.AddressListActivity
import com.quavonex.store.ui.goods.cart.ShoppingCartActivity
import com.quavonex.store.ui.goods.collected.CollectedGoodsActivity
import com.quavonex.store.ui.order.detail.StoreOrderDetailActivity
import com.quavonex.store.ui.order.list.StoreOrderListActivity
import com.quavonex.store.ui.order.refund.StoreApplyRefundActivity
import com.quavonex.store.ui.pay.StorePaymentActivity
import com.quavonex.store.ui.settlement.StoreSettlementActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import com.quavonex.testing.shown

/** The cart, settling, addresses, favourites, orders, an order's detail and a refund. */
@RunWith(RobolectricTestRunner::class)
class StoreScreensTest {

    @Before
    fun setUp() = startLoggedIn()

    /**
     * The reified type lets one intent, with its extras already set, be pointed at any activity
     * class; the intent is changed in place rather than copied.
     */
    private inline fun <reified T : android.app.Activity> open(intent: Intent = Intent()): T {
        intent.setClass(RuntimeEnvironment.getApplication(), T::class.java)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /**
     * Each wanted text only has to be contained in some shown text, not equal to it. On timeout
     * the AssertionError from waitUntil is replaced by one listing everything shown.
     */
    private fun android.app.Activity.shows(vararg text: String) = try {
        waitUntil { texts(window.decorView).let { shown -> text.all { t -> shown.any { it.contains(t) } } } }
    } catch (e: AssertionError) {
        throw AssertionError("shown: " + texts(window.decorView))
    }

    @Test
    fun cartListsTheGoodsAndChangesACount() {
        val activity = open<ShoppingCartActivity>()
        activity.shows("示例语文同步练习册", "示例语文阅读拓展")
        val mark = Backend.mark()
        // A single tap on the add control is expected to send count=2 for commodity 101.
        activity.findViewById<View>(R.id.item_add_goods_count).shown().performClick()
        assertTrue(sent("mallShoppingCart/changeShopCartCommodity", mark).contains("commodityId=101&count=2"))
    }

    @Test
    fun settlementShowsTheAddressAndPriceAndSubmitsTheOrder() {
        val intent = Intent().putExtra("goods_id", 101).putExtra("goods_count", 1)
            .putExtra("is_virtual_goods", false).putExtra("settlement_type", 1)
        val activity = open<StoreSettlementActivity>(intent)
        activity.shows("张同学", "示例语文同步练习册")
        // Mark 0 accepts any request since the start, because clearOrders goes out while the
        // screen opens, before a mark could be taken. It must carry the goods id from the intent
        // and address id 1.
        val line = sent("mallOrders/clearOrders", 0)
        assertTrue(line, line.contains("itemId=101") && line.contains("receiveAddressId=1"))
        val mark = Backend.mark()
        activity.findViewById<View>(R.id.btnSettlement).shown().performClick()
        assertTrue(sent("mallOrders/createOrders", mark).contains("itemId=101"))
        // peekNextStartedActivity leaves the recorded intent in place, so nextStartedActivity
        // below can still read it.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(StorePaymentActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun addressesAreListedAndANewOneIsAddedWithTheAreaPicker() {
        open<AddressListActivity>(Intent().putExtra("from_setting", true)).shows("张同学", "李同学")

        val activity = open<AddAddressActivity>()
        activity.findViewById<EditText>(R.id.etName).setText("王同学")
        activity.findViewById<EditText>(R.id.etMobile).setText("13700000000")
        activity.findViewById<EditText>(R.id.etAddress).setText("示例路3号")
        activity.findViewById<View>(R.id.tvArea).shown().performClick()
        // The three area names are picked in order from the sheet fragment tagged address. The
        // test waits for each name to appear before clicking, and the click goes to the text's
        // parent view.
        for (name in listOf("广东省", "广州市", "天河区")) {
            var row: View? = null
            waitUntil {
                val sheet = activity.supportFragmentManager.findFragmentByTag("address")?.view
                row = sheet?.let { findText(it, name) }
                row != null
            }
            (row!!.parent as View).shown().performClick()
        }
        activity.shows("广东省 广州市 天河区")
        val mark = Backend.mark()
        activity.findViewById<View>(R.id.btnConfirm).shown().performClick()
        val line = sent("receiveAddress/addReceiveAddress", mark)
        // The three picked names, joined by spaces, are expected as the address field together
        // with an areaId.
        assertTrue(line, line.contains("receiveName=王同学") && line.contains("address=广东省 广州市 天河区") && line.contains("areaId=440106"))
    }

    @Test
    fun anAddressWhoseDeleteFailedStaysOpen() {
        // The delete answer is replaced with a failure code; the finally block passes the same
        // path to shipped whether or not the test passes.
        Backend.answer("receiveAddress/deleteReceiveAddress", """{"code": 500, "msg": "删除失败"}""")
        try {
            val address = Gson().fromJson("""{"id": 2, "receiveName": "李同学", "receivePhone": "13900000000",
                "receiveAddress": "北京市 北京市 东城区", "receiveAddressInfo": "示例街2号", "areaId": 110101, "isDefault": 0}""", AddressInfo::class.java)
            val activity = open<AddAddressActivity>(Intent().putExtra("address_info", address))
            activity.findViewById<View>(R.id.tvDelete).shown().performClick()
            // Idling the main looper lets the click's confirmation dialog appear before the latest
            // alert dialog is looked up.
            ShadowLooper.idleMainLooper()
            val mark = Backend.mark()
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            sent("receiveAddress/deleteReceiveAddress", mark)
            // The view model comes from the activity's own store, so it is the instance the screen
            // posts its delete result to. Once any result arrives, the screen must still not be
            // finishing.
            val result = ViewModelProvider(activity)[AddAddressViewModel::class.java].deleteResult
            waitUntil { result.value != null }
            assertFalse(activity.isFinishing)
        } finally {
            shipped("receiveAddress/deleteReceiveAddress")
        }
    }

    @Test
    fun collectedGoodsAreListed() {
        open<CollectedGoodsActivity>().shows("示例语文阅读拓展")
    }

    @Test
    fun ordersAreListedAndVirtualGoodsShowTheirFile() {
        val activity = open<StoreOrderListActivity>()
        activity.shows("订单号：SO000501", "待支付", "去支付")
        // The order list request goes out while the screen loads, so mark 0 is used, and it must
        // carry a keyword parameter.
        assertTrue(sent("mallOrders/getOrdersListByUser", 0).contains("keyword="))
        activity.supportFragmentManager.fragments.first().requireView()
            .findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(1)
        activity.shows("订单号：SO000502", "已完成")
        val mark = Backend.mark()
        // The label is padded with full-width spaces, and findText needs an exact match, so the
        // padding is part of the search text.
        findText(activity.window.decorView, "　查看　")!!.shown().performClick()
        assertTrue(sent("mallOrders/getCommodityFileDownload", mark).contains("commodityId=102"))
        val fragment = activity.supportFragmentManager.fragments.first()
        // The file link appears in a fragment tagged url in the list fragment's child manager, so
        // the wait looks there and not in the activity's manager.
        waitUntil { fragment.childFragmentManager.findFragmentByTag("url")?.view?.let { texts(it).any { t -> t.contains("sample-material.pdf") } } == true }

        // The shipped order (status 3) waits for receiving and offers 申请退款, not 去支付.
        val rows = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // findViewHolderForAdapterPosition gives null until the scroll has been laid out, so the
        // lookup is repeated inside waitUntil.
        rows.scrollToPosition(3)
        var row = emptyList<String>()
        waitUntil { rows.findViewHolderForAdapterPosition(3)?.itemView?.let { row = texts(it) }; row.any { it.contains("SO000504") } }
        assertTrue(row.toString(), row.contains("待收货") && row.contains("申请退款") && !row.contains("去支付"))
    }

    @Test
    fun orderDetailShowsTheUnpaidOrder() {
        val activity = open<StoreOrderDetailActivity>(Intent().putExtra("order_id", 501))
        activity.shows("SO000501", "张同学", "示例语文同步练习册")
        // The detail request goes out as the screen opens, so it is checked from mark 0.
        assertTrue(sent("mallOrders/getOrdersInfoById", 0).contains("orderId=501"))
    }

    @Test
    fun refundIsAppliedForWithTheReason() {
        // The order id and price arrive as intent extras; the typed reason must appear in the
        // request word for word.
        val activity = open<StoreApplyRefundActivity>(Intent().putExtra("order_id", 503).putExtra("price", 24.0))
        activity.findViewById<EditText>(R.id.etInput).setText("买错了")
        val mark = Backend.mark()
        activity.findViewById<View>(R.id.tvConfirm).shown().performClick()
        val line = sent("mallOrders/applyForRefund", mark)
        assertTrue(line, line.contains("orderId=503") && line.contains("reason=买错了"))
    }
}
