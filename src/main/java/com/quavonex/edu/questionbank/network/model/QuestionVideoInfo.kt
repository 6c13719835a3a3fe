/*
 * Bundles a video's id, metadata and access credentials in a Serializable object, and builds a
 * player VidAuth from them when asked.
 */
package com.quavonex.edu.questionbank.network.model

import com.aliyun.player.source.VidAuth
import java.io.Serializable

data class QuestionVideoInfo(
        var vid: String,
        var token: String,
        var duration: String?,
        var coverURL: String?,
        var viewId: String?,
        val playAuth: String,
        val accessKeyId: String,
        val securityToken: String,
        val accessKeySecret: String) : Serializable {
    /**
     * Builds a new VidAuth on every read, using only vid and playAuth; the key id, secret and
     * security token are not passed on.
     */
    val vidAuth: VidAuth
        get() {
            val vidAuth = VidAuth()
            vidAuth.setVid(vid)
            vidAuth.setPlayAuth(playAuth)
            return vidAuth
        }
}
