/*
 * Room database for the words-match table, kept as one lazily built singleton whose file is named
 * per user; reset closes it so the next dao access reopens it.
 */
package com.quavonex.match.network.room

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.quavonex.common.app.AppData
import com.quavonex.common.util.DataStore

@Database(entities = [WordsMatchEntity::class], version = 1, exportSchema = false)
abstract class MatchDataBase : RoomDatabase() {

    abstract fun wordsMatchDao(): WordsMatchDao

    companion object {
        @Volatile
        private var INSTANCE: MatchDataBase? = null

        fun reset() {
            INSTANCE?.close()
            INSTANCE = null
        }

        private fun getInstance(context: Context): MatchDataBase {
            // INSTANCE is volatile and is checked again inside the lock, so concurrent callers
            // build only one database.
            return INSTANCE ?: synchronized(this) {
                // User id 42 opens 42_match_database.db; without a stored id the file is
                // 0_match_database.db.
                val userId = DataStore.getInt("user_id", 0)
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    MatchDataBase::class.java,
                    "${userId}_match_database.db"
                ).build().also { INSTANCE = it }
            }
        }

        val dao: WordsMatchDao
            get() = getInstance(AppData.getInstance().context).wordsMatchDao()
    }
}
