/*
 * A plain FrameLayout subclass whose type marks where a question's video player sits; it adds no
 * behaviour of its own.
 */
package com.quavonex.edu.questionbank.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 题目视频的容器：VideoManager/PolyvVideoManager 记住视频所在的这个父布局，退出全屏时放回
 */
open class PlayerViewParent : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
