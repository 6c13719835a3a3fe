package com.quavonex.edu.questionbank

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.quavonex.common.app.AppData
import com.quavonex.edu.questionbank.question.AnswerManager
import com.quavonex.testing.Backend
import com.quavonex.testing.initApp
import com.quavonex.testing.shown
import com.quavonex.testing.waitUntil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Logs in, starts the app and opens [path] the way the program does, through ARouter. */
fun openRoute(path: String, extras: Bundle): Activity {
    // The value is thrown away. Reading it only forces Backend to initialize before the app is
    // started below.
    Backend.url
    // These maps live on AnswerManager rather than on any screen, so they can still hold answers
    // from an earlier test.
    AnswerManager.map.clear()
    AnswerManager.tempMap.clear()
    AppData.getInstance().cookie = "TOKEN=t"
    initApp()
    ARouter.getInstance().build(path).with(extras).navigation()
    // ARouter runs its interceptors on a pool thread, then starts the activity on the main one
    val app = shadowOf(RuntimeEnvironment.getApplication())
    waitUntil { app.peekNextStartedActivity() != null }
    // This takes the intent off the start queue, so a later peek sees only starts made after it.
    val intent = app.nextStartedActivity
    // The route, not the caller, decides the activity class, so the class is loaded by name from
    // the intent. asSubclass throws at once if the class is not an Activity.
    val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
    return Robolectric.buildActivity(cls, intent).setup().get()
}

/** Every shown text of the activity's window, dialogs excluded. */
fun Activity.texts(): List<String> = window.decorView.texts()

/**
 * isShown is false if this view or any ancestor is hidden, so a hidden subtree adds nothing.
 * Buttons and other TextView subclasses count as text.
 */
fun View.texts(): List<String> = when {
    !isShown -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/**
 * This matches a substring, unlike findText, which needs the whole text.
 */
fun Activity.shows(text: String) = texts().any { it.contains(text) }

/** The shown view holding exactly [text]. */
fun View.findText(text: String): View? = when {
    !isShown -> null
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
    else -> null
}

/** Idles the main looper (clicks pass through Rx onto it) until the app has sent a request to /[path]. */
fun sent(path: String, after: Int): String {
    var line = ""
    // A failed awaitRequest means "not yet", and waitUntil tries it again.
    waitUntil { runCatching { Backend.awaitRequest(path, after, 1) }.onSuccess { line = it }.isSuccess }
    return line
}

/**
 * Taps option [index] of the shown choice question as a user does: the row that shows the option's
 * text (found on screen under the choice page, so it fails when the options don't show).
 */
fun androidx.fragment.app.FragmentActivity.pick(index: Int) {
    // Only the choice page on screen is resumed. first throws if no choice page is resumed.
    val page = supportFragmentManager.fragments
        .filterIsInstance<com.quavonex.edu.questionbank.question.fragment.ChoiceQuestionFragment>().first { it.isResumed }
    val options = page.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
    val adapter = options!!.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
    // index counts from 0 in adapter order, and the row is cast to QuestionOption.
    val text = (adapter.data[index] as com.quavonex.edu.questionbank.network.model.QuestionOption).content
    page.requireView().tapText(text)
}

/** Taps the shown view under this one whose text is [text] (rendered options end in a no-break space), or its clickable parent. */
fun View.tapText(text: String) {
    var shown: View? = null
    // This waits because rows show up only once they are bound and laid out.
    com.quavonex.testing.waitUntil { shown = findShownText(text); shown != null }
    var target: View? = shown!!.shown()
    // The tap goes to the nearest clickable ancestor of the text. If none is clickable, the text
    // view itself is clicked.
    while (target != null && !target.isClickable) target = target.parent as? View
    (target ?: shown!!).performClick()
    // Runs the work the click posted to the main looper.
    org.robolectric.shadows.ShadowLooper.idleMainLooper()
}

private fun View.findShownText(text: String): View? = when {
    // A view with zero width or height cannot be tapped, so it never matches even if it counts as
    // shown.
    !isShown || width == 0 || height == 0 -> null
    this is TextView && this.text.toString().trim('\u00A0', ' ') == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findShownText(text) }
    else -> null
}
