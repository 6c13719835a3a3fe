package com.quavonex.main.ui.test

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.quavonex.course.awaitStarted
import com.quavonex.course.layout
import com.quavonex.course.row
import com.quavonex.course.start
import com.quavonex.testing.waitUntil
import com.quavonex.testing.shown

/** Every shown text under this view, laid out first so list rows are there. */
fun View.texts(): List<String> = when {
    // A view that is not shown adds nothing, children included, so text under a GONE block never
    // matches.
    !isShown -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** Waits until the activity shows every one of [texts]. */
fun Activity.waitShows(vararg texts: String) {
    var shown = emptyList<String>()
    try {
        waitUntil {
            // Laying out on every pass makes rows that were bound since the last pass present.
            layout()
            shown = window.decorView.texts()
            // Matching is by substring: each wanted text only has to appear inside some shown
            // text.
            texts.all { t -> shown.any { it.contains(t) } }
        }
    } catch (e: AssertionError) {
        // The failure is rethrown with the texts last shown, so it says what was on screen.
        throw AssertionError("${texts.toList()} not all shown in $shown")
    }
}

/** Clicks [id] (throttled clicks pass through Rx onto the main looper) and starts the screen it opens. */
fun FragmentActivity.open(id: Int): FragmentActivity {
    findViewById<View>(id).shown().performClick()
    return start(awaitStarted())
}

/** Clicks the view [id] of the list row [position] and returns the intent the app sent. */
fun RecyclerView.clickChild(position: Int, id: Int): Intent {
    row(position).findViewById<View>(id).shown().performClick()
    return awaitStarted()
}
