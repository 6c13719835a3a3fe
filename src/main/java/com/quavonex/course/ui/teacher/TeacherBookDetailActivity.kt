/*
 * Shows a teacher book course: a video player on top, a catalog fragment below and a bottom bar
 * with price, purchase, buy-book and scan actions. onCreate reads the course and node ids from the
 * intent, adds the catalog fragment and defers adding the player fragment with a post, then asks
 * the view model for bottom-bar data. The bottomBarData observer copies that data into fields and
 * views, and displayButton turns the fields into visibility. A successful purchase result or the
 * textbook-exchange event triggers another load, and the share icon requests a link that the
 * shareLink observer turns into a share panel.
 */
package com.quavonex.course.ui.teacher

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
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
import com.quavonex.course.databinding.ActivityTeacherBookDetailBinding
import com.quavonex.course.network.model.TeacherBookInfo
import com.quavonex.course.ui.BaseVideoPlayerActivity
import com.quavonex.course.ui.detail.VodPlayerFragment
import com.quavonex.store.ui.goods.detail.GoodsDetailActivity
import pub.devrel.easypermissions.EasyPermissions

class TeacherBookDetailActivity : BaseVideoPlayerActivity() {
    private lateinit var binding: ActivityTeacherBookDetailBinding
    private lateinit var viewModel: TeacherBookDetailViewModel

    private var name: String = ""
    private var courseId: Int = 0
    /**
     * Read from the "node_id" extra, which start never sets, so it stays 0 when launched that way;
     * it is only passed to the catalog fragment.
     */
    private var nodeId: Int = 0

    private var cover: String = ""
    private var goodsId: Int = 0
    private var hasPurchased = false
    /**
     * Defaults to true, so a purchase tap before the first data arrives goes straight to
     * settlement.
     */
    private var available = true

    companion object {
        /**
         * Sent with the settlement jump and matched in onActivityResult to reload after payment.
         */
        private const val REQUEST_CODE_PURCHASE = 123

        @JvmStatic
        fun start(context: Context, name: String?, courseId: Int) {
            val starter = Intent(context, TeacherBookDetailActivity::class.java)
            starter.putExtra("name", name)
            starter.putExtra("course_id", courseId)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        name = intent.getStringExtra("name") ?: name
        courseId = intent.getIntExtra("course_id", 0)
        nodeId = intent.getIntExtra("node_id", 0)
        binding = ActivityTeacherBookDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The posted block runs only after onCreate returns, so the player fragment is added after
        // the catalog fragment committed below.
        binding.root.post {
            val vod = VodPlayerFragment.newInstance(courseId)
            initPlayerFragment(vod, R.id.aliyunPlayer)
        }
        bindViewModel()
        setListener()
        loadData()
        // Re-fetches the bottom bar whenever this event is posted.
        EventUtils.subscribe(this, "EVENT_EXCHANGE_TEXTBOOK_SUCCESS", object : EventUtils.Callback<Any>() {
            override fun onEvent(t: Any?) {
                loadData()
            }
        })

        val fragment = TeacherBookCatalogFragment.newInstance(courseId, nodeId)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragmentContainer, fragment).commit()
    }

