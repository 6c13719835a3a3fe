package com.quavonex.course

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.quavonex.common.app.AppData
import com.quavonex.testing.Backend
import com.quavonex.testing.initApp
import com.quavonex.testing.waitUntil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The shipped textbook of stubs/server/answers (textbookDetail/…): one unit with five nodes. */
const val TEXTBOOK = 301

/** Logged in (the app's own notion: a TOKEN cookie), the app started as the consent starts it. */
fun startLoggedIn() {
    // Read only for its side effect, before initApp runs.
    Backend.url
    initApp()
    AppData.getInstance().cookie = "TOKEN=t"
}

/** Opens [path] through ARouter as the app's callers do and starts the activity it resolves to. */
fun openRoute(path: String, extras: Postcard.() -> Unit = {}): FragmentActivity {
    ARouter.getInstance().build(path).apply(extras).navigation()
    // The !! fails when the route starts no activity.
    return start(nextStarted()!!)
}

/** Opens the textbook through the route the 学习 tab, banners and test lists use. */
fun openTextbook(fromTest: Boolean = false): FragmentActivity = openRoute("/course/detail") {
    withInt("course_id", TEXTBOOK)
    withBoolean("from_test", fromTest)
}

fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

@Suppress("UNCHECKED_CAST")
fun start(intent: Intent): FragmentActivity =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent)
        .setup().get()

/** Lays the window out (as a frame would), so lists bind their rows. */
fun Activity.layout() = window.decorView.let { root ->
    root.measure(
        View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
    )
    root.layout(0, 0, 1080, 1920)
}

inline fun <reified F : Fragment> FragmentActivity.page(): F {
    var page: F? = null
    // Waits for a fragment of type F whose view exists. Fragments without a view are passed over.
    waitUntil { page = supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull { it.view != null }; page != null }
    return page!!
}

/** The list of a page, once it holds at least [rows] rows of data. */
fun Fragment.list(rows: Int): RecyclerView {
    val list = requireView().findViewById<RecyclerView>(R.id.recyclerView)
    // data, not itemCount: while loading, the adapter counts its empty view as a row
    waitUntil { requireActivity().layout(); ((list.adapter as? com.chad.library.adapter.base.BaseQuickAdapter<*, *>)?.data?.size ?: 0) >= rows }
    return list
}

/** The row at [position], laid out (frames run on the main looper's clock). */
fun RecyclerView.row(position: Int): View {
    var c = context
    // Unwraps context wrappers until the activity is reached. A context chain with no activity
    // ends in a ClassCastException.
    while (c !is Activity) c = (c as android.content.ContextWrapper).baseContext
    // Gives up after 60 seconds, naming the list's state in the error.
    val end = System.currentTimeMillis() + 60_000
    while (true) {
        // Advances the main looper by 16 ms per round, about one frame, so posted layout work runs
        // before the next lookup.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS)
        c.layout()
        findViewHolderForAdapterPosition(position)?.let { return it.itemView }
        if (System.currentTimeMillis() > end) throw AssertionError(
            "no row $position: items ${adapter?.itemCount}, children $childCount, ${width}x$height, attached $isAttachedToWindow, shown $isShown"
        )
        Thread.sleep(10)
    }
}

/** The request the app sent to /[path] since [mark], idling the main looper while it waits. */
fun sent(path: String, mark: Int): String {
    var line = ""
    // awaitRequest throws while no matching request exists. Retrying inside waitUntil keeps the
    // main looper idling meanwhile.
    waitUntil { runCatching { Backend.awaitRequest(path, mark, 1) }.onSuccess { line = it }.isSuccess }
    return line
}

/** Waits for the activity the app asked the system to start. */
fun awaitStarted(): Intent {
    var intent: Intent? = null
    waitUntil { intent = nextStarted(); intent != null }
    return intent!!
}

/** Puts the shipped answer to /[path] back after a test changed it. */
fun shippedAnswer(path: String) =
    Backend.answer(path, java.io.File("stubs/server/answers/$path.json").readText())

/** The text of the latest toast (the app's ToastUtils shows it in a view of its own). */
fun latestToast(): String? {
    org.robolectric.shadows.ShadowLooper.idleMainLooper()
    // A plain toast's text is taken first. Otherwise the first TextView in the toast's own view is
    // used, searched depth-first.
    org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.let { return it }
    fun find(v: View?): String? = when (v) {
        is android.widget.TextView -> v.text.toString()
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    // null when no toast has been shown.
    return find(org.robolectric.shadows.ShadowToast.getLatestToast()?.view)
}
