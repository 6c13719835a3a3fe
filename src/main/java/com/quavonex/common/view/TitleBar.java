/*
 * Builds a title bar with no layout file. It is a FrameLayout holding two TextViews: a square back
 * button at the start and a single-line title centred between equal side margins. A tap on the
 * button runs the Runnable from setOnBack if one is set. Otherwise it calls onBackPressed on the
 * Activity found behind the view's context. getTitle and setTitle read and write the title view's
 * text directly.
 */
package com.quavonex.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 标题栏: a back arrow at the start and a centred title. The arrow finishes the activity unless
 * {@link #setOnBack(Runnable)} gives it another action.
 */
public class TitleBar extends FrameLayout {

    private final TextView backView;
    private final TextView titleView;
    private Runnable onBack;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48 dp serves three purposes: the bar's minimum height, the side of the square back
        // button, and both title margins.
        int height = dp(48);
        setMinimumHeight(height);

        backView = new TextView(context);
        backView.setText("\u2039");
        backView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        backView.setTextColor(Color.BLACK);
        backView.setGravity(Gravity.CENTER);
        backView.setContentDescription("返回");
        backView.setOnClickListener(v -> back());
        addView(backView, new LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        // Both margins equal the button width, so the title stays centred on the bar and
        // ellipsizes before it can run under the arrow.
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        titleParams.leftMargin = height;
        titleParams.rightMargin = height;
        addView(titleView, titleParams);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void back() {
        if (onBack != null) {
            onBack.run();
            return;
        }
        // The view's context may be a ContextWrapper around the Activity, so base contexts are
        // unwrapped until an Activity appears. If the chain ends without one, the tap does
        // nothing.
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }

    /**
     * Passing null restores the default back behaviour.
     */
    public void setOnBack(Runnable onBack) {
        this.onBack = onBack;
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
