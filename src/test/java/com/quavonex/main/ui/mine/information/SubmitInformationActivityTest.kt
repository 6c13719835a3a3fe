package com.quavonex.main.ui.mine.information

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quavonex.common.app.AppData
import com.quavonex.main.databinding.ActivitySubmitInformationBinding
import com.quavonex.main.ui.login.content
import com.quavonex.main.ui.login.params
import com.quavonex.main.ui.login.startLoggedOut
import com.quavonex.main.ui.login.tap
import com.quavonex.main.ui.login.waitFor
import com.quavonex.testing.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 8: completing the profile after the first login (opened by the login, see LoginActivityTest). */
@RunWith(RobolectricTestRunner::class)
class SubmitInformationActivityTest {

    @Before
    fun setUp() {
        startLoggedOut()
        AppData.getInstance().cookie = "TOKEN=t"
    }

    private fun SubmitInformationActivity.pick(view: TextView, tag: String) {
        view.tap()
        var picker: DialogFragment? = null
        waitFor {
            picker = supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
            picker?.dialog?.isShowing == true
        }
        picker!!.requireView().findViewById<TextView>(com.quavonex.common.R.id.tvConfirm).tap()
        waitFor { view.text.isNotEmpty() }
    }

    @Test
    fun profileIsFilledWithThePickersAndSent() {
        val mark = Backend.mark()
        val activity = Robolectric.buildActivity(SubmitInformationActivity::class.java).setup().get()
        val form = ActivitySubmitInformationBinding.bind(activity.content())
        Backend.awaitRequest("personalCenter/getStudentInfo", mark)
        Backend.awaitRequest("commonData/getAllSchoolList", mark)

        form.etName.setText("示例学生")
        activity.pick(form.tvSchool, "school")
        assertEquals("示例第一职业学校", form.tvSchool.text.toString())
        form.etMajor.setText("数控技术")
        activity.pick(form.tvGrade, "grade")
        activity.pick(form.tvClass, "class")
        assertEquals("1班", form.tvClass.text.toString())
        form.etStudentNumber.setText("2024001")

        val before = Backend.mark()
        form.btnConfirm.tap()
        val sent = params(Backend.awaitRequest("personalCenter/updateUserInfo", before))
        assertEquals("示例学生", sent["name"])
        assertEquals("1", sent["schoolId"])
        assertEquals("示例第一职业学校", sent["schoolName"])
        assertEquals("数控技术", sent["major"])
        assertEquals(form.tvGrade.text.toString(), sent["grade"])
        assertEquals("1班", sent["className"])
        assertEquals("2024001", sent["studentNumber"])
        waitFor { activity.isFinishing }
    }

    @Test
    fun noSchoolChosenSendsNothing() {
        val mark = Backend.mark()
        val activity = Robolectric.buildActivity(SubmitInformationActivity::class.java).setup().get()
        val form = ActivitySubmitInformationBinding.bind(activity.content())
        Backend.awaitRequest("commonData/getAllSchoolList", mark)
        form.etName.setText("示例学生")
        val before = Backend.mark()
        form.btnConfirm.tap()
        assertEquals(before, Backend.mark())
        assertEquals(true, form.btnConfirm.isEnabled)
        assertFalse(activity.isFinishing)
    }
}
