package com.quavonex.purchase

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.quavonex.testing.initApp
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * Opens [path] through ARouter as the app's callers do and starts the activity it resolves to.
 */
fun openRoute(path: String, extras: Postcard.() -> Unit = {}): Activity {
    // ARouter must be set up before build().navigation() can resolve a path.
    initApp()
    ARouter.getInstance().build(path).apply(extras).navigation()
    // Navigation only records the intent; the activity is built here, and !! fails the test if
    // nothing was started.
    return start(nextStarted()!!)
}

/** The next activity the app asked to start. */
fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/** Starts (creates, resumes) the activity an [intent] the app sent names. */
@Suppress("UNCHECKED_CAST")
fun start(intent: Intent): Activity =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
        .setup().get()

/** The text of the latest toast (the app's ToastUtils shows it in a view of its own). */
fun latestToast(): String? {
    // Runs posted work so a toast shown from a callback is already there.
    ShadowLooper.idleMainLooper()
    // A plain platform toast wins; otherwise the toast's own view is searched.
    ShadowToast.getTextOfLatestToast()?.let { return it }
    // Depth first; the first TextView found is taken.
    fun find(v: View?): String? = when (v) {
        is TextView -> v.text.toString()
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    return find(ShadowToast.getLatestToast()?.view)
}

/** Lays the screen out (as a frame would) and returns the texts of the views shown. */
fun Activity.texts(): List<String> = window.decorView.let { root ->
    root.measure(
        View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
    )
    // Measuring and laying out at 1080×1920 lets lists such as RecyclerView bind their rows before
    // texts are read.
    root.layout(0, 0, 1080, 1920)
    root.texts()
}

fun View.texts(): List<String> = when {
    // INVISIBLE and GONE both drop the view and everything under it.
    visibility != View.VISIBLE -> emptyList()
    // Checked before ViewGroup, so subclasses such as Button and EditText give their text.
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** Puts the shipped answer to /[path] back after a test changed it. */
fun shippedAnswer(path: String) =
    com.quavonex.testing.Backend.answer(path, java.io.File("stubs/server/answers/$path.json").readText())
