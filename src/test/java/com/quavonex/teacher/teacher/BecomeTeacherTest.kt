/*
 * Drives the teacher application screen end to end under Robolectric against a scripted Backend:
 * it stubs the subject list and the submit endpoint, fills in the form, picks a subject from the
 * "subject" sheet, submits, then checks the sent request body, that the screen finishes and the
 * final toast.
 */
package com.quavonex.teacher.teacher

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.quavonex.teacher.R
import com.quavonex.teacher.loggedIn
import com.quavonex.teacher.latestToast
import com.quavonex.teacher.hostActivity
import com.quavonex.teacher.start
import com.quavonex.teacher.tap
import com.quavonex.teacher.ui.teacher.BecomeTeacherActivity
import com.quavonex.testing.Backend
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.quavonex.testing.shown

/** Apply to become a teacher. */
@RunWith(RobolectricTestRunner::class)
class BecomeTeacherTest {

    @Test
    fun applyWithNameMobileSchoolAndSubject() {
        loggedIn()
        // Two subjects are offered, so adapter position 1 is the one with id 5.
        Backend.answer("questionWork/getAllMajor", """[{"id": 3, "typeName": "数学"}, {"id": 5, "typeName": "英语"}]""")
        Backend.answer("adminAudit/teacherApplication", "null")
        // The wait below is tied to this mark, so the subject list must be requested once the
        // screen opens.
        val opened = Backend.mark()
        val activity = start<BecomeTeacherActivity>(Intent(RuntimeEnvironment.getApplication(), BecomeTeacherActivity::class.java))
        Backend.awaitRequest("questionWork/getAllMajor", opened)
        // a pasted name loses its spaces and its non-Chinese characters
        activity.findViewById<EditText>(R.id.etName).setText("王 老师1")
        assertEquals("王老师", activity.findViewById<EditText>(R.id.etName).text.toString())
        activity.findViewById<EditText>(R.id.etMobile).setText("13800000000")
        activity.findViewById<EditText>(R.id.etSchool).setText("实验小学")

        activity.findViewById<View>(R.id.tvSubject).shown().tap()
        val sheet = activity.supportFragmentManager.findFragmentByTag("subject")!!.requireView()
        val list = sheet.findViewById<RecyclerView>(R.id.recyclerView)
        // Rows bind asynchronously, so the row's holder is awaited before the tap.
        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.shown().performClick()
        sheet.findViewById<View>(R.id.btnConfirm).shown().tap()

        // A fresh mark ties the next wait to the request that the confirm tap sends.
        val mark = Backend.mark()
        activity.findViewById<View>(R.id.tvConfirm).shown().tap()
        val sent = Backend.awaitRequest("adminAudit/teacherApplication", mark)
        // Tapping position 1 picked the subject with id 5, so its id alone should be sent as [5].
        // The request body doubles as the failure message.
        assertTrue(sent, sent.contains("王老师") && sent.contains("\"majorTypeIds\":[5]"))
        // The screen is expected to close after the stubbed submit reply, before the toast is
        // checked.
        waitUntil { activity.isFinishing }
        assertEquals("您已提交申请，等待后台审核中", latestToast())
    }
}
