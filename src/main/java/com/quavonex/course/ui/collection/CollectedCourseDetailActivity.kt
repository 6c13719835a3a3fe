/*
 * Hosts a collected textbook course: a video player, a tabbed pager with a catalog page and a
 * practice page, a price and purchase bar, and a collect toggle for the selected catalog node.
 * onCreate reads the course id, inflates the layout, defers player setup until after layout, then
 * registers observers and listeners before requesting data. Tab-bar data decides which tabs and
 * fragments exist. Bottom-bar data drives price and purchase visibility. Collect results update
 * catalogNodeStatus, which the collect button toggles from. Purchase and question screen results
 * arrive in onActivityResult and are rebroadcast as events that refresh catalogs.
 */
package com.quavonex.course.ui.collection

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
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
import com.quavonex.course.R
import com.quavonex.course.databinding.ActivityCourseDetailBinding
import com.quavonex.course.network.model.TextbookInfo
import com.quavonex.course.ui.BaseVideoPlayerActivity
import com.quavonex.course.ui.collection.practice.CollectedPracticeFragment
import com.quavonex.course.ui.detail.CourseDetailPagerAdapter
import com.quavonex.course.ui.detail.CourseDetailViewModel
import com.quavonex.course.ui.detail.TextbookModifyState
import com.quavonex.course.ui.detail.VodPlayerFragment
import com.quavonex.course.ui.detail.catalog.CourseCatalog
import com.quavonex.course.ui.detail.catalog.CourseCatalogFragment
import com.quavonex.edu.questionbank.question.BaseQuestionActivity
import com.quavonex.player.IPlayerFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import pub.devrel.easypermissions.EasyPermissions

/**
 * @description: 收藏的课本详情页
 */
@Route(path = "/course/collected")
class CollectedCourseDetailActivity : BaseVideoPlayerActivity() {
    /**
     * Both lateinit fields are assigned in onCreate and bindViewModel, so anything that touches
     * them must run after those steps.
     */
    private lateinit var binding: ActivityCourseDetailBinding
    private lateinit var viewModel: CourseDetailViewModel
    /**
     * Read from the "course_id" extra, defaulting to 0, and passed to every load, share, purchase
     * and fragment call.
     */
    private var courseId = 0
    /**
     * Set from bottom-bar data; displayButton hides the purchase layout when it is true.
     */
    private var hasPurchased = false

