/*
 * Draws a timeline item's marker column. A 1 dp light-grey line runs the full height down the
 * horizontal centre, and a filled 4 dp-radius dot sits at the vertical centre.
 */
package com.quavonex.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The marker column of a timeline item: a dot with a vertical line through it.
 */
class TimelineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val density = resources.displayMetrics.density
    private val markerRadius = 4 * density

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The preferred size is four marker radii (16 dp) each way; resolveSize lets an exact or
        // at-most spec from the parent override it.
        val size = (markerRadius * 4).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val x = width / 2f
        paint.strokeWidth = density
        canvas.drawLine(x, 0f, x, height.toFloat(), paint)
        canvas.drawCircle(x, height / 2f, markerRadius, paint)
    }
}