    private fun bindViewModel() {
        viewModel =
            ViewModelProvider(this).get(TeacherBookDetailViewModel::class.java)
        // The marquee state is set before the null check, so a null result still changes it while
        // every other field keeps its previous value.
        viewModel.bottomBarData.observe(this) { info: TeacherBookInfo? ->
            playerActivityViewModel.setMarqueeViewState(true)
            if (info == null) {
                return@observe
            }
            available = info.available
            // Only the label changes here; the click handler checks available again before jumping
            // to settlement.
            binding.btnPurchase.text = if (available) "购买激活" else "暂不支持购买"
            goodsId = info.goodsId
            cover = info.cover ?: ""
            playerActivityViewModel.setCourseCover(info.cover ?: "")
            hasPurchased = info.hasPurchased
            binding.tvPrice.text =
                StringUtil.formatPrice("￥%s", info.price)
            binding.btnScan.visibility = if (info.showScan) View.VISIBLE else View.GONE
            playerActivityViewModel.setUnlockMode(info.unlockMode)
            // Must run after goodsId and hasPurchased are updated, because displayButton reads
            // those fields.
            displayButton()
        }
        viewModel.message.observe(this) { message -> ToastUtil.showShort(message) }
        // A null link is ignored. In the panel, the copy-link and poster views are handled here,
        // and any other view is passed to ShareUtils.share with the link.
        viewModel.shareLink.observe(this) { link: String? ->
            if (link != null) {
                ShareUtils.getInstance().showCourseShare(context) { view: View ->
                    if (view.id == R.id.tv_copy_link) {
                        ClipboardUtils.copyText(link)
                        ToastUtil.showToast("链接已复制到剪切板")
                    } else if (view.id == R.id.tv_share_poster) {
                        SharePosterDialogFragment.newInstance(courseId).show(supportFragmentManager, "poster")
                    } else {
                        ShareUtils.getInstance()
                            .share(activity, view, "", link, "", "")
                    }
                }
            }
        }
    }

    private fun setListener() {
        // The button is only made visible here; when payment is disabled it keeps whatever
        // visibility the layout gives it.
        val paymentEnable = AppData.getInstance().isPaymentEnable
        if (paymentEnable) {
            binding.btnPurchase.visibility = View.VISIBLE
        }

        binding.tvPurchaseBook.throttleClick {
            GoodsDetailActivity.start(this@TeacherBookDetailActivity, goodsId)
        }
        binding.btnPurchase.throttleFirstClick {
            if (!available) {
                showToast("暂不支持购买")
            } else ActivityJumpUtil.jumpToSettlement(activity, courseId, 5, REQUEST_CODE_PURCHASE)
        }
        binding.btnScan.throttleFirstClick {
            // Without camera permission a dialog explains the need. Its positive button requests
            // the permission with an empty callback, so granting it does not open the scanner; the
            // user must tap again.
            if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                AlertDialog.Builder(this)
                    .setTitle("职学园需要相机权限")
                    .setMessage("用于扫码。如果您选择不开启，则无法使用相关功能；但不影响使用与此权限无关的功能")
                    .setNegativeButton("取消") { _: android.content.DialogInterface?, _: Int -> }
                    .setPositiveButton("下一步") { _: DialogInterface?, _: Int ->
                        checkPermissions(
                            Manifest.permission.CAMERA
                        ) {
                        }
                    }
                    .show()
            } else {
                //进入扫码界面
                ARouter.getInstance().build("/main/scan")
                    .withInt("type", 2)
                    .navigation()
            }
        }
        binding.ivBack.throttleFirstClick { back() }
        // The result arrives asynchronously through the shareLink observer.
        binding.ivShare.throttleFirstClick { viewModel.getShareLink(courseId) }
    }

    private fun displayButton() {
        // INVISIBLE rather than GONE keeps the bottom bar's layout space, e.g. goodsId 0 hides the
        // buy-book link without shifting the other views.
        binding.tvPurchaseBook.visibility = if (goodsId > 0) View.VISIBLE else View.INVISIBLE
        binding.purchaseLayout.visibility = if (hasPurchased) View.INVISIBLE else View.VISIBLE
    }

    override fun loadData() {
        viewModel.loadBottomBarData(courseId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // ShareUtils sees every result, whatever its request code or result code.
        ShareUtils.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed settlements leave the bar unchanged.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                REQUEST_CODE_PURCHASE -> viewModel.loadBottomBarData(courseId)
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // The player layout is recomputed each time the window regains focus and again on
            // configuration changes below.
            updatePlayerViewMode(binding.playerLayout)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updatePlayerViewMode(binding.playerLayout)
    }
}
