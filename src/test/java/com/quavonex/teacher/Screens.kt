package com.quavonex.teacher

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.quavonex.common.app.AppData
import com.quavonex.testing.Backend
import com.quavonex.testing.waitUntil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.quavonex.testing.shown

/**
 * Plain host for the teacher tab fragments, which MainActivity shows once it is in the build.
 */
class HostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme comes before super.onCreate so AppCompat finds it; no content view is set.
        setTheme(com.quavonex.common.R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }
}

/** Points the app at the backend stand-in and logs in the way the app knows it: a TOKEN cookie. */
fun loggedIn() {
    Backend.url
    // Later URLs are expected to carry this token as token=t.
    AppData.getInstance().cookie = "TOKEN=t"
}

/** A started [HostActivity], the context screens are started from. */
fun hostActivity(): HostActivity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

/** Shows [fragment] in a started [HostActivity]. */
fun <F : Fragment> host(fragment: F): F {
    val activity = hostActivity()
    // Added to android.R.id.content, since HostActivity sets no layout of its own.
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return fragment
}

/** Starts (creates, resumes) the activity an [intent] the app sent names. */
@Suppress("UNCHECKED_CAST")
fun <A : Activity> start(intent: Intent): A =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
        .setup().get() as A

/** Waits for the next activity the app starts (clicks pass through Rx and the main looper). */
fun nextIntent(): Intent {
    var intent: Intent? = null
    // nextStartedActivity removes the intent it returns, so each call yields the following start.
    waitUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.also { intent = it } != null }
    return intent!!
}

/** Every text shown under this view (laid out first, so list rows are there). */
fun View.texts(): List<String> {
    // Laid out first so RecyclerViews have bound their rows.
    layout()
    val out = ArrayList<String>()
    fun walk(v: View) {
        // Only this view's own visibility is checked; INVISIBLE and GONE both skip the whole
        // subtree. Empty texts are left out.
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(this)
    return out
}

/** Measures and lays out this view tree at a phone size, as a window would. */
fun View.layout() {
    val root = rootView
    // A fixed 1080×1920 pass; rows below that height are not bound until the list is scrolled.
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, 1080, 1920)
}

/** Clicks this view and runs what the click posted (the app's clicks pass through Rx to the main looper). */
fun View.tap() {
    performClick()
    org.robolectric.shadows.ShadowLooper.idleMainLooper()
}

/** Waits until [text] is shown under this view. */
fun View.waitForText(text: String) = waitUntil { texts().any { it.contains(text) } }

/** The row view at [position] of the list [id] under this view. */
fun View.row(id: Int, position: Int): View {
    val list = findViewById<RecyclerView>(id)
    layout()
    // Throws on !! when the row is not laid out within the screen height.
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/** The text of the latest toast (the app's ToastUtils shows it in a view of its own). */
fun latestToast(): String? {
    // Idles first so a toast posted by the last click has been shown.
    org.robolectric.shadows.ShadowLooper.idleMainLooper()
    org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.let { return it }
    fun find(v: View?): String? = when (v) {
        is TextView -> v.text.toString()
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    return find(org.robolectric.shadows.ShadowToast.getLatestToast()?.view)
}

/** The dialog shown under [tag] anywhere in this activity (lists show theirs in their fragment's manager). */
fun androidx.fragment.app.FragmentActivity.dialog(tag: String): androidx.fragment.app.DialogFragment {
    // Looks in this manager, then in the child managers of added fragments, to any depth.
    fun find(fm: androidx.fragment.app.FragmentManager): androidx.fragment.app.DialogFragment? =
        fm.findFragmentByTag(tag) as? androidx.fragment.app.DialogFragment
            ?: fm.fragments.firstNotNullOfOrNull { if (it.isAdded) find(it.childFragmentManager) else null }
    var dialog: androidx.fragment.app.DialogFragment? = null
    // Waits for the dialog's view, not just the fragment, so requireView below does not throw.
    waitUntil { dialog = find(supportFragmentManager); dialog?.view != null }
    return dialog!!
}

/** Confirms the ConfirmPublishDialog a records list shows; returns the intent of the publish screen it opens. */
fun androidx.fragment.app.FragmentActivity.confirmPublish(): Intent {
    dialog("publish").requireView().findViewById<View>(R.id.btnConfirm).shown().tap()
    return nextIntent()
}

/** On a publish screen: picks the first class group, selects all its students and confirms. */
fun androidx.fragment.app.FragmentActivity.publishTo() {
    findViewById<View>(R.id.tvClassGroup).shown().tap()
    dialog("group").requireView().findViewById<View>(R.id.tvConfirm).shown().tap()
    findViewById<View>(R.id.tvEdit).shown().tap()
    val students = dialog("student").requireView()
    students.findViewById<View>(R.id.tvSelectAll).shown().tap()
    students.findViewById<View>(R.id.tvConfirm).shown().tap()
    // Both students from the answered group must be listed, joined with 、.
    waitUntil { findViewById<TextView>(R.id.tvStudents).text.toString() == "学生甲、学生乙" }
    findViewById<View>(R.id.tvConfirm).shown().tap()
}
