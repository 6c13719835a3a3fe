/*
 * Tests MineFragment hosted alone in MineHostActivity. openMine adds the fragment with commitNow
 * and binds FragmentMineBinding to its view. Each test waits until the getMine answer has filled
 * the page, then taps entries with tap, which idles the looper so throttled clicks arrive.
 * startNext checks each screen that gets started, and dialogs are looked up by tag in the
 * fragment's childFragmentManager. Two tests swap the getMine answer through withAnswer, which
 * restores it afterwards. The teacher test resets the shared role at its end.
 */
package com.quavonex.main.ui.mine

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.quavonex.common.app.AppData
import com.quavonex.common.ui.CustomServiceDialogFragment
import com.quavonex.homework.ui.HomeworkActivity
import com.quavonex.homework.ui.textbook.TextbookHomeworkActivity
import com.quavonex.main.R
import com.quavonex.main.databinding.FragmentMineBinding
import com.quavonex.main.ui.login.LoginActivity
import com.quavonex.main.ui.login.startNext
import com.quavonex.main.ui.login.tap
import com.quavonex.main.ui.login.waitFor
import com.quavonex.main.ui.login.withAnswer
import com.quavonex.match.ui.honor.HonorListActivity
import com.quavonex.purchase.ui.order.list.OrderListActivity
import com.quavonex.teacher.databinding.DialogBecomeTeacherBinding
import com.quavonex.teacher.ui.exam.create.CreateExamActivity
import com.quavonex.teacher.ui.group.create.CreateClassGroupActivity
import com.quavonex.teacher.ui.homework.list.HomeworkRecordsActivity
import com.quavonex.teacher.ui.teacher.BecomeTeacherActivity
import com.quavonex.teacher.ui.teacher.DialogBecomeTeacher
import com.quavonex.testing.Backend
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.quavonex.testing.shown

/** The 我的 tab (MineFragment) in a plain host, as MainActivity shows it. */
class MineHostActivity : AppCompatActivity() {
    /**
     * The theme is set before super.onCreate, so the fragment's views inflate with AppTheme
     * attributes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }
}

/** My page, check-in, customer service and the shortcuts to other parts. */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    @Before
    fun setUp() = loggedIn()

    /**
     * commitNow runs the transaction at once, so requireView already has the fragment's view when
     * it is bound.
     */
    private fun openMine(): Pair<MineHostActivity, FragmentMineBinding> {
        val host = Robolectric.buildActivity(MineHostActivity::class.java).setup().get()
        val fragment = MineFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return host to FragmentMineBinding.bind(fragment.requireView())
    }

    /** My name, points and the unread dot show; checking in adds the reward and shows it. */
    @Test
    fun myPageAndDailyCheckIn() {
        val (host, mine) = openMine()
        // The shipped getMine answer supplies this nickname, 120 points and an unread count.
        waitFor { mine.tvNickname.text == "示例学生" }
        assertEquals("120", mine.tvMyPoints.text.toString())
        assertEquals(View.VISIBLE, mine.ivUnreadMessage.visibility)
        assertEquals(View.VISIBLE, mine.tvCheckIn.visibility)

        val mark = Backend.mark()
        // Only a tap that goes through the main looper reaches the throttled click handler, hence
        // tap and not performClick alone.
        mine.checkInLayout.shown().tap()
        // awaitRequest throws if the check-in request never arrives, which fails the test.
        Backend.awaitRequest("personalCenter/signIn", mark)
        // The check-in reward takes the points from 120 to 125.
        waitFor { mine.tvMyPoints.text == "125" }
        assertEquals(View.VISIBLE, mine.tvChecked.visibility)
        // The reward dialog is tagged "points" in the child manager of the only fragment the host
        // holds.
        waitFor { (host.supportFragmentManager.fragments[0].childFragmentManager.findFragmentByTag("points") as DialogGainPoints?)?.dialog?.isShowing == true }
    }

    /** Customer service shows the number from the app's configuration. */
    @Test
    fun customServiceShowsTheNumber() {
        val (host, mine) = openMine()
        waitFor { mine.tvCustomService.visibility == View.VISIBLE }
        mine.tvCustomService.shown().tap()
        // Dialogs this fragment shows go into its child manager, not the host's.
        val child = host.supportFragmentManager.fragments[0].childFragmentManager
        lateinit var dialog: DialogFragment
        // also captures the dialog as soon as it is found; the wait ends once its view exists.
        waitFor { (child.findFragmentByTag("qq") as? CustomServiceDialogFragment)?.also { dialog = it }?.view != null }
        assertEquals(true, dialog.requireView().texts().contains("400-000-0000"))
    }

