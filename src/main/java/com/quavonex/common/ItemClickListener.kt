/*
 * Wraps a list item click listener so that each accepted click is tracked and then forwarded, with
 * an optional 300 ms debounce.
 */
package com.quavonex.common

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class ItemClickListener(
    private val debounce: Boolean = true,
    private val listener: OnItemClickListener?
) : OnItemClickListener {

    private var timestamp = 0L

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (debounce) {
            // The timestamp moves only on accepted clicks: for clicks at 0, 200 and 350 ms, the
            // 200 ms click is dropped.
            if (System.currentTimeMillis() - timestamp < 300) return
        }
        AutoTrackManager.trackClick(view)
        timestamp = System.currentTimeMillis()
        listener?.onItemClick(adapter, view, position)
    }
}
