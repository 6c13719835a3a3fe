package com.quavonex.main.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavonex.common.app.AppData
import com.quavonex.testing.Backend
import com.quavonex.testing.waitUntil
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.quavonex.testing.shown

/** The app pointed at the backend stand-in and logged in (the app's own notion). */
fun loggedIn() {
    // The value is discarded; the read is kept only for what evaluating it does.
    Backend.url
    // Tests of the logged-out state set the cookie back to an empty string.
    AppData.getInstance().cookie = "TOKEN=t"
}

/** The texts of the shown TextViews under [view]. */
fun shownTexts(view: View): List<String> {
    // A hidden view hides its whole subtree, so nothing under it is collected.
    if (!view.isShown) return emptyList()
    if (view is TextView) return listOf(view.text.toString())
    if (view is ViewGroup) return (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    return emptyList()
}

/** Lays [activity]'s screen out (as a frame would). */
fun Activity.layOut() = window.decorView.run {
    // Exact 1080 x 1920 specs. Without a layout pass, a RecyclerView binds no rows.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
}

/** Waits until [activity] shows a text that contains [text]; returns all shown texts. */
fun Activity.waitForText(text: String): List<String> {
    waitUntil { layOut(); shownTexts(window.decorView).any { it.contains(text) } }
    return shownTexts(window.decorView)
}

/** Clicks row [position] of [recycler]. */
fun clickRow(recycler: RecyclerView, position: Int) {
    // Lays out on every try because rows are bound only by a layout pass. A context that is not an
    // Activity skips the layout.
    waitUntil { (recycler.context as? Activity)?.layOut(); recycler.findViewHolderForAdapterPosition(position) != null }
    recycler.findViewHolderForAdapterPosition(position)!!.itemView.shown().performClick()
}

/** Idles the main looper until the app has sent a request to /[path] after [mark]; returns its line. */
fun sentTo(path: String, mark: Int): String {
    var line = ""
    // Each try waits at most 20 ms, then the looper idles again. A failing await is only another
    // try, not a failed test.
    waitUntil { runCatching { Backend.awaitRequest(path, mark, timeoutMs = 20) }.onSuccess { line = it }.isSuccess }
    return line
}

/** The next activity the app started. */
fun nextStartedIntent(): Intent {
    var intent: Intent? = null
    waitUntil {
        // nextStartedActivity removes the intent it returns, so each call yields the next one
        // queued.
        intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        intent != null
    }
    return intent!!
}

/** Waits for the dialog fragment [tag] of [activity] to show; returns its texts. */
fun androidx.fragment.app.FragmentActivity.dialogTexts(tag: String): List<String> {
    var dialog: androidx.fragment.app.DialogFragment? = null
    waitUntil {
        dialog = supportFragmentManager.findFragmentByTag(tag) as androidx.fragment.app.DialogFragment?
        dialog?.dialog?.isShowing == true
    }
    return shownTexts(dialog!!.requireView())
}

/** The text of the latest toast (ToastUtils shows it in a view of its own). */
fun latestToastText(): String? {
    org.robolectric.shadows.ShadowLooper.idleMainLooper()
    org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.let { return it }
    // A toast with a custom view has no text of its own; the first TextView in that view is used,
    // whether shown or not.
    return org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.let { shownTextsOf(it).firstOrNull() }
}

private fun shownTextsOf(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { shownTextsOf(view.getChildAt(it)) }
    else -> emptyList()
}

/** Puts the shipped answer to /[path] back after a test changed it. */
fun shipped(path: String) = Backend.answer(path, java.io.File("stubs/server/answers/$path.json").readText())

/** Opens the main screen through its route, as the launcher does. */
fun startMainController(): org.robolectric.android.controller.ActivityController<MainActivity> {
    // Navigation only asks for the start. The activity class is taken from the started intent, so
    // the route decides it.
    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/appData/main").navigation()
    val intent = nextStartedIntent()
    @Suppress("UNCHECKED_CAST")
    return org.robolectric.Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<MainActivity>, intent).setup()
}

fun startMain(): MainActivity = startMainController().get()
