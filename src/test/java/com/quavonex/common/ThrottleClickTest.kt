/*
 * Checks that a throttleClick action on a BaseActivity view runs only when a login cookie is set.
 * With the cookie cleared, a tap must start LoginActivity without running the action. With a TOKEN
 * cookie set, two quick taps must run the action once.
 */
package com.quavonex.common

import android.os.Bundle
import android.view.View
import com.quavonex.common.app.AppData
import com.quavonex.testing.initApp
import com.quavonex.main.ui.login.LoginActivity
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** throttleClick: a logged-out tap leads to the login screen instead of its action. */
@RunWith(RobolectricTestRunner::class)
class ThrottleClickTest {

    /**
     * A minimal activity whose only view is the gated button. clicks counts how often the action
     * ran.
     */
    class GatedActivity : BaseActivity() {
        var clicks = 0
        lateinit var button: View

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            button = View(this)
            setContentView(button)
            throttleClick(button) { clicks++ }
        }
    }

    @Before
    fun setUp() {
        initApp()
    }

    @Test
    fun loggedOutTapOpensLoginAndLoggedInTapRuns() {
        val activity = Robolectric.buildActivity(GatedActivity::class.java).setup().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        AppData.getInstance().cookie = ""
        activity.button.performClick()
        waitUntil { app.peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity.component?.className)
        assertEquals(0, activity.clicks)

        // Waits past the first tap so the logged-in taps are not swallowed by its throttle window.
        Thread.sleep(900)
        AppData.getInstance().cookie = "TOKEN=t"
        activity.button.performClick()
        // The second tap follows at once, so only one of the two may run.
        activity.button.performClick()
        waitUntil { activity.clicks > 0 }
        assertEquals(1, activity.clicks)
    }
}
