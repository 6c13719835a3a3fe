/*
 * Opens the points screen as a logged-in student and checks the shown total and records, the
 * paging of the records request, and the rules dialog. The rules arrive through
 * MyPointsViewModel's rule LiveData, separately from the records. The test therefore waits for
 * that value before clicking the rules button.
 */
package com.quavonex.main.ui.points

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quavonex.main.R
import com.quavonex.main.ui.dialogTexts
import com.quavonex.main.ui.loggedIn
import com.quavonex.main.ui.sentTo
import com.quavonex.main.ui.waitForText
import com.quavonex.testing.Backend
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.quavonex.testing.shown

/** My points, their records page by page, and the rules. */
@RunWith(RobolectricTestRunner::class)
class MyPointsActivityTest {

    @Before
    fun setUp() = loggedIn()

    @Test
    fun showsTotalRecordsAndRules() {
        val mark = Backend.mark()
        val activity = Robolectric.buildActivity(MyPointsActivity::class.java).setup().get()
        // The returned texts are what the screen showed once that text appeared. They are printed
        // if the assertion fails.
        val shown = activity.waitForText("积分兑换")
        assertTrue(shown.toString(), shown.containsAll(listOf("620", "每日登录", "+20", "-100", "2024-01-02 08:00")))
        // The first records request asks for page 1 with 20 rows.
        assertTrue(sentTo("personalCenter/getIntegralRecordByUserId", mark).let { it.contains("current=1") && it.contains("size=20") })

        // the rules text arrives apart from the list: the dialog shows what has arrived when it opens
        val rule = ViewModelProvider(activity)[MyPointsViewModel::class.java].rule
        waitUntil { rule.value == "每日登录得20积分。" }
        activity.findViewById<View>(R.id.tvRule).shown().performClick()
        // The rules dialog is found by its tag "rule".
        waitUntil { activity.dialogTexts("rule").any { it.contains("每日登录得20积分。") } }
    }
}
