/*
 * Extension that shows a string on a TextView with a strikethrough across its whole length.
 */
@file:JvmName("BaseActivityKt")

package com.quavonex.store

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.TextView

/**
 * 划线显示的文本
 */
fun TextView.originalPrice(content: String) {
    // Empty content hides the view but keeps its layout space, and leaves the previous text in
    // place.
    visibility = if (content.isEmpty()) View.INVISIBLE else View.VISIBLE
    if (content.isNotEmpty()) {
        text = SpannableStringBuilder(content).apply {
            setSpan(StrikethroughSpan(), 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
