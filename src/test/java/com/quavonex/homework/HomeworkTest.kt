package com.quavonex.homework

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.quavonex.common.app.AppData
import com.quavonex.edu.questionbank.question.exam.QuestionExamActivity
import com.quavonex.homework.ui.HomeworkActivity
import com.quavonex.homework.ui.textbook.TextbookHomeworkActivity
import com.quavonex.testing.Backend
import com.quavonex.testing.initApp
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** H5: a student's textbook homework. */
@RunWith(RobolectricTestRunner::class)
class HomeworkTest {

    @Before
    fun setUp() {
        Backend.url
        AppData.getInstance().cookie = "TOKEN=t"
        initApp()
    }

    /** H5: the route opens the textbook homework with its unfinished (state 0) and finished (state 1) lists. */
    @Test
    fun textbookHomeworkThroughItsRoute() {
        val mark = Backend.mark()
        ARouter.getInstance().build("/homework/textbookHomework").navigation()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil { app.peekNextStartedActivity() != null }
        val intent = app.nextStartedActivity
        assertEquals(TextbookHomeworkActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(TextbookHomeworkActivity::class.java, intent).setup().get()
        waitUntil { activity.window.decorView.texts().count { it == "Unit 1 单词跟读" } == 2 }
        val states = listOf(
            Backend.awaitRequest("userJobRecord/getMyJobRecordList", mark),
            Backend.awaitRequest("userJobRecord/getMyJobRecordList", mark + 1),
        )
        assertTrue(states.toString(), states.any { it.contains("state=0") } && states.any { it.contains("state=1") })
    }

    private fun Activity.shows(text: String) = window.decorView.texts().contains(text)

    private fun View.texts(): List<String> = when {
        !isShown -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun View.find(test: (View) -> Boolean): View = all().first(test)

    private fun View.all(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()
}
