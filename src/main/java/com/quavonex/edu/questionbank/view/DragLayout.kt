/*
 * Lets the user drag one child, the view whose id is dragBar, up and down inside this layout
 * through a ViewDragHelper, and reports each vertical move to the DragListener set with
 * setListener. Touches go to the helper first in onInterceptTouchEvent and then in onTouchEvent.
 * Touches the helper does not intercept still reach the other children.
 */
package com.quavonex.edu.questionbank.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.customview.widget.ViewDragHelper
import com.quavonex.edu.questionbank.R

/**
 * 大题的拖动布局：子 View dragBar 只能上下拖动，位置变化告诉 DragListener（由它调整抽屉高度）
 */
class DragLayout : RelativeLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var listener: DragListener? = null

    fun setListener(listener: DragListener) {
        this.listener = listener
    }

    private val dragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return child.id == R.id.dragBar
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            // The bar stays inside this layout.
            return top.coerceIn(paddingTop, height - paddingBottom - child.height)
        }

        // Returning the current left pins the bar horizontally, so only its top changes.
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            return child.left
        }

        // A non-zero vertical range lets the helper claim a vertical drag even when the bar or its
        // children are clickable.
        override fun getViewVerticalDragRange(child: View): Int {
            return height
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            listener?.onViewPositionChanged(changedView, top, dy)
        }
    })

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        // The event counts as consumed while the bar is captured, so the later move events of that
        // gesture keep arriving here.
        return dragHelper.capturedView != null || super.onTouchEvent(event)
    }
}
