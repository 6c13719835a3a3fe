/*
 * Shows one address per row of item_address_list, with the contact line, the full address, a
 * default badge and edit, set-default and delete controls. The hosting screen handles taps on
 * those three controls through the child-click listener, and it switches the mode through
 * changeState.
 */
package com.quavonex.store.ui.address.list

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.store.R
import com.quavonex.store.network.model.AddressInfo

class AddressAdapter :
    BaseQuickAdapter<AddressInfo, BaseViewHolder>(R.layout.item_address_list) {

    /**
     * Only views registered here reach the child-click listener, so a new button in the row must
     * be added here too.
     */
    init {
        addChildClickViewIds(R.id.item_edit)
        addChildClickViewIds(R.id.item_set_default)
        addChildClickViewIds(R.id.item_delete)
    }

    private var isManageState: Boolean = true

    /**
     * Stores the mode and calls notifyDataSetChanged, which makes convert run again for every
     * visible row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun changeState(isManage: Boolean) {
        isManageState = isManage
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: AddressInfo) {
        // The name part is bold and the mobile number stays normal: for "Li 1380000", the span
        // covers indices 0 to 1, leaving the space and the digits plain.
        holder.getViewOrNull<TextView>(R.id.item_user_info)?.let {
            val target = "${item.name} ${item.mobile}"
            val string = SpannableStringBuilder(target)
            string.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                item.name.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            it.text = string
        }
        // The badge is hidden for non-default rows, and the set-default control is selected only
        // on the current default, so the two always agree.
        holder.setText(R.id.item_address, item.area + "" + item.detail)
            .setGone(R.id.item_default, !item.isDefaultAddress)
        holder.getViewOrNull<TextView>(R.id.item_set_default)?.isSelected = item.isDefaultAddress
    }
}
