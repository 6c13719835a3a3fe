package com.quavonex.main.ui.mine

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavonex.common.app.AppData
import com.quavonex.main.ui.login.tap
import com.quavonex.testing.Backend
import com.quavonex.testing.initApp
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app started and a student logged in (the app's own notion: the TOKEN cookie). */
fun loggedIn() {
    Backend.url
    initApp()
    AppData.getInstance().cookie = "TOKEN=t"
    AppData.getInstance().username = "13800000000"
}

/** The texts of the shown TextViews under this view. */
fun View.texts(): List<String> = when {
    !isShown -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

fun Activity.shows(text: String) = window.decorView.texts().any { it.contains(text) }

/** Taps the row at [position] of a list the app shows. */
fun RecyclerView.tapRow(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView.tap()

/** Grants the runtime permissions the screens ask for before scanning or picking photos. */
fun grant(vararg permissions: String) =
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)

fun <T : View> View.all(type: Class<T>): List<T> =
    (if (type.isInstance(this)) listOf(type.cast(this)!!) else emptyList()) +
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all(type) } else emptyList()
