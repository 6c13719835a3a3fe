package com.quavonex.edu.questionbank.view

import android.view.View

/**
 * Told each time DragLayout's drag bar moves; dy is negative when it moves up.
 */
interface DragListener {
    /**
     * top is the bar's new top edge in DragLayout, already clamped inside its padding.
     */
    fun onViewPositionChanged(changedView: View, top: Int, dy: Int)
}
