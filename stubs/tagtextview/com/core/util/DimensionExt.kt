// Stand-in for the TagTextView library (com.view.text / com.core.util), which no registry serves: only the members this app calls, written from its callers.
package com.core.util

import android.content.res.Resources
import android.util.TypedValue

/** [value] dp in pixels, from the system display metrics. */
fun getDp(value: Int): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), Resources.getSystem().displayMetrics
).toInt()

/** [value] sp in pixels, from the system display metrics. */
fun getSp(value: Int): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP, value.toFloat(), Resources.getSystem().displayMetrics
).toInt()
