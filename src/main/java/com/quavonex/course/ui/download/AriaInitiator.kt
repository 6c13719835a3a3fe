/*
 * Sets up Aria only when no AriaManager exists: it turns the network check off, allows three
 * concurrent tasks with one thread each, then registers the download manager.
 */
package com.quavonex.course.ui.download

import android.content.Context
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.AriaManager

object AriaInitiator {

    fun init(context: Context) {
        if (AriaManager.getInstance() == null) {
            val config = Aria.init(context)
            config.appConfig.setNetCheck(false)
            config.downloadConfig.setMaxTaskNum(3).setThreadNum(1)
            AriaDownloadManager.init()
        }
    }

    fun destroy(){
        AriaDownloadManager.destroy()
    }

}
