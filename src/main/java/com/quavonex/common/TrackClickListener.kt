/*
 * Gives plain view clicks the same debounce and tracking as ItemClickListener.
 */
package com.quavonex.common

import android.view.View

class TrackClickListener(
    private val debounce: Boolean = true,
    private val listener: View.OnClickListener?
) : View.OnClickListener {

    private var timestamp = 0L

    override fun onClick(v: View?) {
        if (debounce) {
            if (System.currentTimeMillis() - timestamp < 300) return
        }
        // Tracking runs before the delegate, even when v or listener is null.
        AutoTrackManager.trackClick(v)
        timestamp = System.currentTimeMillis()
        listener?.onClick(v)
    }
}
