/*
 * Walks the unit combine screen under Robolectric. It waits for the subjects loaded after
 * getUnitTree, checks that a unit can't be picked before a subject, and picks a subject and a unit
 * through their bottom sheets. It then adds two questions of the first type and checks the
 * getExamQuestion request of the paper screen it opens, then the records screen. State is read
 * through UnitCombineViewModel, dialogs by their tags, and requests from Backend's log after each
 * mark. The steps have to run in this order, because the unit list only becomes visible once a
 * subject is confirmed.
 */
package com.quavonex.main.ui.test.combine.unit

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavonex.edu.questionbank.question.combine.CombineQuestionActivity
import com.quavonex.main.R
import com.quavonex.main.ui.dialogTexts
import com.quavonex.main.ui.latestToastText
import com.quavonex.main.ui.layOut
import com.quavonex.main.ui.loggedIn
import com.quavonex.main.ui.nextStartedIntent
import com.quavonex.main.ui.sentTo
import com.quavonex.main.ui.waitForText
import com.quavonex.testing.Backend
import com.quavonex.testing.initApp
import com.quavonex.testing.waitUntil
import com.quavonex.testing.shown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The unit combine challenge: subjects with books, the unit rule, a composed paper, and the records. */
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
        // the subjects arrive after the request: wait for them before the first tap
        val model = ViewModelProvider(activity)[UnitCombineViewModel::class.java]
        waitUntil { model.subjectList.value != null }

        // units only after a subject
        activity.findViewById<View>(R.id.tvSelectUnit).shown().performClick()
        // With no subject chosen, the unit tap only shows this toast.
        assertEquals("请选择科目", latestToastText())
        Thread.sleep(350)
        activity.findViewById<View>(R.id.tvSelectSubject).shown().performClick()
        // dialogTexts reads the sheet tagged subject; the same tag finds the sheet's fragment
        // further down.
        val subjects = activity.dialogTexts("subject")
        assertTrue(subjects.toString(), subjects.contains("示例语文"))
        assertFalse(subjects.contains("空科目")) // a subject without books is left out

        // a subject, a unit and two 单选题 (容易): the paper (opened through ARouter) asks for them
        initApp()
        val subjectSheet = activity.supportFragmentManager.findFragmentByTag("subject") as BottomSheetSelectCombineSubject
        // Chooses row 0 on the sheet itself; confirming it makes unitList visible, which the wait
        // below relies on.
        subjectSheet.onItemClick(0)
        Thread.sleep(350)
        subjectSheet.requireView().findViewById<View>(R.id.btnConfirm).performClick()
        waitUntil { activity.findViewById<View>(R.id.unitList).visibility == View.VISIBLE }
        Thread.sleep(350)
        activity.findViewById<View>(R.id.tvSelectUnit).shown().performClick()
        activity.dialogTexts("book")
        val unitSheet = activity.supportFragmentManager.findFragmentByTag("book") as BottomSheetSelectCombineUnit
        // the dialog's window is not laid out here: the row's tap goes to the list's own listener
        val units = unitSheet.requireView().findViewById<RecyclerView>(R.id.unitList)
        (units.adapter as BaseQuickAdapter<*, *>).run { getOnItemClickListener()!!.onItemClick(this, units, 0) }
        // A separate mark, so the question-count request is matched only after the unit confirm.
        val typesMark = Backend.mark()
        Thread.sleep(350)
        unitSheet.requireView().findViewById<View>(R.id.btnConfirm).performClick()
        // 1111 is the chosen unit's id, the same one the paper request must list in unitIds.
        assertTrue(sentTo("unitVolume/getQuestionCountByUnit", typesMark).contains("1111"))
        val rows = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Lays out the activity on every check, since the type rows only get view holders once
        // laid out.
        waitUntil { activity.layOut(); rows.findViewHolderForAdapterPosition(0) != null }
        // Selecting the first question type, then two taps on its add button, give the totalCount
        // of 2 checked in the paper request.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.item_question_type).shown().performClick()
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_add_count).shown().performClick()
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_add_count).performClick()
        Thread.sleep(350)
        activity.findViewById<View>(R.id.tvConfirm).shown().performClick()
        val paper = nextStartedIntent()
        // The paper intent must carry question_source_type 16; the default of 0 makes a missing
        // extra fail.
        assertEquals(16, paper.getIntExtra("question_source_type", 0))
        val paperMark = Backend.mark()
        // Building CombineQuestionActivity from that intent sends its getExamQuestion request,
        // which is matched after paperMark.
        Robolectric.buildActivity(CombineQuestionActivity::class.java, paper).setup()
        val line = sentTo("unitVolume/getExamQuestion", paperMark)
        // The JSON body must hold type 1, a count of 2 and the unit list [1111], all from the
        // steps above.
        assertTrue(line, line.contains("\"typeId\":1") && line.contains("\"totalCount\":2") && line.contains("\"unitIds\":[1111]"))

        Thread.sleep(350)
        activity.findViewById<View>(R.id.tvRecords).shown().performClick()
        // The records entry's intent is built into UnitCombineRecordsActivity, which must then
        // show the paper's name.
        val records = Robolectric.buildActivity(UnitCombineRecordsActivity::class.java, nextStartedIntent()).setup().get()
        records.waitForText("试卷名称：示例单元试卷")
    }
}
