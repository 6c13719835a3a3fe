/*
 * Drives PaymentActivity through its route against a stubbed backend, checking how the
 * shopping/getPayParameters answer shapes the screen and what the pay button then sends to
 * shopping/getOrder. Each test stubs that answer before opening. open returns only once the
 * request has gone out, and the test then waits for the final price text, because the answer
 * reaches the views asynchronously. One test covers an order whose balance covers the whole price,
 * so it is confirmed without a pay method and the success screen follows. The other covers a
 * payable order, where a method must be chosen first and a failed payment leaves the screen open.
 */
package com.quavonex.pay.ui

import android.view.View
import com.quavonex.common.app.AppData
import com.quavonex.pay.R
import com.quavonex.purchase.latestToast
import com.quavonex.purchase.nextStarted
import com.quavonex.purchase.openRoute
import com.quavonex.purchase.ui.settlement.PurchaseSuccessActivity
import com.quavonex.testing.Backend
import com.quavonex.testing.waitUntil
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.quavonex.testing.shown

/** Pay an order, or confirm a free one, through route /pay/payment. */
@RunWith(RobolectricTestRunner::class)
class PaymentActivityTest {

    @Before
    fun setUp() {
        // The value is discarded; the property is read only for what its getter does before any
        // request is made.
        Backend.url
        // Sets the cookie in AppData before the screen opens, so every request in these tests is
        // made with it.
        AppData.getInstance().cookie = "TOKEN=t"
    }

    private fun open(orderNo: String): PaymentActivity {
        // Marking before the route opens lets awaitRequest match only the getPayParameters request
        // this screen sends, not one left from an earlier test.
        val opened = Backend.mark()
        val activity = openRoute("/pay/payment") {
            withString("order_no", orderNo)
            // The order list passes from_my_order as true when it opens this route, as
            // OrderListActivityTest checks, so the screen is opened the same way here.
            withBoolean("from_my_order", true)
        } as PaymentActivity
        Backend.awaitRequest("shopping/getPayParameters", opened)
        return activity
    }

    private fun PaymentActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun freeOrderIsConfirmedThenSuccessShows() {
        Backend.answer("shopping/getPayParameters",
            """{"price": 19.9, "balance": 19.9, "currentBalance": 25, "amountPayable": 0}""")
        val activity = open("F100")
        // amountPayable 0 shows as ￥0 in the final price, while the total still shows price 19.9,
        // which the next line checks.
        waitUntil { activity.text(R.id.tvFinalPrice) == "￥0" }
        assertEquals("￥19.9", activity.text(R.id.tvTotalPrice))
        // With nothing left to pay the Alipay option is hidden, so pressing pay needs no chosen
        // method.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvAlipay).visibility)

        val mark = Backend.mark()
        activity.findViewById<View>(R.id.btnPay).shown().performClick()
        // platform=0 is what a confirmed order sends when no pay method was chosen.
        assertTrue(Backend.awaitRequest("shopping/getOrder", mark).contains("tradeNo=F100&platform=0"))
        // The screen finishes only after the getOrder answer is handled, so the wait must come
        // before the started intent is read.
        waitUntil { activity.isFinishing }
        val next = nextStarted()!!
        assertEquals(PurchaseSuccessActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun paidOrderStaysUnpaidWithoutAWallet() {
        Backend.answer("shopping/getPayParameters",
            """{"price": 39.9, "balance": 0, "currentBalance": 0, "amountPayable": 39.9}""")
        val activity = open("P200")
        waitUntil { activity.text(R.id.tvFinalPrice) == "￥39.9" }
        val pay = activity.findViewById<View>(R.id.btnPay)

        pay.shown().performClick()
        // Pressing pay before any method is chosen only shows this toast.
        assertEquals("请选择支付方式", latestToast())

        activity.findViewById<View>(R.id.tvWechatPay).shown().performClick()
        pay.shown().performClick()
        // WeChat is not installed on the test device, so choosing it ends in this toast.
        assertEquals("手机尚未安装微信,请先安装", latestToast())

        activity.findViewById<View>(R.id.tvAlipay).shown().performClick()
        val mark = Backend.mark()
        pay.shown().performClick()
        // Choosing Alipay sends platform=2 together with the trade number.
        assertTrue(Backend.awaitRequest("shopping/getOrder", mark).contains("tradeNo=P200&platform=2"))
        waitUntil { latestToast() == "支付失败" }
        // The failed payment leaves the screen open, so the order stays unpaid and can be tried
        // again.
        assertFalse(activity.isFinishing)
    }
}
