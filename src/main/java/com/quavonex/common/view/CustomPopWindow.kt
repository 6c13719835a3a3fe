/*
 * Wraps a PopupWindow that is configured through the nested builder. The builder collects a
 * content view, a size and a dismiss callback, and create() builds the window from them; changing
 * the builder after that does not affect the window. The wrapper only shows the window below an
 * anchor or dismisses it.
 */
package com.quavonex.common.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A PopupWindow built with [PopupWindowBuilder]; it closes on an outside touch.
 */
class CustomPopWindow private constructor(private val popupWindow: PopupWindow) {

    /**
     * Returns this, so creating and showing can be chained.
     */
    fun showAsDropDown(anchor: View, xOff: Int = 0, yOff: Int = 0): CustomPopWindow {
        popupWindow.showAsDropDown(anchor, xOff, yOff)
        return this
    }

    fun dissmiss() {
        popupWindow.dismiss()
    }

    class PopupWindowBuilder(private val context: Context) {
        private var contentView: View? = null
        private var width = ViewGroup.LayoutParams.WRAP_CONTENT
        private var height = ViewGroup.LayoutParams.WRAP_CONTENT
        private var onDismiss: (() -> Unit)? = null

        fun setView(view: View): PopupWindowBuilder {
            contentView = view
            return this
        }

        fun size(width: Int, height: Int): PopupWindowBuilder {
            this.width = width
            this.height = height
            return this
        }

        fun setOnDissmissListener(listener: () -> Unit): PopupWindowBuilder {
            onDismiss = listener
            return this
        }

        fun create(): CustomPopWindow {
            // Without setView, an empty View stands in; the last argument makes the window
            // focusable, so it receives key input such as back.
            val popupWindow = PopupWindow(contentView ?: View(context), width, height, true)
            popupWindow.isOutsideTouchable = true
            // A background drawable is set so that outside touches can dismiss the window; it is
            // transparent so only the content view shows.
            popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Runs on every dismissal, whether from an outside touch or from dissmiss().
            popupWindow.setOnDismissListener { onDismiss?.invoke() }
            return CustomPopWindow(popupWindow)
        }
    }
}
