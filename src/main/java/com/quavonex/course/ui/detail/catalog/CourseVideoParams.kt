/*
 * Holds one section's playback fields and builds an Aliyun VidAuth source from its vid and
 * playAuth.
 */
package com.quavonex.course.ui.detail.catalog

import com.aliyun.player.source.VidAuth

data class CourseVideoParams(
    val nodeId: Int,
    val vid: String?,
    val playAuth: String?,
    val progress: Double?,
){
    /**
     * Each read builds a new VidAuth, so later changes to it do not reach this object.
     */
    val vidAuth: VidAuth get() {
        val vidAuth = VidAuth()
        vidAuth.vid = vid
        vidAuth.playAuth = playAuth
        return vidAuth
    }

}
