/*
 * Switches a window between a normal layout with a light status bar and an immersive full-screen
 * layout. It adjusts window flags, system UI visibility flags and, on Android P and later, the
 * display cutout mode. The optional view replaces the decor view as the target of the visibility
 * flags.
 */
package com.quavonex.common.util

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

object ScreenUtil {

    fun landScreen(window: Window, v: View? = null) {
        // 横屏
        val decorView = v ?: window.decorView
        decorView.apply {
            // Posted, so it runs after the VISIBLE flags set below and replaces them with the
            // light status bar flag alone.
            post {
                systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            }
        }
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_VISIBLE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // attributes is reassigned rather than only edited, so that the setter hands the
                // changed layout params back to the window.
                attributes = attributes.apply {
                    layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }
        }
    }

    fun fullscreen(window: Window, v: View? = null) {
        // 全屏
        val decorView = v ?: window.decorView
        window.apply {
            setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_FULLSCREEN or
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                attributes = attributes.apply {
                    layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
                }
            }
        }
    }
}
