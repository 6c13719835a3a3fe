/*
 * Shows a dialog anchored to the bottom edge at full width with wrap-content height. Tapping
 * outside cancels it. The placement is applied inside setContentView(View), so it only takes
 * effect when content is set through that overload.
 */
package com.quavonex.common.view.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog that sits at the bottom of the screen, full width.
 */
public class BottomDialog extends Dialog {

    public BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // The window is adjusted after the content is attached; getWindow can return null, and
        // then only the cancel-on-outside flag is set.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);
    }
}
