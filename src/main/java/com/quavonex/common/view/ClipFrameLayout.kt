package com.quavonex.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A FrameLayout that clips its children to its own bounds (list items whose content slides over
 * their delete button).
 */
class ClipFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    init {
        // Set after the superclass has read its attributes, so clipping holds whatever the layout
        // XML says.
        clipChildren = true
        clipToPadding = true
    }
}
