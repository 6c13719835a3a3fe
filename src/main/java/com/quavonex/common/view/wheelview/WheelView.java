/*
 * Shows a scrollable wheel of strings. The pixel field offset is the single scroll state: drags
 * change it directly. A release runs an OverScroller fling only to learn where it would stop, then
 * replaces it with a 300 ms scroll to the nearest item. computeScroll copies the scroller's
 * position into offset each frame. onSettled turns the resting offset into selectedPosition and
 * calls the listener only when the position changes. setItems moves the selection without
 * notifying.
 */
package com.quavonex.common.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: a vertical list of texts, five lines high; the middle line is the selection. A drag or
 * fling scrolls it and it always comes to rest on an item, then reports that item.
 */
public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int index, String item);
    }

    private static final int VISIBLE_COUNT = 5;

    private final List<String> items = new ArrayList<>();
    private int selectedPosition = 0;
    private OnItemSelectedListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    /** Scroll offset in pixels: item i is centred when offset == i * itemHeight. */
    private int offset = 0;
    private final OverScroller scroller;
    /**
     * Non-null only between ACTION_DOWN and release; computeScroll treats null as "no finger
     * down".
     */
    private VelocityTracker velocityTracker;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        scroller = new OverScroller(context);
    }

    public void setItems(List<String> list) {
        setItems(list, 0);
    }

    /**
     * Items are copied first because clamp reads their size. A running scroll is stopped so it
     * cannot overwrite the new offset. requestLayout is needed because the measured width depends
     * on the texts.
     */
    public void setItems(List<String> list, int index) {
        items.clear();
        if (list != null) items.addAll(list);
        scroller.forceFinished(true);
        // An out-of-range index is pulled into range, e.g. index 9 on 5 items selects 4; an empty
        // list selects 0.
        selectedPosition = clamp(index);
        offset = selectedPosition * itemHeight;
        requestLayout();
        invalidate();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * The selected text, or "" when the wheel is empty.
     */
    public String getSelectedItem() {
        return items.isEmpty() ? "" : items.get(selectedPosition);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int clamp(int index) {
        if (items.isEmpty()) return 0;
        return Math.max(0, Math.min(index, items.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = 0;
        for (String item : items) {
            maxWidth = Math.max(maxWidth, paint.measureText(item));
        }
        // Width is the widest text plus one itemHeight of side room; height is always five rows
        // plus padding.
        int width = (int) maxWidth + itemHeight + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_COUNT + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) return;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so this shift puts the text's vertical middle on the row centre.
        float baseline = -(fm.ascent + fm.descent) / 2f;
        // Only rows near the centre are drawn, with one extra row each side for partial rows. For
        // example, offset 180 with itemHeight 80 gives 180/80 = 2, so rows 0 to 5 are drawn.
        int first = Math.max(0, offset / itemHeight - VISIBLE_COUNT / 2 - 1);
        int last = Math.min(items.size() - 1, offset / itemHeight + VISIBLE_COUNT / 2 + 1);
        for (int i = first; i <= last; i++) {
            float y = centerY + i * itemHeight - offset;
            // A row is black only while its centre is within half a row of the view centre. At
            // offset 180, row 2 sits 20 px above the centre, so it is black.
            boolean selected = Math.abs(y - centerY) < itemHeight / 2f;
            paint.setColor(selected ? Color.BLACK : Color.GRAY);
            canvas.drawText(items.get(i), centerX, y + baseline, paint);
        }
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel declines the touch, so it falls through to views below.
        if (items.isEmpty()) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up (smaller y) raises offset. Offset is held between 0 and the
                // last item's position, e.g. 0 to 720 for 10 items of 80 px.
                offset = Math.max(0, Math.min((items.size() - 1) * itemHeight, offset + (int) (lastY - event.getY())));
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                // Velocity is in pixels per second and negated to match offset's direction. The
                // tracker is then recycled and set to null, which ends the drag for computeScroll.
                int velocity = (int) -velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                scroller.fling(0, offset, 0, velocity, 0, 0, 0, (items.size() - 1) * itemHeight);
                // Land on an item: move the end point of the fling to the nearest item.
                int target = clamp(Math.round(scroller.getFinalY() / (float) itemHeight)) * itemHeight;
                // The fling is stopped right after its end point is read, so it only predicts
                // where momentum would stop. A final Y of 250 with itemHeight 80 rounds to item 3,
                // so the target is 240, reached in 300 ms.
                scroller.forceFinished(true);
                scroller.startScroll(0, offset, 0, target - offset, 300);
                postInvalidateOnAnimation();
                // ACTION_UP counts as a click for accessibility; a cancelled gesture does not.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void computeScroll() {
        // While the snap animation runs, offset follows it each frame, and the frame that finishes
        // it settles the selection.
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            postInvalidateOnAnimation();
            if (scroller.isFinished()) onSettled();
        } else if (offset % itemHeight != 0 && velocityTracker == null) {
            // When nothing animates and no drag is in progress, an unaligned offset is snapped at
            // once. Offset 130 with itemHeight 80 becomes 160.
            offset = Math.round(offset / (float) itemHeight) * itemHeight;
            onSettled();
        }
    }

    private void onSettled() {
        // The resting offset is converted back to an index, e.g. 240 / 80 selects item 3.
        int position = clamp(Math.round(offset / (float) itemHeight));
        invalidate();
        if (position != selectedPosition) {
            selectedPosition = position;
            if (listener != null) listener.onItemSelected(position, items.get(position));
        }
    }
}
