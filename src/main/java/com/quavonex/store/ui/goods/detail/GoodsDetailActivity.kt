/*
 * Shows one goods item's detail screen, driven by GoodsDetailViewModel. The goods id comes from
 * the launching intent and is handed to the view model. The screen renders what its LiveData emit:
 * banner images, the detail itself, recommendations in pages, collect results and share links.
 * Buttons either call back into the view model or open dialogs and other activities, and the
 * loaded detail is kept in a field for the purchase dialogs and for back handling. On leaving, it
 * can report an uncollected item through setResult, and it reloads the cart count when the cart
 * screen returns RESULT_OK.
 */
package com.quavonex.store.ui.goods.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.PagerSnapHelper
import com.blankj.utilcode.util.ClipboardUtils
import com.quavonex.common.share.ShareUtils
import com.quavonex.common.util.MyImageGetter
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.ToastUtil
import com.quavonex.store.BaseActivity
import com.quavonex.store.R
import com.quavonex.store.databinding.ActivityGoodsDetailBinding
import com.quavonex.store.network.model.GoodsDetail
import com.quavonex.store.originalPrice
import com.quavonex.store.ui.cartGoodsCount
import com.quavonex.store.ui.goods.cart.ShoppingCartActivity
import com.quavonex.store.ui.goods.preview.PreviewGoodsImageActivity
import com.quavonex.store.ui.settlement.StoreSettlementActivity
import com.youth.banner.listener.OnPageChangeListener
import me.wcy.htmltext.HtmlText

class GoodsDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityGoodsDetailBinding
    /**
     * Local copy of the banner images, so a banner click can pass the current list to the preview
     * screen.
     */
    private var bannerImages = ArrayList<String>()
    /**
     * Null until viewModel.data emits; the purchase dialogs' confirm handlers check it before
     * acting.
     */
    internal var detail: GoodsDetail? = null
    internal lateinit var viewModel: GoodsDetailViewModel
    /**
     * Stays 0 when the launching intent carries no "goods_id" extra.
     */
    internal var goodsId: Int = 0

    private val adapter = RecommendAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so goodsId is already set if anything in the base class's
        // onCreate reads it.
        goodsId = intent.getIntExtra("goods_id", 0)
        super.onCreate(savedInstanceState)
        binding = ActivityGoodsDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initBanner()
        initRecyclerView()
        bindViewModel()
        setListener()
        // Must run after bindViewModel, because viewModel is lateinit and is assigned there.
        loadData()
    }

    private fun initBanner() {
        val bannerAdapter = GoodsBannerAdapter()
        binding.banner.apply {
            setAdapter(bannerAdapter)
            isAutoLoop(false)
            addBannerLifecycleObserver(this@GoodsDetailActivity)
            addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // The position is shown 1-based, so the second page of five images reads
                    // "2/5".
                    binding.tvIndicator.text =
                        String.format("%d/%d", position + 1, bannerAdapter.realCount)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            setOnBannerListener { _, position ->
                PreviewGoodsImageActivity.start(this@GoodsDetailActivity, position, bannerImages)
            }
        }
    }

    private fun initRecyclerView() {
        // This lambda reads viewModel before bindViewModel assigns it; that works only because it
        // runs on a user click, after onCreate has finished.
        adapter.onAddToCart = {
            viewModel.addToCart(it.id)
        }
        binding.recyclerView.adapter = adapter
        // Snaps the list one page at a time, and the indicator follows those pages.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerView)
        binding.indicator.attachToRecyclerView(binding.recyclerView)
    }

    private fun bindViewModel() {
        viewModel = getViewModel(GoodsDetailViewModel::class.java)
        observeMsg(viewModel.message)
        // Replaces the local list rather than keeping it, hides the banner area when the list is
        // empty, and resets the indicator to the first page; four images give "1/4".
        observe(viewModel.bannerImages) {
            bannerImages.clear()
            bannerImages.addAll(it)
            binding.bannerLayout.visibility =
                if (bannerImages.isEmpty()) View.GONE else View.VISIBLE
            binding.banner.setDatas(bannerImages)
            binding.tvIndicator.text = String.format("1/%d", bannerImages.size)
        }
        observe(viewModel.data) {
            detail = it
            showGoodsInfo(it)
        }
        observe(viewModel.recommendList) {
            // Groups recommendations six per page: 14 items make pages of 6, 6 and 2, so the
            // indicator shows; six or fewer make one page and hide it, and an empty list hides the
            // whole section.
            val chunked = it.chunked(6)
            adapter.setList(chunked)
            binding.indicator.visibility = if (chunked.size > 1) View.VISIBLE else View.GONE
            binding.recommend.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        }
        // The icon flips only after the view model reports success; a false result leaves it as it
        // was.
        observe(viewModel.collectResult) {
            if (!it) return@observe
            binding.tvCollect.isSelected = !binding.tvCollect.isSelected
        }
        observe(viewModel.shareLink) { link ->
            if (link.isEmpty()) return@observe
            // A copy-link tap puts the link on the clipboard, and any other target is passed on to
            // ShareUtils.share with the same link.
            ShareUtils.getInstance().showLinkShare(this) {
                if (it.id == R.id.tv_copy_link) {
                    ClipboardUtils.copyText(link)
                    ToastUtil.showToast("链接已复制到剪切板")
                } else {
                    ShareUtils.getInstance().share(getActivity(), it, "", link, "", "")
                }
            }
        }
    }

    private fun setListener() {
        // System back and the title bar's back both go through back(), so the collect result is
        // set either way.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                back()
            }
        })
        binding.titleBar.setOnBack {
            back()
        }
        binding.ivShare.throttleClick {
            viewModel.loadShareLink(goodsId)
        }
        binding.tvCollect.throttleClick {
            // Sends 0 to uncollect when the icon is selected and 1 otherwise; the icon itself
            // changes only through the collectResult observer.
            viewModel.collect(goodsId, if (binding.tvCollect.isSelected) 0 else 1)
        }
        binding.tvShoppingCart.throttleClick {
            // Opened through launcher, so a RESULT_OK return refreshes the cart count.
            ShoppingCartActivity.start(this, launcher)
        }
        binding.tvAddToCart.throttleClick {
            // A new dialog is built on each click with the current detail, which may still be
            // null; in that case confirming does nothing.
            val dialog = PurchaseDialog.newInstance(goodsId)
            dialog.setData(detail)
            dialog.onConfirm = {
                if (detail != null)
                    viewModel.addToCart(goodsId, it)
            }
            dialog.show(supportFragmentManager, "cart")
        }
        binding.tvPurchase.throttleClick {
            val dialog = PurchaseDialog.newInstance(goodsId)
            dialog.setData(detail)
            dialog.onConfirm = {
                if (detail != null)
                    StoreSettlementActivity.start(
                        this,
                        goodsId,
                        it,
                        detail!!.isVirtualGoods()
                    )
            }
            dialog.show(supportFragmentManager, "purchase")
        }
        // Mirrors the shared cart count as plain text on every change.
        cartGoodsCount.observe(this) {
            binding.tvCartGoodsCount.text = "$it"
        }
    }

    override fun loadData() {
        viewModel.loadData(goodsId)
    }

    private fun showGoodsInfo(data: GoodsDetail?) {
        if (data == null) return
        binding.tvAddToCart.visibility =
            if (data.getAddToCartEnable()) View.VISIBLE else View.GONE
        binding.tvCollect.isSelected = data.isCollected()
        binding.tvGoodsName.text = data.name
        // Clears old tags first, so a second load does not duplicate them.
        binding.goodsTags.removeAllViews()
        for (item in data.getTags()) {
            val tag = View.inflate(getContext(), R.layout.item_goods_tag, null) as TextView
            tag.text = item
            binding.goodsTags.addView(tag)
        }
        binding.tvGoodsPrice.text = StringUtil.formatPrice("￥%s", data.price)
        binding.tvOriginalPrice.originalPrice(data.originalPrice)
        val author = data.author
        // The check is true for both a null and an empty author, and either one hides the row.
        binding.authorLayout.visibility =
            if (author?.isEmpty() != false) View.GONE else View.VISIBLE
        binding.tvAuthor.text = author ?: ""
        binding.carriageLayout.visibility =
            if (data.isVirtualGoods()) View.GONE else View.VISIBLE
        binding.tvCarriage.text = data.getCarriage()
        binding.tvRefundRule.text = data.getRefundRule()

        binding.tvIntroduction.apply {
            // Deferred with post until the view is attached; the image getter is given this
            // TextView to draw the HTML images into.
            post {
                HtmlText.from(data.getIntroduction(), this@GoodsDetailActivity)
                    .setImageLoader(MyImageGetter(this@GoodsDetailActivity, this))
                    .into(this)
            }
        }
        // Virtual goods skip the stock check, so the purchase button keeps its layout state; with
        // stockCount 0 a physical item gets a disabled button reading "库存不足".
        if (!data.isVirtualGoods()) {
            binding.tvPurchase.isEnabled = data.stockCount > 0
            binding.tvPurchase.text = if (data.stockCount > 0) "立即购买" else "库存不足"
        }
    }

    private fun back() {
        // Reports only when the item was collected when loaded and is no longer selected;
        // collecting a previously uncollected item sends no result.
        if (!binding.tvCollect.isSelected && detail?.isCollected() == true) {
            val intent = Intent()
            intent.putExtra("collected_state_changed", true)
            intent.putExtra("goods_id", goodsId)
            setResult(RESULT_OK, intent)
        }
        finish()
    }

    /**
     * Registered during construction, before the activity starts.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                viewModel.loadCartCount()
            }
        }

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            goodsId: Int,
            launcher: ActivityResultLauncher<Intent>? = null
        ) {
            val intent = Intent(context, GoodsDetailActivity::class.java)
            intent.putExtra("goods_id", goodsId)
            // Uses the caller's launcher when one is given, so the caller gets the result;
            // otherwise it falls back to a plain startActivity.
            launcher?.launch(intent) ?: context.startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every activity result to ShareUtils.
        ShareUtils.onActivityResult(requestCode, resultCode, data)
    }

}
