/*
 * Checks the profile-completion screen that follows a first login. Each test starts logged out and
 * then sets only the TOKEN cookie. It opens the activity under Robolectric and judges its network
 * traffic by comparing Backend marks taken before and after each action. The private pick helper
 * drives one of the screen's picker dialogs, found by its fragment tag, from opening to confirmed
 * value.
 */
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
import com.quavonex.testing.shown

/** Completing the profile after the first login (opened by the login, see LoginActivityTest). */
@RunWith(RobolectricTestRunner::class)
class SubmitInformationActivityTest {

    @Before
    fun setUp() {
        startLoggedOut()
        // Only the cookie is given. The rest of the state stays as startLoggedOut left it.
        AppData.getInstance().cookie = "TOKEN=t"
    }

    /**
     * Taps the field, then polls until the DialogFragment under tag exists and is showing. The
     * fragment is looked up again on each poll because it may not be added yet when the tap
     * returns. After confirming, it waits for the chosen value to appear in the field.
     */
    private fun SubmitInformationActivity.pick(view: TextView, tag: String) {
        view.shown().tap()
        var picker: DialogFragment? = null
        waitFor {
            picker = supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
            picker?.dialog?.isShowing == true
        }
        picker!!.requireView().findViewById<TextView>(com.quavonex.common.R.id.tvConfirm).shown().tap()
        waitFor { view.text.isNotEmpty() }
    }

    @Test
    fun noSchoolChosenSendsNothing() {
        val mark = Backend.mark()
        val activity = Robolectric.buildActivity(SubmitInformationActivity::class.java).setup().get()
        val form = ActivitySubmitInformationBinding.bind(activity.content())
        // Waiting for the school list first lets the screen finish its start-up requests, so the
        // next mark covers only the confirm tap.
        Backend.awaitRequest("commonData/getAllSchoolList", mark)
        form.etName.setText("示例学生")
        val before = Backend.mark()
        form.btnConfirm.shown().tap()
        // An unchanged mark means the tap sent nothing. The button stays enabled and the screen
        // stays open, so a school can still be picked.
        assertEquals(before, Backend.mark())
        assertEquals(true, form.btnConfirm.isEnabled)
        assertFalse(activity.isFinishing)
    }
}
