// Stand-in for the ArcSeekBar library (com.king.view.arcseekbar), which no registry serves: only the members this app calls, written from its callers.
package com.king.view.arcseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows progress (0..max) as an arc of 270 degrees with the opening at the bottom, optionally with
 * a round thumb at the progress end. direction 1 fills clockwise from the left end, -1 fills
 * counter-clockwise from the right end. Display only.
 */
public class ArcSeekBar extends View {
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private int progress;
    private int max = 100;
    private int direction = 1;
    private boolean showThumb = true;
    private float strokeWidth;
    private int trackColor = 0xFFE6E9EF;
    private int progressColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ArcSeekBar(Context context) {
        this(context, null);
    }

    public ArcSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = 12 * context.getResources().getDisplayMetrics().density;
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        progressColor = a.getColor(0, Color.parseColor("#3F7BF6"));
        a.recycle();
        // The layout gives the scale as android:max (the result screens count in tenths of a percent).
        TypedArray scale = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.max});
        max = Math.max(1, scale.getInt(0, max));
        scale.recycle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = Math.max(1, max);
        setProgress(progress);
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction < 0 ? -1 : 1;
        invalidate();
    }

    public boolean isShowThumb() {
        return showThumb;
    }

    /** Same as isShowThumb(); lets Kotlin callers write showThumb = .. */
    public boolean getShowThumb() {
        return showThumb;
    }

    public void setShowThumb(boolean showThumb) {
        this.showThumb = showThumb;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float pad = strokeWidth;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float r = size / 2f - pad;
        if (r <= 0) {
            return;
        }
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(trackColor);
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, paint);

        float sweep = SWEEP_ANGLE * progress / max;
        float start = direction > 0 ? START_ANGLE : START_ANGLE + SWEEP_ANGLE;
        float signedSweep = direction > 0 ? sweep : -sweep;
        paint.setColor(progressColor);
        if (sweep > 0) {
            canvas.drawArc(oval, start, signedSweep, false, paint);
        }
        if (showThumb) {
            double end = Math.toRadians(start + signedSweep);
            float tx = cx + (float) (r * Math.cos(end));
            float ty = cy + (float) (r * Math.sin(end));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(tx, ty, strokeWidth * 0.9f, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth / 3f);
            paint.setColor(progressColor);
            canvas.drawCircle(tx, ty, strokeWidth * 0.9f, paint);
        }
    }
}
