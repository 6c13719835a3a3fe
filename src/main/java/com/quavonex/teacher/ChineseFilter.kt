/*
 * Input filter that lets through only characters inside one fixed Unicode range and removes
 * spaces, returning the text Android should insert in place of each edit. Spaces are stripped
 * first, and the rest then goes through the range check.
 */
package com.quavonex.teacher

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils

class ChineseFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // A lone space is rejected outright by returning empty text.
        if (TextUtils.equals(source, " ")) {
            return ""
        }
        var string = source?.toString() ?: ""
        // Input containing spaces has them removed, then the rest goes through the range check.
        if (source?.contains(" ") == true) {
            string = string.replace(" ", "")
            // The recursive call sees text with no spaces left, so it recurses only once.
            return filter(string, 0, string.length, dest, dstart, dend)
        }
        val charArray = string.toCharArray()
        for (char in charArray) {
            if (char !in '\u4E00'..'\u9FA5') {
                string = string.replace(char, ' ')
            }
        }
        // Out-of-range characters become spaces, and trim drops only those at the ends, e.g. "a中"
        // becomes " 中" and then "中".
        return string.trim(' ')
    }
}
