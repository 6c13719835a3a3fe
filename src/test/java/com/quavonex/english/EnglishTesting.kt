package com.quavonex.english

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quavonex.common.app.AppData
import com.quavonex.main.app.ProjectApp
import com.quavonex.testing.Backend
import com.quavonex.testing.waitUntil
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app as it runs after the launcher (ProjectApp.init), logged in, against the stand-in. */
fun startLoggedIn() {
    // The value is thrown away. Reading it only forces Backend to initialize before
    // ProjectApp.init.
    Backend.url
    ProjectApp.getInstance().init()
    AppData.getInstance().cookie = "TOKEN=t"
}

/** The screen of another part (the course catalog) that starts this part's screens. */
fun caller(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

/** Waits for, builds and shows the activity that the app asked the system to start. */
inline fun <reified A : Activity> next(): A {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    // Only the head of the start queue is checked. If some other start sits there untaken, this
    // never matches.
    waitUntil { app.peekNextStartedActivity()?.component?.className == A::class.java.name }
    return Robolectric.buildActivity(A::class.java, app.nextStartedActivity).setup().get()
}

/** Lets the stand-in devices (evaluator, player) run on the main looper's clock. */
fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Taps a view; taps closer than the throttle of the app's buttons (800 ms) would be dropped. */
fun tap(view: View?) {
    // This is a real-time sleep, not looper time. 850 ms clears the 800 ms throttle by 50 ms.
    Thread.sleep(850)
    view!!.performClick()
}

/**
 * The !! fails when the row at that position is not bound, for example before layout.
 */
fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

/** The request the app sent to /[path] since [mark], idling the main looper while it waits. */
fun sent(path: String, mark: Int): String {
    var line = ""
    // A failed awaitRequest counts as not sent yet and is retried by waitUntil.
    waitUntil { runCatching { Backend.awaitRequest(path, mark, 1) }.onSuccess { line = it }.isSuccess }
    return line
}
