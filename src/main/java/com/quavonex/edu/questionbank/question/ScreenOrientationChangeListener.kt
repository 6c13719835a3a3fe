package com.quavonex.edu.questionbank.question

/**
 * Told when the question video switches to full screen (landscape) or back (portrait), so the
 * screen can move the video view between its page and the window.
 */
interface ScreenOrientationChangeListener {
    fun landscapeScreen()
    fun portraitScreen()
}
