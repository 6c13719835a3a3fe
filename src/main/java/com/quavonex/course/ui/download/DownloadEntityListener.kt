/*
 * Callback that receives an Aria entity on each download state change.
 */
package com.quavonex.course.ui.download

import com.arialyy.aria.core.common.AbsEntity

interface DownloadEntityListener {
    fun onUpdate(entity: AbsEntity)
}