    /**
     * The node last emitted by the shared selected-node LiveData; on a successful collect change
     * its isCollect is updated in place, so the catalog's copy matches the button.
     */
    private var catalogNode: CourseCatalog? = null
    /**
     * Read from the "node_id" extra, which start() never sets, so it is 0 when launched through
     * start(); it is handed to CourseCatalogFragment.
     */
    private var nodeId = 0
    private var catalogNodeId = 0//课本目录节点id
    private var catalogNodeStatus = 0//1:已收藏 其他:未收藏

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            courseId: Int
        ) {
            // Launching through an ActivityResultLauncher lets the caller see the RESULT_OK that
            // is set after any successful collect change.
            val intent = Intent(context, CollectedCourseDetailActivity::class.java)
            intent.putExtra("course_id", courseId)
            launcher.launch(intent)
        }

        /**
         * Purchase is the only request this activity starts itself; the practice and wrong-answer
         * codes are public and checked in onActivityResult.
         */
        private const val REQUEST_CODE_PURCHASE = 123
        const val REQUEST_CODE_PRACTICE = 1234
        const val REQUEST_CODE_WRONG = 12345
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        courseId = intent.getIntExtra("course_id", 0)
        nodeId = intent.getIntExtra("node_id", 0)
        binding = ActivityCourseDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //界面布局完成后，再初始化播放器
        binding.root.post {
            initPlayerFragment(
                VodPlayerFragment.newInstance(courseId) as IPlayerFragment,
                R.id.aliyunPlayer
            )
        }
        // bindViewModel must run before setListener and loadData, because both use the lateinit
        // viewModel it assigns.
        bindViewModel()
        setListener()
        loadData()
        // A textbook exchange elsewhere reloads the modify state and bottom bar without recreating
        // the page.
        EventUtils.subscribe(
            this,
            "EVENT_EXCHANGE_TEXTBOOK_SUCCESS",
            object : EventUtils.Callback<Any?>() {
                override fun onEvent(t: Any?) {
                    loadData()
                }
            })
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this)[CourseDetailViewModel::class.java]
        // A null value is ignored. The tabs and pages are built from the same TextbookInfo, so
        // titles and fragments line up in the same order; each non-null emission rebuilds both.
        viewModel.getTabBarData().observe(this) {
            it ?: return@observe
            initTabLayout(it)
            initViewPager(it)
        }
        viewModel.getBottomBarData().observe(this) {
            // The marquee state is set before the null check, so it is set even when no bottom-bar
            // data arrives.
            playerActivityViewModel.setMarqueeViewState(true)
            it ?: return@observe
            playerActivityViewModel.setCourseCover(it.cover ?: "")
            playerActivityViewModel.setCourseName(it.name ?: "")
            hasPurchased = it.hasPurchased
            binding.tvPrice.text = StringUtil.formatPrice("\uFFE5%s", it.price)
            displayButton()
        }
        viewModel.message.observe(this, Observer {
            it ?: return@Observer
            ToastUtil.showToast(it)
        })
        // The share sheet routes clicks three ways: copy link, poster dialog for this course, or
        // any other view passed to ShareUtils.share with the link.
        viewModel.getShareLink().observe(this) { link ->
            if (link != null) {
                ShareUtils.getInstance().showCourseShare(context) { view: View ->
                    if (view.id == R.id.tv_copy_link) {
                        ClipboardUtils.copyText(link)
                        ToastUtil.showToast("链接已复制到剪切板")
                    } else if (view.id == R.id.tv_share_poster) {
                        SharePosterDialogFragment.newInstance(courseId)
                            .show(supportFragmentManager, "poster")
                    } else {
                        ShareUtils.getInstance().share(activity, view, "", link, "", "")
                    }
                }
            }
        }
        // result.first is success and result.second is the requested status. For example,
        // requesting 1 with success selects the button and shows "已收藏"; the same request failing
        // shows "收藏失败" and leaves state unchanged.
        viewModel.getCollectResult().observe(this) { result ->
            hideLoading()
            // Re-enables the button that the click handler disabled, whether or not the request
            // succeeded.
            binding.tvCollect.isEnabled = true
            if (result.first) {
                setResult(RESULT_OK)
                catalogNodeStatus = result.second
                binding.tvCollect.isSelected = result.second == 1
                showToast(if (result.second == 1) "已收藏" else "已取消收藏")
                catalogNode?.isCollect = result.second
            } else {
                showToast(if (result.second == 1) "收藏失败" else "取消失败")
            }
        }
        // The selected node comes from the view model shared with the base player activity, so
        // catalog selection drives the collect button here.
        playerActivityViewModel.getSelectedNode()
            .observe(this) {
                updateCollectState(it)
            }
    }

    /**
     * A null node resets the id and status to 0 and hides the button, so the toggle never runs
     * without a selected node.
     */
    private fun updateCollectState(node: CourseCatalog?) {
        catalogNode = node
        catalogNodeId = node?.id ?: 0
        catalogNodeStatus = node?.isCollect ?: 0
        binding.tvCollect.isSelected = catalogNodeStatus == 1
        binding.tvCollect.visibility = node?.let { View.VISIBLE } ?: View.GONE//没有选中目录节点时，隐藏收藏按钮
    }

    private fun initTabLayout(courseInfo: TextbookInfo) {
        val tabList = mutableListOf<String>()
        // Elvis binds tighter than ==, so a null showTypeVideo counts as 1 and the tab is shown.
        if (courseInfo.showTypeVideo ?: 1 == 1) {
            tabList.add("课本学习")
        }
        if (courseInfo.showTypeQuestion ?: 1 == 1) {
            tabList.add("练习巩固")
        }
        val commonNavigator =
            CommonNavigator(context)
        // Tabs stretch to fill the width only for 2 or 3 tabs; with at most two here, that means
        // only when both are shown.
        commonNavigator.setAdjustMode(2 <= tabList.size && tabList.size < 4)
        commonNavigator.setAdapter(TabNavigatorAdapter(tabList, this))
        binding.tabLayout.setNavigator(commonNavigator)
        ViewPagerHelper.bind(binding.tabLayout, binding.viewPager)
    }

    private fun initViewPager(courseInfo: TextbookInfo) {
        val fragmentList: MutableList<Fragment> = ArrayList()
        if (courseInfo.showTypeVideo ?: 1 == 1) {
            fragmentList.add(CourseCatalogFragment.newInstance(courseId, nodeId, true, true))
        } else {//没有目录时，收到通知后退出当前页面
            // This observer is registered only when there is no catalog page; it finishes the
            // activity once the pair's second value is true.
            playerActivityViewModel.getUploadProgress().observe(this) { pair ->
                if (pair.second) {
                    finish()
                }
            }
        }
        if (courseInfo.showTypeQuestion ?: 1 == 1) {
            fragmentList.add(CollectedPracticeFragment.newInstance(courseId))
        }
        val pagerAdapter =
            CourseDetailPagerAdapter(supportFragmentManager, fragmentList)
        binding.viewPager.adapter = pagerAdapter
        // Keeps every page alive. With one page the limit is 0, which ViewPager raises to its
        // minimum of 1.
        binding.viewPager.offscreenPageLimit = fragmentList.size - 1
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Position 0 is whichever page comes first, so if the video tab is hidden, the
                // bottom bar shows on the practice page.
                binding.bottomLayout.visibility = if (position == 0) View.VISIBLE else View.GONE
            }
        })
    }

    private fun setListener() {
        // When payment is disabled, the button keeps whatever visibility the layout gives it.
        if (AppData.getInstance().isPaymentEnable) {
            binding.btnPurchase.visibility = View.VISIBLE
        }
        // The button stays disabled until a collect result arrives. Any status other than 1
        // requests 1; for example, status 0 or 2 becomes 1, and status 1 becomes 0.
        binding.tvCollect.throttleFirstClick {
            showLoading()
            binding.tvCollect.isEnabled = false
            viewModel.changeCollectState(catalogNodeId, if (catalogNodeStatus == 1) 0 else 1)
        }
        binding.btnPurchase.throttleFirstClick {
            ActivityJumpUtil.jumpToSettlement(activity, courseId, 1, REQUEST_CODE_PURCHASE)
        }
        binding.btnScan.throttleFirstClick {
            // Without camera permission an explanation dialog comes first; only "下一步" goes on to
            // checkPermissions, which receives the scan navigation as its callback.
            if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                AlertDialog.Builder(this)
                    .setTitle("知行课堂需要相机权限")
                    .setMessage("用于扫码。如果您选择不开启，则无法使用相关功能；但不影响使用与此权限无关的功能")
                    .setNegativeButton("取消") { dialog, which -> }
                    .setPositiveButton("下一步") { dialog, which ->
                        checkPermissions(Manifest.permission.CAMERA) {
                            ARouter.getInstance().build("/main/scan")
                                .withInt("type", 2).navigation()
                        }
                    }
                    .show()
            } else {
                // With permission already held, opens the scan route directly with type 2.
                ARouter.getInstance().build("/main/scan")
                    .withInt("type", 2).navigation()
            }
        }
        binding.ivBack.throttleFirstClick {
            back()
        }
        binding.ivShare.throttleFirstClick {
            // Only requests the link; the share sheet opens when the getShareLink observer
            // receives a non-null value.
            viewModel.getShareLink(courseId)
        }
    }

    private fun displayButton() {
        // INVISIBLE keeps the layout's space, so the surrounding bar does not shift after
        // purchase.
        binding.purchaseLayout.visibility = if (hasPurchased) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Called from onCreate and again on each textbook exchange event.
     */
    override fun loadData() {
        //获取目录修改态信息
        TextbookModifyState.loadModifyState(courseId)
        //加载底部信息
        viewModel.loadBottomBarData(courseId)
    }

    /**
     * Reached only from onActivityResult when resultCode is 1400 and requestCode is 1.
     */
    private fun buyCourse() {
        viewModel.buy(1, courseId)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to ShareUtils first, before any course-specific handling.
        ShareUtils.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 1400 && requestCode == 1) {
            buyCourse()
        }
        if (resultCode == RESULT_OK) {
            //购买跳转
            if (requestCode == REQUEST_CODE_PURCHASE) {
                // Reloading bottom-bar data refreshes hasPurchased and the price, which hides the
                // purchase layout once bought.
                viewModel.loadBottomBarData(courseId)
            }
            if (requestCode == REQUEST_CODE_PRACTICE) {
                // Missing data gives false and catalog id 0.
                val isSubmit = data?.getBooleanExtra("is_submit", false) ?: false
                //通知更新练习目录
                val nodeId = data?.getIntExtra("catalog_id", 0) ?: 0
                if (isSubmit) {//题目有提交作答，才需要更新错题本
                    EventUtils.postEvent(nodeId, "EVENT_UPDATE_TEXTBOOK_WRONG_CATALOG")
                }
                // The practice catalog refreshes on every OK return from practice; the
                // wrong-answer catalog refreshes only when answers were submitted.
                EventUtils.postEvent(nodeId, "EVENT_UPDATE_TEXTBOOK_PRACTICE_CATALOG")
            }
            if (requestCode == REQUEST_CODE_WRONG) {
                EventUtils.postEvent(
                    data?.getIntExtra("catalog_id", 0) ?: 0,
                    "EVENT_UPDATE_TEXTBOOK_WRONG_CATALOG"
                )
            }
        }
        // The custom result RESULT_CODE_COLLECTED_CHANGE from practice refreshes only the practice
        // catalog, not the wrong-answer one.
        if (resultCode == BaseQuestionActivity.RESULT_CODE_COLLECTED_CHANGE) {
            if (requestCode == REQUEST_CODE_PRACTICE) {
                EventUtils.postEvent(
                    data?.getIntExtra("catalog_id", 0) ?: 0,
                    "EVENT_UPDATE_TEXTBOOK_PRACTICE_CATALOG"
                )
            }
        }
    }

    /**
     * Re-applies the player layout mode each time the window regains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) updatePlayerViewMode(binding.playerLayout)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputes the player layout mode whenever a configuration change is delivered to this
        // activity.
        updatePlayerViewMode(binding.playerLayout)
    }
}
