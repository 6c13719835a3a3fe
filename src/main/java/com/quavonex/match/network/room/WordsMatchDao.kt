/*
 * Room data access for words_match_table: writes rows, and reads them by match, optionally
 * narrowed to one timestamp.
 */
package com.quavonex.match.network.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface WordsMatchDao {

    /**
     * A row with the same primary key overwrites the old row; returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(wordsMatchEntity: WordsMatchEntity): Long

    @Update
    fun update(wordsMatchEntity: WordsMatchEntity): Int

    /**
     * Returns how many rows were deleted.
     */
    @Query("delete  from words_match_table where  id=:id")
    fun delete(id: Int): Int

    @Query("select  * from  words_match_table where  matchId=:matchId and timestamp=:timestamp")
    fun query(matchId: Int, timestamp: Long): MutableList<WordsMatchEntity>


    @Query("select  * from  words_match_table where  matchId=:matchId")
    fun queryByMatchId(matchId: Int): MutableList<WordsMatchEntity>

}
