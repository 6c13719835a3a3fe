package com.quavonex.match

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.quavonex.common.app.AppData
import com.quavonex.testing.Backend
import com.quavonex.testing.shown
import com.quavonex.testing.waitUntil
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A plain host for MatchFragment, the 比赛 tab that MainActivity shows. */
class MatchHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate, because AppCompat needs its theme in place
        // before views are made.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        // The container carries the id that show() adds into.
        setContentView(FrameLayout(this).apply { id = R.id.fragmentContainer })
    }

    fun show(fragment: Fragment) {
        // commitNow lets the fragment's view exist as soon as show returns.
        supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, fragment).commitNow()
    }
}

/** The app pointed at the backend stand-in and logged in (the app's own notion). */
fun startLoggedIn() {
    // Read only so that Backend is touched before the app sends anything.
    Backend.url
    AppData.getInstance().cookie = "TOKEN=t"
}

/** The texts of the shown TextViews under [view]. */
fun texts(view: View): List<String> {
    // A hidden view hides its whole subtree, so none of its texts count.
    if (!view.isShown) return emptyList()
    if (view is TextView) return listOf(view.text.toString())
    // Texts are collected depth-first in child order.
    if (view is ViewGroup) return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    return emptyList()
}

/** The shown TextView under [view] whose text is [text]. */
fun findText(view: View, text: String): TextView? {
    if (!view.isShown) return null
    if (view is TextView && view.text.toString() == text) return view
    // Returns the first match in depth-first order.
    if (view is ViewGroup) (0 until view.childCount).forEach { i -> findText(view.getChildAt(i), text)?.let { return it } }
    return null
}

/** Waits until [activity] shows [text]. */
fun Activity.waitFor(text: String) = waitUntil { texts(window.decorView).contains(text) }

/** Clicks the list row of [recycler] that holds [text]. */
fun clickRow(recycler: RecyclerView, text: String) {
    // Only rows currently laid out are searched, and first throws if none holds the text.
    val row = (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { findText(it, text) != null }
    row.shown().performClick()
}

/** Idles the main looper until the app has sent a request to /[path] after [mark]; returns its line. */
fun sent(path: String, mark: Int): String {
    var line = ""
    // Each try waits 20 ms for the request. A timeout throws, runCatching turns it into a retry,
    // and the main looper keeps idling between tries.
    waitUntil { runCatching { Backend.awaitRequest(path, mark, timeoutMs = 20) }.onSuccess { line = it }.isSuccess }
    return line
}

/** The next activity the app started (from any context of this test). */
fun nextStarted(from: Activity? = null): Intent {
    var intent: Intent? = null
    waitUntil {
        // The given activity is checked first, then the application, since a start can go through
        // either context.
        intent = (from?.let { shadowOf(it).nextStartedActivity }
            ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        intent != null
    }
    return intent!!
}

/** The info answer of a contest: a composition contest (typeId 1) or a words contest (typeId 2). */
fun answerMatchInfo(typeId: Int, remain: Int = 1, awards: Int = 1) = Backend.answer(
    "game/getGameInfoById", """{"theme":"${if (typeId == 2) "示例单词比赛" else "示例作文比赛"}","title":"以“我的家乡”为题写一篇短文",
      "require":"不少于300字","gameRulerulesOfAContest":"比赛期间不得离开答题页面","startTime":"2024-01-01 08:00:00",
      "endTime":"2099-12-31 20:00:00","gameTimeStatus":1,"userStatus":1,"isAwards":$awards,"respondenceTime":30,
      "remainingJoinCount":$remain,"typeId":$typeId,"openWordVoice":0,"wordIds":"1,2","schoolName":"示例中学"}"""
)
