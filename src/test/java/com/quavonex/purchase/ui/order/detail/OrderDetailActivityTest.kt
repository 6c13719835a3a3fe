/*
 * Tests OrderDetailActivity against stubbed myOrder endpoints, opened either from the order list
 * through its route or directly with an order_id extra. detail marks the backend before building
 * the activity and waits for the getOrderDetail request with id=301, so every test starts with the
 * load already sent. The tests then check the unpaid, paid and failed answers, and the actions
 * they allow: pay, cancel, delete, or nothing. Tests that replace an answer put the shipped one
 * back in finally, so a failing assertion cannot leave the stub changed for later tests.
 */
package com.quavonex.purchase.ui.order.detail

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quavonex.common.app.AppData
import com.quavonex.pay.ui.PaymentActivity
import com.quavonex.purchase.R
import com.quavonex.purchase.latestToast
import com.quavonex.purchase.nextStarted
import com.quavonex.purchase.openRoute
import com.quavonex.purchase.shippedAnswer
import com.quavonex.purchase.start
import com.quavonex.purchase.texts
import com.quavonex.testing.Backend
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertEquals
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

/** The detail of a course order, opened from my orders. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailActivityTest {

    @Before
    fun setUp() {
        Backend.url
        // Sets the cookie in AppData before any activity is built, so the detail and list requests
        // are made with it.
        AppData.getInstance().cookie = "TOKEN=t"
    }

    private fun detail(): Activity {
        // Taken before the activity is built, so only the load this activity triggers can match
        // below.
        val mark = Backend.mark()
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity::class.java)
            .putExtra("order_id", 301)
        val activity = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().get()
        assertTrue(Backend.awaitRequest("myOrder/getOrderDetail", mark).contains("id=301"))
        return activity
    }

    @Test
    fun detailFromMyOrdersShowsTheOrderAndPays() {
        val list = openRoute("/purchase/orderList")
        // Waits for the list to show the first order before clicking, since its rows appear only
        // after the list request returns.
        waitUntil { "订单号：T2024000301" in list.texts() }
        list.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).shown().performClick()
        // A row click only asks for an activity; start builds the intent it sent so the detail can
        // be checked.
        val activity = start(nextStarted()!!)
        assertTrue(activity is OrderDetailActivity)
        waitUntil { "订单号：T2024000301" in activity.texts() }
        // The unpaid order shows its state, course name, a prompt to pay and the -10 amount.
        assertTrue(activity.texts().containsAll(listOf("订单未支付", "七年级数学同步课", "赶快去支付吧", "-10")))

        activity.findViewById<View>(R.id.btnPay).shown().performClick()
        val next = nextStarted()!!
        assertEquals(PaymentActivity::class.java.name, next.component!!.className)
        // Pay hands the trade number to PaymentActivity as order_no.
        assertEquals("T2024000301", next.getStringExtra("order_no"))
    }

    @Test
    fun cancelIsSentAndTheDetailClosesWithOk() {
        val activity = detail()
        waitUntil { "订单号：T2024000301" in activity.texts() }
        // Cancel first opens a confirm dialog; nothing is sent until its positive button is
        // pressed.
        activity.findViewById<View>(R.id.btnCancelOrder).shown().performClick()
        // The mark falls between opening the dialog and confirming it, so only a request sent on
        // confirmation can match.
        val mark = Backend.mark()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // The cancel request carries the order id followed by a tid parameter.
        assertTrue(Backend.awaitRequest("myOrder/cancelAnOrder", mark).contains("id=301&tid="))
        waitUntil { activity.isFinishing }
        // After a cancel the detail finishes with RESULT_OK, so the screen that opened it can
        // refresh.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun aPaidOrderCanOnlyBeDeleted() {
        // isPay 4 is the paid state, which the detail shows as 交易成功.
        Backend.answer("myOrder/getOrderDetail",
            """{"tradeNo": "T2024000302", "isPay": 4, "payTime": "2024-09-01 10:00:00", "price": 58,
               "list": [{"indexType": 1, "skipId": 11, "name": "八年级英语同步课", "price": 29}]}""")
        // finally restores the shipped answer even when an assertion fails, since the stub is
        // shared by later tests.
        try {
            val activity = detail()
            waitUntil { "交易成功" in activity.texts() }
            assertTrue(activity.texts().containsAll(listOf("支付时间：2024-09-01 10:00:00", "八年级英语同步课")))
            assertEquals(View.GONE, activity.findViewById<View>(R.id.btnPay).visibility)
            assertEquals(View.GONE, activity.findViewById<View>(R.id.btnCancelOrder).visibility)
            // A paid order hides pay and cancel and shows only delete.
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnDeleteOrder).visibility)
        } finally {
            shippedAnswer("myOrder/getOrderDetail")
        }
    }

    @Test
    fun theGoodsRowOfADetailThatFailedOpensNothing() {
        // An error body with code 500; its msg is expected as the toast.
        Backend.answer("myOrder/getOrderDetail", """{"code": 500, "msg": "服务繁忙"}""")
        try {
            val activity = detail()
            waitUntil { latestToast() == "服务繁忙" }
            // Clicked without shown(), so the row is tapped whether or not the failed load left it
            // visible.
            activity.findViewById<View>(R.id.goodsInfoLayout).performClick()
            ShadowLooper.idleMainLooper()
            // No goods were loaded, so the click starts no activity.
            assertEquals(null, nextStarted())
        } finally {
            shippedAnswer("myOrder/getOrderDetail")
        }
    }
}
