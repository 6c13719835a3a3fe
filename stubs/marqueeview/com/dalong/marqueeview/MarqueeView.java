// Stand-in for the MarqueeView library (com.dalong.marqueeview), which no registry serves: only the members this app calls, written from its callers.
package com.dalong.marqueeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** One line of text that scrolls from right to left across the view, over and over. */
public class MarqueeView extends View {
    private String text = "";
    private float offset;
    private boolean scrolling;
    private long lastFrame;
    private final float speedPxPerSecond;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        speedPxPerSecond = 40 * density;
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(0x66FFFFFF);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public void startScroll() {
        if (!scrolling) {
            scrolling = true;
            lastFrame = 0;
            postInvalidateOnAnimation();
        }
    }

    public void stopScroll() {
        scrolling = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int h = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textWidth = paint.measureText(text);
        if (scrolling) {
            long now = System.nanoTime();
            if (lastFrame != 0) {
                offset += speedPxPerSecond * (now - lastFrame) / 1e9f;
            }
            lastFrame = now;
            if (offset > getWidth() + textWidth) {
                offset = 0;
            }
            postInvalidateOnAnimation();
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f
                - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, getWidth() - offset, baseline, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        lastFrame = 0;
    }
}
