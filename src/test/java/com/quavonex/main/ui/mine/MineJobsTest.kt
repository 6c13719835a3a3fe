/*
 * Exercises the profile, message, class, textbook-code, feedback and study-report screens, with
 * setUp calling loggedIn before each test. Each screen is built with Robolectric and its root
 * layout is bound to typed views. Every action that reaches the server is bracketed by a Backend
 * mark and awaitRequest, and params decodes the returned request line so the sent values can be
 * checked. Scanner screens are driven through the private scan helper. Results that would come
 * back from other activities are delivered by hand with receiveResult. Waits go through waitFor,
 * which runs the main looper forward in 50 ms steps until the awaited text or state appears.
 */
package com.quavonex.main.ui.mine

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import android.widget.CheckBox
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.quavonex.common.databinding.DialogSelectPhotoBinding
import com.quavonex.common.ui.dialog.SelectPhotoDialog
import com.quavonex.main.databinding.ActivityExchangeTextbookBinding
import com.quavonex.main.databinding.ActivityFeedbackBinding
import com.quavonex.main.databinding.ActivityFeedbackIdeaBinding
import com.quavonex.main.databinding.ActivityInformationBinding
import com.quavonex.main.databinding.ActivityMessageCenterBinding
import com.quavonex.main.databinding.DialogChooseAvatarBinding
import com.quavonex.main.R
import com.quavonex.main.ui.mine.information.DialogChooseAvatar
import com.quavonex.main.ui.mine.information.InformationActivity
import org.robolectric.shadows.ShadowAlertDialog
import com.quavonex.main.databinding.ActivityMyClassBinding
import com.quavonex.main.databinding.ActivityMyExchangeBinding
import com.quavonex.main.databinding.ActivityStudyReportBinding
import com.quavonex.main.ui.exchange.ExchangeTextbookActivity
import com.quavonex.main.ui.login.content
import com.quavonex.main.ui.login.params
import com.quavonex.main.ui.login.startNext
import com.quavonex.main.ui.login.tap
import com.quavonex.main.ui.login.waitFor
import com.quavonex.main.ui.message.MessageCenterActivity
import com.quavonex.main.ui.mine.exchange.MyExchangeActivity
import com.quavonex.main.ui.mine.feedback.FeedbackActivity
import com.quavonex.main.ui.mine.feedback.FeedbackIdeaActivity
import com.quavonex.main.ui.mine.feedback.MyFeedbackActivity
import com.quavonex.main.ui.mine.myclass.MyClassActivity
import com.quavonex.main.ui.mine.report.StudyReportActivity
import com.quavonex.main.ui.scan.ScanCodeActivity
import com.quavonex.testing.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.quavonex.purchase.latestToast
import java.io.File
import com.quavonex.testing.shown

/** The screens 我的 opens (messages, class, codes, feedback, study report). */
@RunWith(RobolectricTestRunner::class)
class MineJobsTest {

    @Before
    fun setUp() = loggedIn()

    /** Types [text] into the scanner stand-in and presses its OK, as a scan would deliver it. */
    private fun ScanCodeActivity.scan(text: String) {
        // Fills the first EditText and taps the first Button found under the activity's window.
        // This only works if the scanner screen's text field and OK button come before any other
        // views of those types in the view tree.
        window.decorView.all(EditText::class.java).first().setText(text)
        window.decorView.all(Button::class.java).first().tap()
    }

