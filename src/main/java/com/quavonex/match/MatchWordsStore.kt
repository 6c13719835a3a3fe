/*
 * Keeps one pending words answer (match id, answer text, duration) in DataStore and uploads it
 * later through the match API. Calling save records the entry unless skipSaveContent is set, in
 * which case it skips exactly one save. Calling remove clears the entry only for the id saved in
 * this process. Calling check reads the stored id, sends the answer and then the duration, and
 * deletes the keys.
 */
package com.quavonex.match

import com.quavonex.common.util.DataStore
import com.quavonex.common.util.Log
import com.quavonex.match.network.Network

object MatchWordsStore {
    private const val matchIdKey = "sp_key_words_match_id"
    private var savedMatchId = 0
    var skipSaveContent = false // 为true时跳过下一次保存

    fun save(matchId: Int, userAnswer: String, duration: Long) {
        Log.d("ccc", "MatchWordsStore.save: skipSaveContent = $skipSaveContent ")
        if(skipSaveContent) {
            skipSaveContent = false
            return
        }
        Log.d("ccc", "MatchWordsStore.save: ================== ")
        this.savedMatchId = matchId
        DataStore.putInt(matchIdKey, matchId)
        DataStore.putString("sp_key_${matchId}_match_answer", userAnswer)
        DataStore.putLong("sp_key_${matchId}_match_duration", duration)
    }

    fun remove(matchId: Int) {
        Log.d("ccc", "MatchWordsStore.remove: $matchId ")
        // savedMatchId lives only in memory, so after a restart it is 0 and remove clears nothing;
        // the stored entry then waits for check.
        if(savedMatchId == matchId) {
            DataStore.removeInt(matchIdKey)
            DataStore.removeString("sp_key_${matchId}_match_answer")
            DataStore.removeLong("sp_key_${matchId}_match_duration")
            savedMatchId = 0
        }
    }

    @Throws
    suspend fun check() {
        // Clears any pending skip, so the next save after a check is always written.
        skipSaveContent = false
        try {
            checkMatch()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private suspend fun checkMatch() {
        val matchId = DataStore.getInt(matchIdKey, 0)
        Log.d("ccc", "MatchWordsStore.check: matchId = $matchId")
        // The default of 0 means nothing is stored; negative ids are also ignored.
        if(matchId <= 0) return

        val answer = DataStore.getString("sp_key_${matchId}_match_answer", "")
        val duration = DataStore.getLong("sp_key_${matchId}_match_duration", 0L)
        Log.d("ccc", "MatchWordsStore.check: duration = ${duration}")

        val matchApi = Network.matchApi
        matchApi.saveWordsAnswer(matchId, answer)
        Network.matchApi.submitWordsAnswer(matchId, duration)
        // Keys are removed only after both requests return; if either throws, check catches it and
        // the entry stays for a later attempt.
        DataStore.removeInt(matchIdKey)
        DataStore.removeString("sp_key_${matchId}_match_answer")
        DataStore.removeLong("sp_key_${matchId}_match_duration")
    }
}
