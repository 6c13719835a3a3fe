/*
 * Builds LauncherActivity with the first-run flag in DataStore set either way. Checks whether the
 * consent dialog tagged "first_run" shows, what agree and disagree do to the flag, and that the
 * launcher finishes and starts MainActivity. firstRun() is the shared start of the two consent
 * tests: it sets the flag and returns the launcher together with its dialog once that dialog is
 * showing.
 */
package com.quavonex.main.ui

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quavonex.common.util.DataStore
import com.quavonex.main.R
import com.quavonex.testing.Backend
import com.quavonex.testing.initApp
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.quavonex.testing.shown

/** The program's start: consent on the first run, then on through the route to the main screen. */
@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {

    @Before
    fun setUp() {
        Backend.url
        initApp()
    }

    private fun firstRun(): Pair<LauncherActivity, DialogFragment> {
        DataStore.putBoolean("is_first_run", true)
        // Waits until the flag reads back, so the launcher built next sees it.
        waitUntil { DataStore.getBoolean("is_first_run", false) }
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        var dialog: DialogFragment? = null
        // The dialog counts only once it is actually showing, not merely added.
        waitUntil {
            dialog = activity.supportFragmentManager.findFragmentByTag("first_run") as DialogFragment?
            dialog?.dialog?.isShowing == true
        }
        return activity to dialog!!
    }

    @Test
    fun firstRunAsksConsentAndAgreeGoesOn() {
        val (activity, dialog) = firstRun()
        val view = dialog.requireView()
        assertEquals("用户协议与隐私政策", view.findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(view.findViewById<TextView>(R.id.tv_content).text.contains("隐私"))

        view.findViewById<TextView>(R.id.btn_agree).shown().performClick()
        // Agreeing both finishes the launcher and clears the flag, so consent isn't asked again.
        waitUntil { activity.isFinishing && !DataStore.getBoolean("is_first_run", true) }
        assertEquals(MainActivity::class.java.name, nextStartedIntent().component?.className)
    }

    @Test
    fun disagreeClosesTheApp() {
        val (activity, dialog) = firstRun()
        dialog.requireView().findViewById<TextView>(R.id.btn_disagree).shown().performClick()
        waitUntil { activity.isFinishing }
        // Disagreeing finishes without clearing the flag, so the next start asks again.
        assertTrue(DataStore.getBoolean("is_first_run", true))
    }

    @Test
    fun laterRunSkipsConsent() {
        DataStore.putBoolean("is_first_run", false)
        waitUntil { !DataStore.getBoolean("is_first_run", true) }
        val mark = Backend.mark()
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // Without the flag, the launcher finishes during setup itself.
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, nextStartedIntent().component?.className)
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("first_run"))
        // The mark doesn't move, so the launcher recorded no request on its way to the main
        // screen.
        assertEquals(mark, Backend.mark())
    }
}