    /** A student's shortcuts open their parts; becoming a teacher goes through the dialog. */
    @Test
    fun studentShortcutsOpenTheirScreens() {
        val (host, mine) = openMine()
        waitFor { mine.tvNickname.text == "示例学生" }
        // Each tap starts one activity, and startNext consumes the next started intent, so every
        // check must follow its own tap.
        mine.tvHomework.shown().tap(); startNext(HomeworkActivity::class.java)
        mine.tvTextbookHomework.shown().tap(); startNext(TextbookHomeworkActivity::class.java)
        mine.tvHonor.shown().tap(); startNext(HonorListActivity::class.java)
        mine.tvOrder.shown().tap(); startNext(OrderListActivity::class.java)

        mine.tvIAmTeacher.shown().tap()
        val child = host.supportFragmentManager.fragments[0].childFragmentManager
        lateinit var dialog: DialogBecomeTeacher
        waitFor { (child.findFragmentByTag("dialog") as? DialogBecomeTeacher)?.also { dialog = it }?.view != null }
        val confirm = DialogBecomeTeacherBinding.bind(dialog.requireView()).btnConfirm
        // Waits until the dialog's confirm button is enabled and shows its final label before
        // tapping it.
        waitFor { confirm.isEnabled && confirm.text == "确定" }
        confirm.shown().tap()
        startNext(BecomeTeacherActivity::class.java)
    }

    /** A teacher sees no student entries and reaches compose-exam, homework records, class groups. */
    @Test
    fun teacherShortcutsOpenTheirScreens() = withAnswer("personalCenter/getMine",
        """{"name":"示例教师","profilePath":"","userClass":[],"unreadCount":0,"signInType":1,"integral":0,"teacherMajorList":[1],"teacherIdent":true,"teacherSchoolName":"示例学校","schoolId":1}""") {
        // This getMine answer sets teacherIdent true, with no points and no unread messages.
        val (_, mine) = openMine()
        waitFor { mine.tvNickname.text == "示例教师" }
        assertEquals(View.VISIBLE, mine.tvRoleTag.visibility)
        // Every student-only entry must be GONE for a teacher, not merely hidden.
        for (studentOnly in listOf(mine.studentFeatureLayout, mine.joinClass, mine.tvExchange, mine.tvHonor, mine.tvIAmTeacher)) {
            assertEquals(View.GONE, studentOnly.visibility)
        }
        // The fragment stores the teacher role from the answer in AppData.
        assertEquals(true, AppData.getInstance().isTeacher)
        mine.tvMakeExam.shown().tap(); startNext(CreateExamActivity::class.java)
        mine.tvHomeworkRecords.shown().tap(); startNext(HomeworkRecordsActivity::class.java)
        mine.tvCreateClassGroup.shown().tap(); startNext(CreateClassGroupActivity::class.java)
        // Resets the shared role, but only after all the assertions above have passed.
        AppData.getInstance().setTeacher(false)
    }

    /** The login gate: logged out, the page says so and an entry opens the login instead. */
    @Test
    fun loggedOutEntriesOpenTheLogin() {
        // An empty cookie is the logged-out state; one-key login off makes the gate open the SMS
        // login screen.
        AppData.getInstance().cookie = ""
        AppData.getInstance().setOneKeyLoginEnable(false)
        val (_, mine) = openMine()
        mine.systemMessage.shown().tap()
        startNext(LoginActivity::class.java)
    }

    /** Checked in already: the check-in is not offered and a tap sends nothing. */
    @Test
    fun checkedInSendsNoSecondCheckIn() = withAnswer("personalCenter/getMine",
        """{"name":"示例学生","userClass":[],"unreadCount":0,"signInType":1,"integral":130,"teacherIdent":false}""") {
        // signInType 1 with 130 points and no unread messages stands for a user who has already
        // checked in today.
        val (_, mine) = openMine()
        waitFor { mine.tvMyPoints.text == "130" }
        assertEquals(View.VISIBLE, mine.tvChecked.visibility)
        // An unread count of 0 makes the dot INVISIBLE, keeping its space in the layout.
        assertEquals(View.INVISIBLE, mine.ivUnreadMessage.visibility)
        val mark = Backend.mark()
        mine.checkInLayout.shown().tap()
        // No check-in request may arrive within 1500 ms; a timeout here is the expected outcome.
        assertEquals(false, runCatching { Backend.awaitRequest("personalCenter/signIn", mark, 1500) }.isSuccess)
    }
}
