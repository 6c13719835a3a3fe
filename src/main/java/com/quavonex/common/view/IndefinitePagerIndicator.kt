/*
 * Draws a centered row of dots that follows a RecyclerView. attachToRecyclerView hooks a scroll
 * listener and an adapter observer, and both lead into update(). update() recounts the items,
 * picks the current position from the LinearLayoutManager, and requests a new measure and draw;
 * onMeasure sizes the view to fit the dots and onDraw paints them.
 */
package com.quavonex.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Page dots for a paging RecyclerView: one dot per item, the current item's dot highlighted.
 */
class IndefinitePagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = resources.displayMetrics.density
    /**
     * Dots are 3 dp in radius with 8 dp gaps; at density 2 that is 6 px and 16 px.
     */
    private val dotRadius = 3 * density
    private val dotSpacing = 8 * density
    private var recyclerView: RecyclerView? = null
    private var count = 0
    private var current = 0

    /**
     * Item-range changes are not overridden, so only a full change, insertions and removals
     * trigger a recount.
     */
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = update()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = update()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = update()
    }

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = update()
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) = update()
        })
        recyclerView.adapter?.registerAdapterDataObserver(dataObserver)
        update()
    }

    private fun update() {
        val rv = recyclerView ?: return
        val adapter = rv.adapter
        if (adapter != null) {
            // An adapter set after attaching is picked up here; registering twice is refused.
            try {
                adapter.registerAdapterDataObserver(dataObserver)
            } catch (e: IllegalStateException) {
                // already observed
            }
        }
        // No adapter counts as zero items, which measures the view to zero width and draws
        // nothing.
        count = adapter?.itemCount ?: 0
        val manager = rv.layoutManager as? LinearLayoutManager
        val position = manager?.findFirstCompletelyVisibleItemPosition() ?: RecyclerView.NO_POSITION
        // Prefers the first fully visible item, and mid-swipe, when there is none, the first
        // partly visible one; the fallback of 0 covers an empty list and layout managers that are
        // not linear.
        current = if (position == RecyclerView.NO_POSITION) (manager?.findFirstVisibleItemPosition() ?: 0).coerceAtLeast(0) else position
        // requestLayout is needed because the dot count sets the width; invalidate alone would not
        // resize the view.
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: 3 dots at density 2 give 3 * 12 + 2 * 16 = 68 px plus padding; the height is
        // one dot's diameter, 12 px.
        val width = if (count == 0) 0 else (count * dotRadius * 2 + (count - 1) * dotSpacing).toInt()
        val height = (dotRadius * 2).toInt()
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count == 0) return
        val total = count * dotRadius * 2 + (count - 1) * dotSpacing
        // Centers the row in the view's width: with the 68 px row in a 100 px view, the dot
        // centers fall at 22, 50 and 78.
        var x = (width - total) / 2 + dotRadius
        val y = height / 2f
        for (i in 0 until count) {
            paint.color = if (i == current) Color.DKGRAY else Color.LTGRAY
            canvas.drawCircle(x, y, dotRadius, paint)
            x += dotRadius * 2 + dotSpacing
        }
    }
}
