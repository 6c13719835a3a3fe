package com.quavonex.store

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.quavonex.common.app.AppData
import com.quavonex.testing.Backend
import com.quavonex.testing.waitUntil

/** A plain host for a fragment that is reached inside another screen (the 商城 tab of MainActivity). */
class FragmentHostActivity : AppCompatActivity() {
    /**
     * The theme is set before super.onCreate so AppCompat finds it when the window is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        // The container takes the id show() adds fragments to.
        setContentView(FrameLayout(this).apply { id = R.id.fragmentContainer })
    }

    fun show(fragment: Fragment) {
        // commitNow, so the fragment's view exists when show returns.
        supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, fragment).commitNow()
    }
}

/** The app pointed at the backend stand-in and logged in (the app's own notion). */
fun startLoggedIn() {
    // Read only for what reading it does; the value is dropped.
    Backend.url
    // The token t is what later URLs are expected to carry, as in token=t.
    AppData.getInstance().cookie = "TOKEN=t"
}

/** The texts of the shown TextViews under [view]. */
fun texts(view: View): List<String> {
    // isShown is false when this view or any ancestor is hidden or unattached, so hidden subtrees
    // give nothing.
    if (!view.isShown) return emptyList()
    // Buttons and EditTexts are TextViews too and count here.
    if (view is TextView) return listOf(view.text.toString())
    if (view is ViewGroup) return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    return emptyList()
}

/** The first shown TextView under [view] whose text is [text]. */
fun findText(view: View, text: String): TextView? {
    if (!view.isShown) return null
    // Exact match only; a partial text returns null.
    if (view is TextView && view.text.toString() == text) return view
    if (view is ViewGroup) (0 until view.childCount).forEach { i -> findText(view.getChildAt(i), text)?.let { return it } }
    return null
}

/** Idles the main looper until the app has sent a request to /[path] after [mark]; returns its line. */
fun sent(path: String, mark: Int): String {
    var line = ""
    // Each try blocks for at most 20 ms so waitUntil can idle the main looper in between; a longer
    // block would hold up the looper the request is sent from. A failed try only means retry.
    waitUntil { runCatching { Backend.awaitRequest(path, mark, timeoutMs = 20) }.onSuccess { line = it }.isSuccess }
    return line
}

/** The text of the latest toast (the app shows them through blankj's ToastUtils, with a view of its own). */
fun latestToast(): String? {
    val toast = org.robolectric.shadows.ShadowToast.getLatestToast() ?: return null
    // An empty shadow text means the toast carries its own view, so that view's texts are joined
    // instead.
    org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.let { if (it.isNotEmpty()) return it }
    fun all(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { all(v.getChildAt(it)) }
        else -> emptyList()
    }
    return toast.view?.let { all(it).joinToString("") }
}
