/*
 * Tests CourseSettlementActivity opened through its route for course 21 with buy_type 1, against a
 * stubbed shopping/orderAndSettlement answer. open waits for the settlement request, the test
 * waits for the course name, and only then are the prices read and the settle button pressed.
 * Pressing it sends shopping/creatOrder and starts PaymentActivity with the new trade number. A
 * RESULT_OK coming back from that payment closes the settlement with RESULT_OK too. When the
 * settlement answer fails, the button starts nothing.
 */
package com.quavonex.purchase.ui.settlement

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.quavonex.common.app.AppData
import com.quavonex.pay.ui.PaymentActivity
import com.quavonex.purchase.R
import com.quavonex.purchase.latestToast
import com.quavonex.purchase.nextStarted
import com.quavonex.purchase.openRoute
import com.quavonex.purchase.shippedAnswer
import com.quavonex.testing.Backend
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import com.quavonex.testing.shown

/** Settle the purchase of a course (route /purchase/courseSettlement), then pay. */
@RunWith(RobolectricTestRunner::class)
class CourseSettlementActivityTest {

    @Before
    fun setUp() {
        Backend.url
        // Sets the cookie in AppData before the route opens, so the settlement and order requests
        // are made with it.
        AppData.getInstance().cookie = "TOKEN=t"
    }

    private fun open(): Activity {
        val mark = Backend.mark()
        val activity = openRoute("/purchase/courseSettlement") {
            withInt("course_id", 21)
            // Route extras, which the request below must carry as id=21 and buyType=1.
            withInt("buy_type", 1)
        }
        // The extras reach the request together with a fixed type=1.
        assertTrue(Backend.awaitRequest("shopping/orderAndSettlement", mark).contains("buyType=1&id=21&type=1"))
        return activity
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun settleShowsTheGoodsOrdersThenPays() {
        val activity = open()
        waitUntil { activity.text(R.id.tvCourseName) == "七年级数学同步课" }
        assertEquals("￥39.9", activity.text(R.id.tvFinalPrice))
        assertEquals("￥59.9", activity.text(R.id.tvOriginalPrice))
        // The discount is the original price minus the final price: 59.9 - 39.9 = 20.
        assertEquals("已优惠￥20", activity.text(R.id.tvHasDiscount))

        val mark = Backend.mark()
        activity.findViewById<View>(R.id.btnSettlement).shown().performClick()
        ShadowLooper.idleMainLooper()
        // The order is placed at the settled price, 39.9, with inte=0.
        assertTrue(Backend.awaitRequest("shopping/creatOrder", mark)
            .contains("buyType=1&itemId=21&inte=0&price=39.9&commodityPrices=39.9"))
        var pay: Intent? = null
        // nextStarted takes the intent off Robolectric's queue, so it is kept in pay when it first
        // appears and not read a second time.
        waitUntil { pay = nextStarted(); pay != null }
        assertEquals(PaymentActivity::class.java.name, pay!!.component!!.className)
        // The trade number comes from the creatOrder answer.
        assertEquals("T2024000303", pay!!.getStringExtra("order_no"))

        // Paid (or a free order confirmed): the settlement closes and tells its caller.
        shadowOf(activity).receiveResult(pay, Activity.RESULT_OK, null)
        // Handling the result finishes the settlement at once, so no idling is needed before this
        // check.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun aFailedSettlementShowsWhyAndOrdersNothing() {
        // Error body; its msg should reach the toast.
        Backend.answer("shopping/orderAndSettlement", """{"code": 500, "msg": "商品已下架"}""")
        try {
            val activity = open()
            waitUntil { latestToast() == "商品已下架" }
            activity.findViewById<View>(R.id.btnSettlement).shown().performClick()
            ShadowLooper.idleMainLooper()
            // With no settlement loaded, pressing the button orders nothing and starts nothing.
            assertNull(nextStarted())
        } finally {
            shippedAnswer("shopping/orderAndSettlement")
        }
    }
}
