/*
 * Opens the payment screen for order 501 through an intent with a price and checks, for each
 * payment route, what is sent and where the screen goes. Alipay posts payOrder and, with no wallet
 * app, toasts a failure and stays open. WeChat with no app sends nothing. A zero price posts
 * payOrder and moves on to the success screen.
 */
package com.quavonex.store

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.quavonex.store.ui.pay.PaySuccessActivity
import com.quavonex.store.ui.pay.StorePaymentActivity
import com.quavonex.testing.Backend
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.quavonex.testing.shown

/** Paying a store order. With no wallet app the payment stays unpaid; a zero-price order is settled. */
@RunWith(RobolectricTestRunner::class)
class StorePaymentTest {

    @Before
    fun setUp() = startLoggedIn()

    /**
     * Builds the intent the screen reads (order id, price, from_my_order false) and runs it
     * through setup, so the screen is created, started and resumed before a test touches it.
     */
    private fun open(price: Double): StorePaymentActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), StorePaymentActivity::class.java)
            .putExtra("order_id", 501).putExtra("price", price).putExtra("from_my_order", false)
        return Robolectric.buildActivity(StorePaymentActivity::class.java, intent).setup().get()
    }

    @Test
    fun alipayWithoutAWalletStaysUnpaid() {
        val opened = Backend.mark()
        val activity = open(25.0)
        assertTrue(sent("mallOrders/getPayParameters", opened).contains("orderId=501"))
        // Waiting for the balance text means the screen's initial loads have been applied before a
        // payment method is picked.
        waitUntil { activity.findViewById<TextView>(R.id.tvAccountBalance).text.toString() == "当前学币：￥0" }
        activity.findViewById<View>(R.id.tvAlipay).shown().performClick()
        val mark = Backend.mark()
        activity.findViewById<View>(R.id.btnPay).shown().performClick()
        assertTrue(sent("mallOrders/payOrder", mark).contains("orderId=501&platform=2"))
        waitUntil { latestToast() == "支付失败" }
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun wechatWithoutTheAppSendsNothing() {
        val activity = open(25.0)
        activity.findViewById<View>(R.id.tvWechatPay).shown().performClick()
        val mark = Backend.mark()
        activity.findViewById<View>(R.id.btnPay).shown().performClick()
        waitUntil { latestToast() == "手机尚未安装微信,请先安装" }
        // Equal marks before and after the click show that no request of any kind reached the
        // backend.
        assertEquals(mark, Backend.mark())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun zeroPriceOrderIsSettledThroughPurchase() {
        val activity = open(0.0)
        val mark = Backend.mark()
        activity.findViewById<View>(R.id.btnPay).shown().performClick()
        // With price 0 the request carries platform=0, against platform=2 after the Alipay pick in
        // the first test.
        assertTrue(sent("mallOrders/payOrder", mark).contains("orderId=501&platform=0"))
        waitUntil { activity.isFinishing }
        assertEquals(PaySuccessActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
