/*
 * Shows a course detail screen with a video player on top, a tab bar and view pager built from
 * flags in the loaded TextbookInfo, and a bottom bar for purchase, scan, collect and homework.
 * onCreate reads the intent extras and attaches the player after the first layout pass. It then
 * registers the LiveData observers before the click listeners and calls loadData, which asks
 * CourseDetailViewModel for the bottom bar data. Results from the purchase, practice and
 * wrong-question screens come back through onActivityResult and become reloads or EventUtils
 * events. A one-second RxJava timer counts viewing time, reports it to Tracker every 300 seconds
 * and reports the remainder on destroy.
 */
package com.quavonex.course.ui.detail

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ClipboardUtils
import com.quavonex.common.app.AppData
import com.quavonex.common.share.ShareUtils
import com.quavonex.common.ui.SharePosterDialogFragment
import com.quavonex.common.util.ActivityJumpUtil
import com.quavonex.common.util.EventUtils
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.ToastUtil
import com.quavonex.common.util.Tracker
import com.quavonex.course.R
import com.quavonex.course.databinding.ActivityCourseDetailBinding
import com.quavonex.course.network.model.TextbookInfo
import com.quavonex.course.ui.BaseVideoPlayerActivity
import com.quavonex.course.ui.detail.catalog.CourseCatalog
import com.quavonex.course.ui.detail.catalog.CourseCatalogFragment
import com.quavonex.course.ui.detail.material.CourseMaterialFragment
import com.quavonex.course.ui.detail.practice.PracticeCatalogFragment
import com.quavonex.course.ui.detail.wrong.WrongCatalogFragment
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import pub.devrel.easypermissions.EasyPermissions

@Route(path = "/course/detail")
class PVCourseDetailActivity : BaseVideoPlayerActivity() {

    /**
     * Cover from the bottom bar data; stays empty until that data arrives.
     */
    private var cover = ""
    /**
     * Read from the "course_id" extra and 0 when absent; every ViewModel call, fragment and
     * tracker report uses it.
     */
    var courseId = 0
    private var nodeId = 0
    /**
     * Starts true so the purchase button works before data loads; later it comes from
     * textbook.available and blocks the settlement jump when false.
     */
    private var available = true
    /**
     * Holds the study timer subscription so onDestroy can stop it.
     */
    private var disposable: Disposable? = null
    /**
     * Ticks counted since the last study report, kept in the range 0 to 299 between reports.
     */
    private var seconds = 0
    private var hasPurchased = false
    /**
     * Read from the "from_test" extra; it is passed to every tab fragment and gates whether the
     * selected node drives the collect button.
     */
    private var fromTest = false

    lateinit var binding: ActivityCourseDetailBinding
    private lateinit var viewModel: CourseDetailViewModel