    /** My profile shows; a new avatar and a new name are saved one by one. */
    @Test
    fun profileAvatarAndNameAreSaved() {
        val activity = Robolectric.buildActivity(InformationActivity::class.java).setup().get()
        val screen = ActivityInformationBinding.bind(activity.content())
        // The profile loads asynchronously, so the nickname is waited for before the birthday is
        // read; the birthday check then runs on loaded data.
        waitFor { screen.tvNickname.text == "示例学生" }
        assertEquals("2008/01/01", screen.tvBirthDay.text.toString())

        screen.ivAvatar.shown().tap()
        lateinit var avatar: DialogChooseAvatar
        // Finds the dialog fragment by its "avatar" tag once its view exists, storing it in avatar
        // inside the condition so the binding below uses that same instance.
        waitFor { (activity.supportFragmentManager.findFragmentByTag("avatar") as? DialogChooseAvatar)?.also { avatar = it }?.view != null }
        val choose = DialogChooseAvatarBinding.bind(avatar.requireView())
        // the dialog's window is not laid out here: the row's tap goes to the list's own listener
        val avatars = choose.recyclerView.adapter as BaseQuickAdapter<*, *>
        // Position 0 is chosen by calling the adapter's item-click listener directly; the request
        // below must then carry a profilePath ending in avatar4.png.
        avatars.getOnItemClickListener()!!.onItemClick(avatars, choose.recyclerView, 0)
        var mark = Backend.mark()
        choose.tvConfirm.shown().tap()
        assertTrue(params(Backend.awaitRequest("personalCenter/updateUserInfo", mark))["profilePath"]!!.endsWith("avatar4.png"))

        screen.nicknameLayout.shown().performClick()
        // The rename dialog is a plain AlertDialog, so it is taken from ShadowAlertDialog's latest
        // dialog rather than looked up by a fragment tag.
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.rename_edit)!!.setText("新名字")
        // Avatar and name each send their own updateUserInfo request. The second one is awaited
        // from a fresh mark, so the earlier avatar request cannot satisfy it.
        mark = Backend.mark()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).shown().tap()
        assertEquals("新名字", params(Backend.awaitRequest("personalCenter/updateUserInfo", mark))["name"])
    }

    /** The messages show; a tap marks one read and opens it; manage deletes the selected. */
    @Test
    fun messagesAreReadAndDeleted() {
        val activity = Robolectric.buildActivity(MessageCenterActivity::class.java).setup().get()
        val screen = ActivityMessageCenterBinding.bind(activity.content())
        waitFor { activity.shows("系统通知") && activity.shows("新作业") }

        var mark = Backend.mark()
        // Tapping the first row must send clickSystemMessage with id 1. Its detail then opens as a
        // fragment tagged "dialog" and must come to show the message body.
        screen.recyclerView.tapRow(0)
        val read = params(Backend.awaitRequest("myOrder/clickSystemMessage", mark))
        assertEquals("1", read["id"])
        val detail = activity.supportFragmentManager.findFragmentByTag("dialog")!!
        waitFor { detail.view?.texts()?.contains("示例通知内容") == true }

        screen.tvManage.shown().performClick()
        // in manage mode each row shows its check; tapping one picks that row
        fun check() = screen.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<CheckBox>(R.id.item_system_message_check)
        // check() finds the row's checkbox again on every call, and the wait holds until manage
        // mode has made it visible.
        waitFor { check().isShown }
        check().tap()
        // One tap on the check must both tick the row and enable delete; select all then picks
        // every row before the delete tap.
        waitFor { check().isChecked && screen.btnDelete.isEnabled }
        screen.tvSelectAll.shown().performClick()
        mark = Backend.mark()
        screen.btnDelete.shown().tap()
        // every row selected (the stand-in answers each page alike, so the list holds them twice)
        val ids = params(Backend.awaitRequest("notify/batchRemoveMessages", mark))["ids"]!!
        // ids arrives as a bracketed comma list such as [1,2,1,2]. Trimming the brackets,
        // splitting on commas and collecting into a set collapses the repeats, so the check is
        // that exactly ids 1 and 2 were sent.
        assertEquals(setOf("1", "2"), ids.trim('[', ']').split(",").toSet())
    }

    /** My classes show; the scanned class code is sent and the joined list reloaded. */
    @Test
    fun classIsJoinedByItsCode() {
        grant(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(MyClassActivity::class.java).setup().get()
        waitFor { activity.shows("示例班级一") }

        ActivityMyClassBinding.bind(activity.content()).btnScan.shown().tap()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The class screen starts the scanner for a result, with type 1 in the intent; the
        // textbook flow below uses type 2.
        val scanIntent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(1, scanIntent.getIntExtra("type", 0))
        // a class code without its uniCode fails the scan
        val blank = Robolectric.buildActivity(ScanCodeActivity::class.java, scanIntent).setup().get()
        blank.scan("https://example.com/?codeType=userClass")
        waitFor { blank.isFinishing }
        assertEquals(ScanCodeActivity.RESULT_FAIL, shadowOf(blank).resultCode)
        val scanner = Robolectric.buildActivity(ScanCodeActivity::class.java, scanIntent).setup().get()
        val mark = Backend.mark()
        scanner.scan("https://example.com/?codeType=userClass&uniCode=ab12")
        assertEquals("ab12", params(Backend.awaitRequest("userClass/joinUserClass", mark))["uniCode"])
        waitFor { scanner.isFinishing }
        assertEquals(ScanCodeActivity.RESULT_SUCCESS, shadowOf(scanner).resultCode)

        val reload = Backend.mark()
        // The scanner's result code is delivered by hand to the class screen. This must bring the
        // success toast and a new personalCenter/getMine request, which is awaited from the reload
        // mark taken just before.
        shadowOf(activity).receiveResult(scanIntent, ScanCodeActivity.RESULT_SUCCESS, null)
        waitFor { latestToast() == "加入成功" }
        Backend.awaitRequest("personalCenter/getMine", reload)
        app.clearNextStartedActivities()
    }

    /** My codes show; a scanned textbook code opens its textbook and is exchanged; /main/scan opens the scanner. */
    @Test
    fun textbookCodeIsScannedAndExchanged() {
        grant(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(MyExchangeActivity::class.java).setup().get()
        waitFor { activity.shows("示例教材一") }
        ActivityMyExchangeBinding.bind(activity.content()).btnScan.shown().tap()
        val scanner = startNext(ScanCodeActivity::class.java)
        // This scanner is read from the application's plain start log with startNext, unlike the
        // class screen's for-result start, and must carry type 2.
        assertEquals(2, scanner.intent.getIntExtra("type", 0))

        var mark = Backend.mark()
        scanner.scan("CODE123")
        // The scanned code must open ExchangeTextbookActivity. The code lookup request, sent with
        // that same code, is awaited after the activity has started.
        val exchange = startNext(ExchangeTextbookActivity::class.java)
        assertEquals("CODE123", params(Backend.awaitRequest("personalCenter/getConversionVoByCode", mark))["code"])
        val screen = ActivityExchangeTextbookBinding.bind(exchange.content())
        waitFor { screen.tvTextbookName.text == "示例教材二" }
        mark = Backend.mark()
        screen.btnExchange.shown().tap()
        assertEquals("CODE123", params(Backend.awaitRequest("personalCenter/exchangeTextbook", mark))["code"])
        // The button text changing is the sign that the exchange reply was handled.
        waitFor { screen.btnExchange.text == "已兑换" }

        // the purchase dialogs' "扫码激活"
        ARouter.getInstance().build("/main/scan").withInt("type", 2).navigation()
        // The /main/scan route must resolve to the same scanner activity, with the type extra
        // carried through.
        assertEquals(2, startNext(ScanCodeActivity::class.java).intent.getIntExtra("type", 0))
    }

    /** The FAQ shows; feedback with a picture uploads it and sends both; my feedback lists it. */
    @Test
    fun feedbackWithPictureIsSent() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        waitFor { activity.shows("如何修改密码？") }
        val faq = ActivityFeedbackBinding.bind(activity.content())

        faq.tvFeedback.shown().performClick()
        val idea = startNext(FeedbackIdeaActivity::class.java)
        val form = ActivityFeedbackIdeaBinding.bind(idea.content())
        // The media and storage permissions are granted after the form opens but before the
        // footer's first child view is tapped to add a picture.
        grant(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        (form.recyclerView.adapter as BaseQuickAdapter<*, *>).footerLayout!!.getChildAt(0).tap()
        // Exactly one SelectPhotoDialog must be among the fragments, or single() fails the test.
        val dialog = idea.supportFragmentManager.fragments.filterIsInstance<SelectPhotoDialog>().single()
        DialogSelectPhotoBinding.bind(dialog.requireView()).gallery.shown().tap()
        // The gallery choice starts an activity for a result. Its intent is reused to return an
        // ImagePicker result listing one temporary 64-byte .png file.
        val pick = shadowOf(idea).nextStartedActivityForResult
        val photo = File.createTempFile("photo", ".png").apply { writeBytes(ByteArray(64)) }
        shadowOf(idea).receiveResult(pick.intent, ImagePicker.RESULT_CODE_ITEMS,
            Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, arrayListOf(ImageItem(photo.path, photo.name))))

        form.etContent.setText("示例意见")
        form.etMobile.setText("13800000000")
        val mark = Backend.mark()
        form.btnSubmit.shown().tap()
        // The upload and the feedback are awaited from the same mark, the upload first. The whole
        // picture field is passed as the failure message of the check below.
        Backend.awaitRequest("resources/upload", mark)
        val sent = params(Backend.awaitRequest("personalCenter/submitFeedback", mark))
        assertEquals("示例意见", sent["feedbackContent"])
        assertEquals("13800000000", sent["phone"])
        assertTrue(sent["feedBackPic"], sent["feedBackPic"]!!.contains("records/word-5001.wav"))
        waitFor { idea.isFinishing }

        // After the form closes, the FAQ screen's my-feedback link opens the list, which must show
        // both the submitted text and the reply text.
        faq.tvMyFeedback.shown().performClick()
        val mine = startNext(MyFeedbackActivity::class.java)
        waitFor { mine.shows("示例反馈内容") && mine.shows("感谢反馈") }
    }

    /** The study report shows the totals and both record lists. */
    @Test
    fun studyReportShowsTotalsAndRecords() {
        // The mark is taken before the activity is built, because the record requests may already
        // be sent while the screen is set up.
        val mark = Backend.mark()
        val activity = Robolectric.buildActivity(StudyReportActivity::class.java).setup().get()
        val screen = ActivityStudyReportBinding.bind(activity.content())
        waitFor { screen.tvTotalStudyDuration.text == "300" }
        assertEquals("25", screen.tvTodayStudyDuration.text.toString())
        assertEquals("80", screen.tvTotalPracticeCount.text.toString())
        assertEquals("10", screen.tvTodayPracticeCount.text.toString())
        assertEquals("75%", screen.tvAccuracy.text.toString())
        waitFor { activity.shows("2024-03-01") && activity.shows("25分钟") }
        // Moving the pager to the second page lets the other record list load. The wait then needs
        // both learnType values among the statistics requests made since the mark.
        screen.viewPager.currentItem = 1
        // the study records ask for learnType 2, the practice records for 1
        waitFor { requestsTo("rankingAndStatistics/getStudyRecordStatistics", mark).map { params(it)["learnType"] }.containsAll(listOf("1", "2")) }
    }
}
