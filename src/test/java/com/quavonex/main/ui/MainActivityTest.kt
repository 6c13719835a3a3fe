/*
 * Drives MainActivity under Robolectric against the test Backend, whose canned answer for each
 * path a test may replace and tearDown puts back. Each test marks the Backend's request log, opens
 * the screen through its route, then waits on the main looper until the expected tab labels,
 * dialogs or requests appear. The tab set depends on both the stored role in AppData and the
 * configuration answer, so setUp logs in and resets the role to student. The tests cover both
 * roles' tab sets, a pop-up followed by the homework reminder, and the forced-update dialog.
 */
package com.quavonex.main.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.quavonex.common.app.AppData
import com.quavonex.homework.ui.textbook.TextbookHomeworkActivity
import com.quavonex.main.R
import com.quavonex.testing.Backend
import com.quavonex.testing.initApp
import com.quavonex.testing.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import com.quavonex.testing.shown

/** The main screen's tab set from the role and the configuration, its pop-ups and the update check. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() {
        // loggedIn stores a cookie in AppData, which is what the app checks to treat the session
        // as logged in.
        loggedIn()
        initApp()
        // Every test starts as a student; teacherTabs is the only one that sets the teacher role.
        AppData.getInstance().setTeacher(false)
    }

    @After
    fun tearDown() {
        // Restores the shipped answer of every path a test here may overwrite, so later tests see
        // the defaults again. The role is reset too, because AppData is a shared instance that
        // outlives the test.
        listOf("config/getAppConfig", "popUps/getPopUpsList", "config/versionUpdating", "personalCenter/getMine").forEach { shipped(it) }
        AppData.getInstance().setTeacher(false)
    }

    /**
     * Takes the first child of the content frame, which is the activity's inflated root, and uses
     * the first TabLayout among its direct children. It then reads nav_text from each tab's custom
     * view in tab order. It throws if no direct child is a TabLayout or if a tab has no custom
     * view.
     */
    private fun tabs(activity: MainActivity): List<String> {
        val root = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
        val tabLayout = (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<TabLayout>().first()
        return (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.nav_text).text.toString() }
    }

    @Test
    fun studentTabsFollowTheConfiguration() {
        // The mark is the current position in the Backend's request log, so sentTo only matches
        // requests made after it.
        val mark = Backend.mark()
        val controller = startMainController()
        val activity = controller.get()
        // shipped configuration: contests and mall on
        waitUntil { tabs(activity) == listOf("学习", "测试", "比赛", "商城", "我的") }
        // Confirms that the configuration was fetched while the screen started.
        sentTo("config/getAppConfig", mark)

        // With both switches at 0, the contest and mall tabs should go, leaving three of the five.
        Backend.answer("config/getAppConfig", """{"gameSwitch": 0, "openMall": 0}""")
        // A fresh mark, so the check below needs a second configuration request and not the one
        // from start-up.
        val again = Backend.mark()
        controller.pause().resume() // the configuration is read again on every resume
        sentTo("config/getAppConfig", again)
        waitUntil { tabs(activity) == listOf("学习", "测试", "我的") }
    }

    @Test
    fun teacherTabs() {
        // the role comes from personalCenter/getMine (MineFragment), so the answer says teacher too
        Backend.answer("personalCenter/getMine", java.io.File("stubs/server/answers/personalCenter/getMine.json").readText().replace("\"teacherIdent\": false", "\"teacherIdent\": true"))
        // Both the stored role and the getMine answer say teacher, so the teacher tab set is
        // expected whichever source the screen reads.
        AppData.getInstance().setTeacher(true)
        val activity = startMain()
        waitUntil { tabs(activity) == listOf("教学", "组卷", "班级群", "商城", "我的") }
    }

    @Test
    fun aPopUpThenTheHomeworkReminderWhichOpensTheHomework() {
        // One pop-up of type 1 with no jump. The configuration below lists textbook job 7 as
        // unread and no unread paper works, so the reminder should offer only the textbook entry.
        Backend.answer("popUps/getPopUpsList", """{"list": [{"id": 1, "popType": 1, "jumpType": 0, "title": "通知", "content": "示例通知", "updateTime": "2024-01-01 08:00"}]}""")
        Backend.answer("config/getAppConfig", """{"gameSwitch": 1, "openMall": 1, "unreadTextbookJobIds": [7], "unreadWorkIds": []}""")
        val start = Backend.mark()
        val activity = startMain()
        // Waits until the dialog fragment tagged "dialog" is showing; its texts are not used.
        activity.dialogTexts("dialog")
        val popUp = activity.supportFragmentManager.findFragmentByTag("dialog") as MainDialog
        // The reminder is expected only after the pop-up is dismissed through its ignore button.
        popUp.requireView().findViewById<TextView>(R.id.tvIgnore).shown().performClick()

        val reminder = activity.dialogTexts("homework")
        assertTrue(reminder.toString(), reminder.contains("你有新的教材作业，去完成"))
        assertFalse(reminder.contains("你有新的组卷作业，去完成"))
        // The profile is fetched at some point after start.
        sentTo("personalCenter/getMine", start)
        val mark = Backend.mark()
        (activity.supportFragmentManager.findFragmentByTag("homework") as HomeworkDialog)
            .requireView().findViewById<TextView>(R.id.textbook).shown().performClick()
        // The read request must carry job id 7, the unread id from the configuration.
        assertTrue(sentTo("personalCenter/readTextbookJobSystemMessage", mark).contains("7"))
        // the read is answered, and 我的 is loaded again
        sentTo("personalCenter/getMine", mark)
        // The textbook entry finally opens TextbookHomeworkActivity.
        assertEquals(TextbookHomeworkActivity::class.java.name, nextStartedIntent().component?.className)
    }

    @Test
    fun aForcedUpdateAsksWithoutALaterButton() {
        // An answer with forceUpdate 1; its content text is what the dialog should show as its
        // message.
        Backend.answer("config/versionUpdating", """{"versionCode": 99, "versionName": "9.9", "content": "修复问题", "downloadUrl": "app.apk", "forceUpdate": 1}""")
        startMain()
        // The update dialog is a platform AlertDialog and not a fragment, so it is found through
        // ShadowDialog.
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("修复问题", dialog.findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals("立即更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        // A forced update must offer no negative button, only the positive update action.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown)
    }
}
