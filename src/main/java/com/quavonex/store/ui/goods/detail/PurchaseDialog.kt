/*
 * Bottom-sheet dialog where the user picks how many of one goods item to buy before confirming.
 * The caller hands over the goods with setData, and onViewCreated renders it once. The plus and
 * minus buttons change totalCount between 1 and the stock count, and every change redraws the
 * count, button states and total price. On confirm, the chosen count goes to onConfirm and the
 * dialog closes.
 */
package com.quavonex.store.ui.goods.detail

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quavonex.common.BaseDialogFragment
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.store.R
import com.quavonex.store.databinding.DialogStorePurchaseBinding
import com.quavonex.store.network.model.GoodsDetail
import com.quavonex.store.originalPrice
import kotlin.jvm.JvmStatic

class PurchaseDialog : BaseDialogFragment() {
    /**
     * Set only through setData, which must run before onViewCreated: showInfo reads it once there,
     * and a later setData does not redraw the view.
     */
    private var data: GoodsDetail? = null
    var onConfirm: ((count: Int) -> Unit)? = null

    /**
     * Quantity the user has picked. It starts at 1, and subtractCount never takes it below 1.
     */
    private var totalCount = 1
    /**
     * Stays unbounded until showInfo copies in the stock count. If data is null, it remains
     * Int.MAX_VALUE.
     */
    private var maxCount = Int.MAX_VALUE

    private lateinit var binding: DialogStorePurchaseBinding

    companion object {
        @JvmStatic
        fun newInstance(goodsId: Int): PurchaseDialog {
            val fragment = PurchaseDialog()
            val args = Bundle()
            args.putInt("goods_id", goodsId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogStorePurchaseBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListener()
        showInfo(data)
    }


    private fun setListener() {
        throttleClick(binding.ivClose) {
            dismiss()
        }
        throttleFirstClick(binding.ivSubtractCount, 300L) {
            subtractCount()
        }
        throttleFirstClick(binding.ivAddCount, 300L) {
            addCount()
        }
        throttleClick(binding.tvConfirm) {
            confirm()
        }
    }

    private fun showInfo(info: GoodsDetail?) {
        val detail = info ?: return
        val c = context
        GlideManager.showImage(c, detail.cover, binding.ivGoodsCover)
        binding.goodsTag.run {
            // Clears the tag row first, so tags from an earlier render do not pile up.
            removeAllViews()
            detail.getTags().forEach {
                val v = View.inflate(context, R.layout.item_goods_tag, null) as TextView
                v.text = it
                addView(v)
            }
        }
        binding.tvGoodsName.text = detail.name
        binding.tvGoodsPrice.text = StringUtil.formatPrice("\uffe5%s", detail.price)
        binding.tvOriginalPrice.originalPrice(detail.originalPrice)
        // Virtual goods hide the quantity controls, so their count stays at 1.
        binding.countLayout.visibility = if (detail.isVirtualGoods()) View.GONE else View.VISIBLE
        // If the stock is 1 or less, the add button stays disabled and the count remains 1.
        maxCount = detail.stockCount
        showTotalPrice()
    }

    /**
     * Runs after every count change so the buttons, count text and total stay in step. For
     * example, a price of 12.5 with totalCount 3 formats a total of 37.5.
     */
    private fun showTotalPrice() {
        binding.ivSubtractCount.isEnabled = totalCount > 1
        binding.ivAddCount.isEnabled = totalCount < maxCount
        binding.tvCount.text = totalCount.toString()
        binding.tvTotalPrice.text = StringUtil.formatPrice("\uffe5%s", (data?.price ?: 0.0) * totalCount)
    }

    private fun subtractCount() {
        // This guard repeats the disabled-button rule, so a tap that slips through cannot push the
        // count below 1.
        if (totalCount <= 1) return
        totalCount--
        showTotalPrice()
    }

    private fun addCount() {
        if (totalCount >= maxCount) return
        totalCount++
        showTotalPrice()
    }

    private fun confirm() {
        // The callback receives the count before the dialog closes. If no callback is set, the
        // dialog just closes.
        onConfirm?.invoke(totalCount)
        dismiss()
    }

    fun setData(detail: GoodsDetail?) {
        this.data = detail
    }

    override fun onResume() {
        // Applied on every resume. It makes the window full width, sized to its content, docked at
        // the bottom, with a transparent background so the layout's own background shows.
        val w = dialog?.window
        if (w != null) {
            val params = w.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            w.attributes = params
            w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        super.onResume()
    }
}
