package com.quavonex.testing

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper

/**
 * Fails unless a user can see and tap this view: it is shown, laid out above 0 wide and high, and shows
 * its word (a text), its art (an image or a placeholder) or, for a row or a container, something that
 * does. Returns the view, so a test checks an entry before it taps it: `binding.tvSettings.shown().tap()`.
 */
fun <T : View> T.shown(): T {
    // Pending layout and posted work run first, so the size and visibility checked are current.
    ShadowLooper.idleMainLooper()
    // The failure names the view by its resource name, else its id number, else its class.
    val name = if (id != View.NO_ID) runCatching { resources.getResourceEntryName(id) }.getOrDefault("$id") else javaClass.simpleName
    assertTrue("$name is not shown", isShown)
    assertTrue("$name measures ${width}×$height", width > 0 && height > 0)
    assertTrue("$name shows no word or art", showsSomething())
    return this
}

/**
 * isShown again, so a hidden child does not count for its parent.
 */
private fun View.showsSomething(): Boolean = isShown && when (this) {
    is CompoundButton -> text.isNotBlank() || buttonDrawable != null
    is TextView -> text.isNotBlank() || compoundDrawables.any { it != null }
    is ImageView -> drawable != null || background != null
    is ViewGroup -> (0 until childCount).any { getChildAt(it).showsSomething() }
    else -> true // a view that draws itself
}
