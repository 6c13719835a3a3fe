/*
 * Keeps one pending work submission (match id, title, content) in DataStore and submits it later
 * through the match API. Calling save writes the entry unless skipSaveContent is set, which skips
 * exactly one save. Calling remove clears the entry only when the id equals the one saved in this
 * process. Calling check reads the stored id and sends title and content.
 */
package com.quavonex.match

import com.quavonex.common.util.DataStore
import com.quavonex.common.util.Log
import com.quavonex.match.network.Network

object MatchWorkStore {
    private const val matchIdKey = "sp_key_match_id"
    private var savedMatchId = 0
    var skipSaveContent = false // 为true时跳过下一次保存

    fun save(matchId: Int, title: String, content: String) {
        Log.d("ccc", "MatchWorkStore.save: skipSaveContent = $skipSaveContent ")
        if(skipSaveContent) {
            skipSaveContent = false
            return
        }
        Log.d("ccc", "MatchWorkStore.save: ================== ")
        this.savedMatchId = matchId
        DataStore.putInt(matchIdKey, matchId)
        DataStore.putString("sp_key_${matchId}_work_title", title)
        DataStore.putString("sp_key_${matchId}_work_content", content)
    }

    fun remove(matchId: Int) {
        Log.d("ccc", "MatchWorkStore.remove: $matchId ")
        // savedMatchId is held only in memory, so after a restart this match fails and the stored
        // entry is left for check.
        if(savedMatchId == matchId) {
            DataStore.removeInt(matchIdKey)
            DataStore.removeString("sp_key_${matchId}_work_title")
            DataStore.removeString("sp_key_${matchId}_work_content")
            savedMatchId = 0
        }
    }

    @Throws
    suspend fun check() {
        // Unlike the words store, check leaves skipSaveContent untouched, so a pending skip still
        // applies to the next save.
        try {
            checkMatch()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private suspend fun checkMatch() {
        val matchId = DataStore.getInt(matchIdKey, 0)
        Log.d("ccc", "MatchWorkStore.check: matchId = $matchId")
        if(matchId <= 0) return

        val title = DataStore.getString("sp_key_${matchId}_work_title", "")
        var content = DataStore.getString("sp_key_${matchId}_work_content", "")
        Log.d("ccc", "MatchWorkStore.check: content = ${content}")

        // Content equal to the marker 交白卷 is replaced by an empty string; any other content, empty
        // included, is sent as stored.
        if(content.length > 0) {
            if(content == "交白卷") {
                content = ""
            }
        }

        val matchApi = Network.matchApi
        matchApi.submitWork(matchId, title, content)
        // Keys are cleared only after submitWork returns; an exception leaves them for the next
        // check.
        DataStore.removeInt(matchIdKey)
        DataStore.removeString("sp_key_${matchId}_work_title")
        DataStore.removeString("sp_key_${matchId}_work_content")
    }
}
