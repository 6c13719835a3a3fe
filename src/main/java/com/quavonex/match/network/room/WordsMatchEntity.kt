/*
 * Stores one user's answer session for a match, and ext holds an MD5 of the answer so changes made
 * outside updateInfo show up in isTampered; create starts a session with an empty answer and zero
 * duration.
 */
package com.quavonex.match.network.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.blankj.utilcode.util.EncryptUtils
import com.quavonex.common.util.DataStore

@Entity(tableName = "words_match_table")
data class WordsMatchEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val userId: Int,
    val matchId: Int,
    var duration: Long,
    var userAnswer: String,// 答案
    val remainCount: Int,
    val timestamp: Long,
    var ext: String,//防修改 md5
) {

    fun updateInfo(answerString: String, duration: Long) {
        this.userAnswer = answerString
        this.duration = duration
        // The hash is refreshed together with the answer, so isTampered stays false after edits
        // made here.
        this.ext = md5String()
    }

    fun isTampered(): Boolean {
        return this.ext != md5String()
    }

    private fun md5String(): String {
        // Only userAnswer with a fixed suffix is hashed; duration and the other fields are not
        // covered.
        return EncryptUtils.encryptMD5ToString(userAnswer + "userAnswer")
    }

    companion object {
        fun create(
            matchId: Int, remainCount: Int, startTimestamp: Long
        ): WordsMatchEntity {
            val userId: Int = DataStore.getInt("user_id", 0)
            val duration: Long = 0L
            val userAnswer: String = ""
            val sign: String = ""
            // An id of 0 lets Room autogenerate the key on insert.
            return WordsMatchEntity(
                id = 0,
                userId = userId,
                matchId = matchId,
                duration = duration,
                userAnswer = userAnswer,
                remainCount = remainCount,
                timestamp = startTimestamp,
                ext = sign
            )
        }
    }
}
