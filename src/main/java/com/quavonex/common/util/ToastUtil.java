/*
 * Shows short toasts through utilcode's ToastUtils, and both methods silently do nothing for null
 * or empty messages.
 */
package com.quavonex.common.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

public class ToastUtil {

    public static void showToast(String messages) {
        if(TextUtils.isEmpty(messages)){
            return;
        }
        ToastUtils.showShort(messages);
    }

    public static void showShort(String messages) {
        if(TextUtils.isEmpty(messages)){
            return;
        }
        ToastUtils.showShort(messages);
    }
}
