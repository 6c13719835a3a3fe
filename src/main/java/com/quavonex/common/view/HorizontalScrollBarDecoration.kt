/*
 * Draws a short scroll bar centered near the bottom of a horizontal RecyclerView, with an arrow on
 * each side. It draws over the items and takes no layout space. A gray 22 dp track is drawn first,
 * then a 6 dp green thumb placed by the scroll offset, or a fully green track when the content
 * cannot scroll.
 */
package com.quavonex.common.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.quavonex.common.R

/**
 * 水平滚动条的item decoration (重写 RecycleView 底部的滚动条)
 */
class HorizontalScrollBarDecoration : RecyclerView.ItemDecoration() {

    /**
     * decoration 会在item绘制完成后调用。这里的画滚动条没有占用额外的空间
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val size = SizeUtils.dp2px(4f)
        val barLength = SizeUtils.dp2px(22f)
        val barScrollLength = SizeUtils.dp2px(6f)
        // 底部间距
        val marginBottom = SizeUtils.dp2px(8f)

        // The track is centered horizontally. stopY places the line's center half a stroke above
        // the 8 dp bottom margin, so the 4 dp stroke ends there.
        val startX = (parent.width / 2 - barLength / 2).toFloat()
        val stopX = (startX + barLength)
        val stopY = (parent.height - marginBottom - size / 2).toFloat()

        // 画线
        val paint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#D8D8D8")
            strokeCap = Paint.Cap.ROUND
            strokeWidth = size.toFloat()
        }

        // 先画背景
        c.drawLine(startX, stopY, stopX, stopY, paint)

        // 滚动条实现
        // 可见区域的水平宽度
        val extent = parent.computeHorizontalScrollExtent()
        // 内容的水平总宽度
        val range = parent.computeHorizontalScrollRange()
        // 累计滚动的距离，也就是屏幕左侧的item已经滚动出去的距离
        val offset = parent.computeHorizontalScrollOffset()

        // 当 range 大于 extent 时，说明内容可以滚动
        val dx = (range - extent).toFloat()
        if (dx > 0) {
            // Maps offsets from 0 to dx onto 0 to 16 dp of thumb travel. For example, offset 300
            // with dx 600 puts the thumb 8 dp from the track start.
            val scrollX = offset / dx * (barLength - barScrollLength)
            paint.color = Color.parseColor("#00D090")
            c.drawLine(
                startX + scrollX,
                stopY,
                startX + barScrollLength + scrollX,
                stopY,
                paint
            );
        } else {
            // 不能滚动时，滚动条充满整个bar
            paint.color = Color.parseColor("#00D090")
            c.drawLine(startX, stopY, stopX, stopY, paint);
        }

        // 画左右切换箭头
        c.save()
        val triangleBitmap =
            ContextCompat.getDrawable(parent.context, R.drawable.ic_horizontal_scroll_arrow)
                ?.toBitmap()
        triangleBitmap?.let {
            // 箭头与滚动条垂直居中对齐
            val itemX = startX - SizeUtils.dp2px(12f) - it.width
            // The arrow's top is set half its height above the line, so it is centered on it, and
            // the arrow sits 12 dp left of the track.
            val itemY = stopY - triangleBitmap.height / 2
            c.drawBitmap(it, itemX, itemY, null)
            // 将画布旋转180度
            c.rotate(180f, startX + barLength / 2f, stopY)
            c.drawBitmap(it, itemX, itemY, null)
            // 绘制完图片之后回收bitmap
            it.recycle()
            // 记得要 c.restore(),恢复画布状态
            c.restore()
        }
    }

}
