// Stand-in for the TagTextView library (com.view.text / com.core.util), which no registry serves: only the members this app calls, written from its callers.
package com.view.text

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.TextView
import com.view.text.config.TagConfig
import com.view.text.span.TagSpan

/**
 * Inserts a tag drawn from [config] into the text at config.position (the end when out of range).
 * Tags already at that position stay first, so tags added in turn appear in that order.
 */
fun TextView.addTag(config: TagConfig) {
    val builder = SpannableStringBuilder(text ?: "")
    var index = config.position
    if (index < 0 || index > builder.length) index = builder.length
    // Step over tags that already start here so the new one follows them.
    var moved = true
    while (moved) {
        moved = false
        for (span in builder.getSpans(index, minOf(index + 1, builder.length), TagSpan::class.java)) {
            if (builder.getSpanStart(span) == index) {
                index = builder.getSpanEnd(span)
                moved = true
            }
        }
    }
    // One object-replacement character stands in for the tag.
    builder.insert(index, "\uFFFC")
    builder.setSpan(TagSpan(config), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = builder
}
