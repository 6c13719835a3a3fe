/*
 * Builds, shows and returns a plain two-button AlertDialog in one call, closing it before either
 * button's listener runs.
 */
package com.quavonex.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

/**
 * 通用确认对话框
 */
public class DialogUtils {

    /**
     * A two-button dialog; each button dismisses it and then calls its listener (a null listener
     * only dismisses). An empty message is left out.
     */
    public static AlertDialog showCustomDialog(Context context, String title, String message,
                                               String negativeText, String positiveText,
                                               View.OnClickListener onNegative,
                                               View.OnClickListener onPositive) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title);
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        // Dismissing first means a listener that opens another dialog or leaves the screen runs
        // after this dialog is gone.
        builder.setNegativeButton(negativeText, (dialog, which) -> {
            dialog.dismiss();
            // The listener receives null as its view, so it must not read the clicked view.
            if (onNegative != null) onNegative.onClick(null);
        });
        builder.setPositiveButton(positiveText, (dialog, which) -> {
            dialog.dismiss();
            if (onPositive != null) onPositive.onClick(null);
        });
        AlertDialog dialog = builder.create();
        // The dialog is already showing when it is returned; the caller can keep it to dismiss it
        // early.
        dialog.show();
        return dialog;
    }
}