    //选中节点
    private var catalogNodeId: Int = 0
    /**
     * A value of 1 means collected and any other value means not collected; the collect click
     * requests the opposite value.
     */
    private var catalogNodeStatus: Int = 0
    /**
     * binding must be assigned before bindViewModel and setListener, since both touch its views;
     * post defers the player fragment until the root view is attached, so the R.id.aliyunPlayer
     * container exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        courseId = intent.getIntExtra("course_id", 0)
        nodeId = intent.getIntExtra("node_id", 0)
        fromTest = intent.getBooleanExtra("from_test", false)
        binding = ActivityCourseDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.root.post {
            initPlayerFragment(VodPlayerFragment.newInstance(courseId), R.id.aliyunPlayer)
        }
        bindViewModel()
        setListener()
        loadData()
        // Reloads the bottom bar and modify state whenever this event is posted.
        EventUtils.subscribe(this, "EVENT_EXCHANGE_TEXTBOOK_SUCCESS", object : EventUtils.Callback<Any>() {
            override fun onEvent(t: Any?) {
                loadData()
            }
        })
        loop()
    }

    private fun bindViewModel() {
        // Scoped to this activity, so it survives configuration changes.
        viewModel = ViewModelProvider(this)[CourseDetailViewModel::class.java]
        // Null tab data is ignored; each non-null value rebuilds both the tab bar and the pager
        // from the same textbook, keeping titles and pages aligned.
        viewModel.tabBarData.observe(this@PVCourseDetailActivity) { textbook ->
            if (textbook == null) return@observe
            initTabLayout(textbook)
            initViewPager(textbook)
        }
        viewModel.bottomBarData.observe(this@PVCourseDetailActivity) { textbook ->
            playerActivityViewModel.setMarqueeViewState(true)
            if (textbook == null) return@observe
            available = textbook.available
            binding.btnPurchase.text = if (available) "购买激活" else "暂不支持购买"
            cover = textbook.cover ?: ""
            playerActivityViewModel.setCourseCover(textbook.cover ?: "")
            playerActivityViewModel.setCourseName(textbook.name ?: "")
            hasPurchased = textbook.hasPurchased
            binding.tvPrice.text = StringUtil.formatPrice("￥%s", textbook.price)
            binding.btnScan.visibility =
                if (textbook.showScan) View.VISIBLE else View.GONE
            playerActivityViewModel.setUnlockMode(textbook.unlockMode)
            displayButton()
            // INVISIBLE rather than GONE keeps the homework slot's space for teachers.
            binding.tvHomework.visibility =
                if (AppData.getInstance().isTeacher()) View.INVISIBLE else View.VISIBLE
        }
        viewModel.message.observe(this@PVCourseDetailActivity) {
            ToastUtil.showToast(it)
        }
        // A null link shows nothing; the share sheet copies the link, opens the poster dialog, or
        // passes the clicked view to ShareUtils.share.
        viewModel.shareLink.observe(this) { link ->
            if (link != null) {
                ShareUtils.getInstance().showCourseShare(context) {
                    if (it.id == R.id.tv_copy_link) {
                        ClipboardUtils.copyText(link)
                        ToastUtil.showToast("链接已复制到剪切板")
                        return@showCourseShare
                    }
                    if (it.id == R.id.tv_share_poster) {
                        SharePosterDialogFragment.newInstance(courseId)
                            .show(supportFragmentManager, "poster")
                        return@showCourseShare
                    }
                    ShareUtils.getInstance().share(activity, it, "", link, "", "")
                }
            }
        }
        // The pair holds success and the requested status. For example, requesting 1 with success
        // selects the button and sets the status to 1; on failure the status is unchanged, so the
        // next tap requests 1 again. It also re-enables the button that the click disabled.
        viewModel.collectResult.observe(this){
            hideLoading()
            binding.tvCollect.isEnabled  = true
            if(it.first){
                catalogNodeStatus = it.second
                binding.tvCollect.isSelected = (it.second==1)
                showToast(if (it.second==1) "已收藏" else "已取消收藏")
            }else{
                showToast(if (it.second==1) "收藏失败" else "取消失败")
            }
        }
        playerActivityViewModel.selectedNode.observe(this){
            if(!fromTest){
                return@observe
            }
            updateCollectState(it)
        }
    }

    /**
     * A null node gives id 0 and status 0 and hides the collect button.
     */
    private fun updateCollectState(it: CourseCatalog?) {
        catalogNodeId = it?.id?:0
        catalogNodeStatus = it?.isCollect?:0
        binding.tvCollect.isSelected = catalogNodeStatus == 1
        binding.tvCollect.visibility = if(it==null) View.GONE else View.VISIBLE
    }

    /**
     * A null flag counts as shown because the elvis operator binds tighter than ==, so (null ?: 1)
     * == 1; showWorkAdmin must be exactly 1. Title order must match getFragmentList.
     */
    private fun initTabLayout(textbook: TextbookInfo) {
        val titleList: MutableList<String> = ArrayList()
        if (AppData.getInstance().isTeacher()) {
            if (textbook.showTypeVideoAdmin ?: 1 == 1) titleList.add("课本学习")
            if (textbook.showMaterialAdmin ?: 1 == 1) titleList.add("教学资源")
            if (textbook.showTypeQuestionAdmin ?: 1 == 1) titleList.add("练习巩固")
            if (textbook.showWorkAdmin == 1) titleList.add("布置作业")

        } else {
            if (textbook.showTypeVideo ?: 1 == 1) titleList.add("课本学习")
            if (textbook.showTypeQuestion ?: 1 == 1) titleList.add("练习巩固")
            if (textbook.showTypeError ?: 1 == 1) titleList.add("错题本")
        }
        val commonNavigator = CommonNavigator(context)
        // Tabs stretch to fill the width only for 2 or 3 titles; 1 or 4 titles keep their natural
        // widths.
        commonNavigator.isAdjustMode = 2 <= titleList.size && titleList.size < 4
        commonNavigator.adapter = TabAdapter(titleList, this, textbook)
        binding.tabLayout.navigator = commonNavigator
        val tabLayout = binding.tabLayout
        ViewPagerHelper.bind(tabLayout, binding.viewPager)
    }

