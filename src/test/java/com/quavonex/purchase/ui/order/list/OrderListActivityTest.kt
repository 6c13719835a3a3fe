/*
 * Tests OrderListActivity opened through its route, with myOrder endpoints stubbed. open waits for
 * the first page request (type=0, current=1, size=20) before returning, and row picks a laid-out
 * child of the recycler view, so a test must wait for the rows' texts before touching them. The
 * tests cover the tabs and rows, pay opening PaymentActivity, a confirmed cancel followed by a
 * reload, a group-buy order without group data, and a failed list. Changed answers are restored in
 * finally.
 */
package com.quavonex.purchase.ui.order.list

import android.app.Activity
import android.content.DialogInterface
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.quavonex.common.app.AppData
import com.quavonex.pay.ui.PaymentActivity
import com.quavonex.purchase.R
import com.quavonex.purchase.latestToast
import com.quavonex.purchase.nextStarted
import com.quavonex.purchase.openRoute
import com.quavonex.purchase.shippedAnswer
import com.quavonex.purchase.texts
import com.quavonex.testing.Backend
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import com.quavonex.testing.shown

/** My course/test orders (我的 › 订单, route /purchase/orderList). */
@RunWith(RobolectricTestRunner::class)
class OrderListActivityTest {

    @Before
    fun setUp() {
        Backend.url
        // Sets the cookie in AppData before the list opens, so every list and cancel request is
        // made with it.
        AppData.getInstance().cookie = "TOKEN=t"
    }

    private fun open(): Activity {
        val mark = Backend.mark()
        val activity = openRoute("/purchase/orderList")
        // The first load asks for type 0 from page 1, 20 orders at a time.
        assertTrue(Backend.awaitRequest("myOrder/getOrderList", mark).contains("type=0&current=1&size=20"))
        return activity
    }

    private fun Activity.row(index: Int) =
        findViewById<RecyclerView>(R.id.recycler_view).getChildAt(index)

    @Test
    fun ordersShowAndPayOpensPayment() {
        val activity = open()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // The three tabs, in this order.
        assertEquals(listOf("全部", "待支付", "已完成"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        waitUntil { "订单号：T2024000301" in activity.texts() }
        val texts = activity.texts()
        // Both the unpaid and the paid orders of the shipped answer are shown.
        assertTrue(texts.containsAll(listOf("七年级数学同步课", "订单未支付", "交易成功", "八年级物理同步课")))

        activity.row(0).findViewById<android.view.View>(R.id.item_order_list_pay).shown().performClick()
        val next = nextStarted()!!
        assertEquals(PaymentActivity::class.java.name, next.component!!.className)
        assertEquals("T2024000301", next.getStringExtra("order_no"))
        // The list marks the payment as coming from my orders, which PaymentActivityTest passes
        // the same way.
        assertTrue(next.getBooleanExtra("from_my_order", false))
    }

    @Test
    fun cancelIsConfirmedThenSentAndTheListReloads() {
        val activity = open()
        waitUntil { "订单号：T2024000301" in activity.texts() }
        activity.row(0).findViewById<android.view.View>(R.id.item_order_list_cancel_order).shown().performClick()
        // Marked after the dialog opens and before it is confirmed, so only requests sent on
        // confirmation count.
        val mark = Backend.mark()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(Backend.awaitRequest("myOrder/cancelAnOrder", mark).contains("id=301&tid="))
        // Waits until the mark has moved at least two past the value taken before confirming,
        // which fits the cancel plus the list reload.
        waitUntil { Backend.mark() > mark + 1 }
        // The reload is a new getOrderList request sent after the mark.
        Backend.awaitRequest("myOrder/getOrderList", mark)
    }

    @Test
    fun aGroupBuyOrderWithoutGroupDataShowsItsPayState() {
        // type 11 with no group fields must still show the row and its paid state, isPay 4.
        Backend.answer("myOrder/getOrderList", """[{"id": 303, "tradeNo": "T2024000303", "price": 9.9, "commodityPrices": 19.9,
            "name": "九年级化学拼团课", "url": "", "type": 11, "isPay": 4}]""")
        try {
            val activity = open()
            waitUntil { "九年级化学拼团课" in activity.texts() }
            assertTrue("交易成功" in activity.texts())
        } finally {
            shippedAnswer("myOrder/getOrderList")
        }
    }

    @Test
    fun aFailedListShowsNoOrdersAndWhy() {
        // Error body; the list should turn empty and toast the msg.
        Backend.answer("myOrder/getOrderList", """{"code": 500, "msg": "服务繁忙"}""")
        try {
            val activity = open()
            // The empty-list text appears in place of rows.
            waitUntil { "暂无订单" in activity.texts() }
            assertEquals("服务繁忙", latestToast())
        } finally {
            shippedAnswer("myOrder/getOrderList")
        }
    }
}
