/*
 * Robolectric tests drive the textbook detail screen with stubbed answers. A buy tap must start
 * settlement with the textbook's id, and a section refused by the authority check must load no
 * video. Each test overrides Backend paths before opening the textbook, and tearDown restores the
 * shipped answers.
 */
package com.quavonex.course.ui.detail

import android.view.View
import com.quavonex.course.R
import com.quavonex.course.TEXTBOOK
import com.quavonex.course.awaitStarted
import com.quavonex.course.latestToast
import com.quavonex.course.list
import com.quavonex.course.openTextbook
import com.quavonex.course.page
import com.quavonex.course.row
import com.quavonex.course.sent
import com.quavonex.course.shippedAnswer
import com.quavonex.course.startLoggedIn
import com.quavonex.course.ui.detail.catalog.CourseCatalogFragment
import com.quavonex.purchase.ui.settlement.CourseSettlementActivity
import com.quavonex.testing.Backend
import com.quavonex.testing.shown
import com.quavonex.testing.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Unlock or buy a textbook or a section; the gates stay in force. */
@RunWith(RobolectricTestRunner::class)
class UnlockTextbookTest {

    @Before
    fun setUp() = startLoggedIn()

    /**
     * Both overridden paths are reset after every test, so an override cannot reach the next test.
     */
    @After
    fun tearDown() {
        shippedAnswer("textbookDetail/getTextbookInfo")
        shippedAnswer("authority/hasAuthority")
    }

    @Test
    fun buyingTheTextbookLeadsToTheSettlement() {
        // the shipped app config, as MainActivity sets it from its answer: paySwitch 1 shows the buy buttons
        com.quavonex.common.app.AppData.getInstance().setAppConfig(com.google.gson.Gson().fromJson(
            java.io.File("stubs/server/answers/config/getAppConfig.json").readText(), com.quavonex.common.network.model.AppConfig::class.java))
        // An unbought textbook (isBuy 0) at price 29.9; the buy bar below is awaited until this
        // answer has been applied.
        Backend.answer("textbookDetail/getTextbookInfo", """{"name": "示例数学", "price": 29.9, "isBuy": 0, "sweepActivation": 1, "unlockType": 1}""")
        val activity = openTextbook()
        val bar = activity.findViewById<View>(R.id.purchaseLayout)
        waitUntil { bar.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.btnPurchase).shown().performClick()
        val settlement = awaitStarted()
        assertEquals(CourseSettlementActivity::class.java.name, settlement.component!!.className)
        assertEquals(TEXTBOOK, settlement.getIntExtra("course_id", 0))
        assertEquals(1, settlement.getIntExtra("buy_type", 0))
    }

    @Test
    fun aSectionNotSoldSeparatelyStaysLockedAndLoadsNoVideo() {
        // Refuses authority with unlockType 3, for which the test expects the not-sold-separately
        // toast.
        Backend.answer("authority/hasAuthority", """{"hasAuthority": 0, "unlockType": 3}""")
        val activity = openTextbook()
        val list = activity.page<CourseCatalogFragment>().list(1)
        // Tapping the first row expands it; the wait for six rows holds until its children are
        // listed.
        list.row(0).performClick()
        waitUntil { list.adapter!!.itemCount == 6 }
        val mark = Backend.mark()
        list.row(1).performClick()
        sent("authority/hasAuthority", mark)
        waitUntil { latestToast() == "该节不可单独购买" }
        // Gives the app time to send any video request before checking that none came after the
        // mark.
        Thread.sleep(300)
        assertFalse(Backend.awaitRequestOrNull("videoInfo/getPlayParam", mark))
    }
}

/**
 * True when awaitRequest finds the path after the mark within its limit of 200, and false when it
 * throws.
 */
private fun Backend.awaitRequestOrNull(path: String, mark: Int): Boolean =
    runCatching { awaitRequest(path, mark, 200) }.isSuccess