    private fun initViewPager(textbook: TextbookInfo) {
        val fragmentList = getFragmentList(textbook)
        val pagerAdapter = CourseDetailPagerAdapter(supportFragmentManager, fragmentList)
        binding.viewPager.adapter = pagerAdapter
        // Keeps every page alive; with 3 fragments the limit is 2.
        binding.viewPager.offscreenPageLimit = fragmentList.size - 1
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The bottom bar is visible only on the first page.
                binding.bottomLayout.visibility = if (position == 0) View.VISIBLE else View.GONE
            }
        })
    }

    /**
     * Uses the same flags and order as initTabLayout, so tab index i selects fragment i.
     */
    private fun getFragmentList(textbook: TextbookInfo): ArrayList<Fragment> {
        val fragmentList = ArrayList<Fragment>()
        if (AppData.getInstance().isTeacher()) {
            if (textbook.showTypeVideoAdmin ?: 1 == 1) {
                fragmentList.add(
                    CourseCatalogFragment.newInstance(
                        courseId, nodeId, fromTest
                    )
                )
            }
            if (textbook.showMaterialAdmin ?: 1 == 1) {
                fragmentList.add(CourseMaterialFragment.newInstance(courseId))
            }
            if (textbook.showTypeQuestionAdmin ?: 1 == 1) {
                fragmentList.add(PracticeCatalogFragment.newInstance(courseId, fromTest))
            }
        } else {
            if (textbook.showTypeVideo ?: 1 == 1) {
                fragmentList.add(CourseCatalogFragment.newInstance(courseId, nodeId,fromTest))
            }else{
               // With the video tab hidden for a student, the activity closes once uploadProgress
               // reports true in its second value.
               playerActivityViewModel.uploadProgress.observe(this){
                   if(it.second){
                       finish()
                    }
               }
            }
            if (textbook.showTypeQuestion ?: 1 == 1) {
                fragmentList.add(PracticeCatalogFragment.newInstance(courseId,fromTest))
            }
            if (textbook.showTypeError ?: 1 == 1) {
                fragmentList.add(WrongCatalogFragment.newInstance(courseId, fromTest))
            }
        }
        return fragmentList
    }

    /**
     * 作业: the student's textbook homework.
     */
    private val homeworkClick: () -> Unit = {
        ActivityJumpUtil.textbookHomework()
    }

    private fun setListener() {
        // Only turns the button on; when payments are disabled it keeps whatever visibility the
        // layout gives it.
        if (AppData.getInstance().isPaymentEnable) binding.btnPurchase.visibility = View.VISIBLE
        binding.tvHomework.throttleClick(onClick = homeworkClick)
        // The button stays disabled, with loading shown, until collectResult arrives.
        binding.tvCollect.throttleFirstClick {
            showLoading()
            binding.tvCollect.isEnabled = false
            viewModel.changeCollectState(catalogNodeId, if(catalogNodeStatus==1) 0 else 1)
        }
        binding.btnPurchase.throttleFirstClick {
            if (!available) {
                showToast("暂不支持购买")
                return@throttleFirstClick
            }
            // The result comes back as REQUEST_CODE_PURCHASE, which reloads the bottom bar.
            ActivityJumpUtil.jumpToSettlement(activity, courseId, 1, REQUEST_CODE_PURCHASE)
        }
        binding.btnScan.throttleFirstClick {
            // Without camera permission a dialog explains why first; "下一步" requests the permission
            // and opens the scanner with type 2 once it is granted, and cancel does nothing.
            if (!EasyPermissions.hasPermissions(
                    context, Manifest.permission.CAMERA
                )
            ) {
                AlertDialog.Builder(context).setTitle("职学园需要相机权限").setMessage(
                    "用于扫码。如果您选择不开启，则无法使用相关功能；" + "但不影响使用与此权限无关的功能"
                ).setNegativeButton("取消") { dialog: DialogInterface?, which: Int ->
                }.setPositiveButton("下一步") { dialog: DialogInterface?, which: Int ->
                    checkPermissions(Manifest.permission.CAMERA) {
                        ARouter.getInstance().build("/main/scan").withInt("type", 2).navigation()
                    }
                }.show()
            } else {
                ARouter.getInstance().build("/main/scan").withInt("type", 2).navigation()
            }
        }
        binding.ivBack.throttleFirstClick {
            back()
        }
        binding.ivShare.throttleFirstClick {
            viewModel.getShareLink(courseId)
        }

    }

    /**
     * INVISIBLE keeps the layout space once the course is purchased.
     */
    private fun displayButton() {
        //已购买隐藏购买按钮
        binding.purchaseLayout.visibility =
            if (hasPurchased) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Also runs again on the textbook exchange event; tab data is not requested here.
     */
    override fun loadData() {
        TextbookModifyState.loadModifyState(courseId)
        viewModel.loadBottomBarData(courseId)
    }

    /**
     * Requests a purchase of courseId, with 1 as the first argument.
     */
    private fun buyCourse() {
        viewModel.buy(1, courseId)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ShareUtils.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 1400) {
            when (requestCode) {
                1 -> {
                    buyCourse()
                }
            }
        }
        if (resultCode == -1) {
            if (requestCode == REQUEST_CODE_PURCHASE_FROM_MATERIAL) {
                // A purchase started from the material tab refreshes only the buttons.
                viewModel.updateButton(courseId)
            }
            if (requestCode == REQUEST_CODE_PURCHASE) {
                viewModel.loadBottomBarData(courseId)
            }
            if (requestCode == REQUEST_CODE_PRACTICE) {
                // Missing data gives false and 0; the wrong-question catalog refreshes only after
                // a submit, while the practice catalog always refreshes.
                val isSubmit = data?.getBooleanExtra("is_submit", false) ?: false
                val catalogId = data?.getIntExtra("catalog_id", 0) ?: 0
                if (isSubmit) {
                    EventUtils.postEvent(catalogId, "EVENT_UPDATE_TEXTBOOK_WRONG_CATALOG")
                }
                EventUtils.postEvent(
                    catalogId, "EVENT_UPDATE_TEXTBOOK_PRACTICE_CATALOG"
                )
            }
            if (requestCode == REQUEST_CODE_WRONG) {
                EventUtils.postEvent(
                    data?.getIntExtra("catalog_id", 0) ?: 0,
                    "EVENT_UPDATE_TEXTBOOK_WRONG_CATALOG"
                )
            }
        }
    }

    /**
     * The player layout is refitted on focus gain and on each configuration change, such as
     * rotation.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) updatePlayerViewMode(binding.playerLayout)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updatePlayerViewMode(binding.playerLayout)
    }

    /**
     * The interval ticks every 1000 ms on the computation scheduler; on the 300th tick it reports
     * 300 and resets. After 750 seconds, two reports of 300 have been sent and 150 seconds are
     * left for onDestroy.
     */
    private fun loop() {
        seconds = 0
        disposable = Observable.interval(1000, TimeUnit.MILLISECONDS, Schedulers.computation())
            .subscribe {
                seconds++
                if (seconds == 300) {
                    seconds = 0
                    Tracker.getInstance().submitStudy(courseId, 1004, 300)
                }
            }
    }

    /**
     * Disposing first stops the counter, then the leftover seconds are reported, which may be 0.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        disposable = null
        Tracker.getInstance().submitStudy(courseId, 1004, seconds)
    }

    companion object {
        /**
         * Request codes must differ from each other; the public ones are also used by the screens
         * that report back here.
         */
        private const val REQUEST_CODE_PURCHASE = 123
        const val REQUEST_CODE_WRONG = 12345
        const val REQUEST_CODE_PRACTICE = 1234
        const val REQUEST_CODE_PURCHASE_FROM_MATERIAL = 12345145
        @JvmStatic
        fun start(context: Context, launcher: ActivityResultLauncher<Intent>, courseId: Int) {
            val intent = Intent(context, PVCourseDetailActivity::class.java)
            intent.putExtra("course_id", courseId)
            launcher.launch(intent)
        }
    }
}
