package com.quavonex.main.ui.test.combine.unit

import android.view.View
import com.quavonex.main.R
import com.quavonex.main.ui.dialogTexts
import com.quavonex.main.ui.latestToastText
import com.quavonex.main.ui.loggedIn
import com.quavonex.main.ui.nextStartedIntent
import com.quavonex.main.ui.sentTo
import com.quavonex.main.ui.waitForText
import com.quavonex.testing.Backend
import com.quavonex.testing.shown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 17: the unit combine challenge: subjects with books, the unit rule, and the records. */
@RunWith(RobolectricTestRunner::class)
class UnitCombineActivityTest {

    @Before
    fun setUp() = loggedIn()

    @Test
    fun subjectsThenUnitsAndTheRecords() {
        val mark = Backend.mark()
        val activity = Robolectric.buildActivity(UnitCombineActivity::class.java).setup().get()
        activity.waitForText("单元组卷")
        sentTo("unitVolume/getUnitTree", mark)

        // units only after a subject
        activity.findViewById<View>(R.id.tvSelectUnit).shown().performClick()
        assertEquals("请选择科目", latestToastText())
        Thread.sleep(350)
        activity.findViewById<View>(R.id.tvSelectSubject).shown().performClick()
        val subjects = activity.dialogTexts("subject")
        assertTrue(subjects.toString(), subjects.contains("示例语文"))
        assertFalse(subjects.contains("空科目")) // a subject without books is left out

        Thread.sleep(350)
        activity.findViewById<View>(R.id.tvRecords).shown().performClick()
        val records = Robolectric.buildActivity(UnitCombineRecordsActivity::class.java, nextStartedIntent()).setup().get()
        records.waitForText("试卷名称：示例单元试卷")
    }
}
