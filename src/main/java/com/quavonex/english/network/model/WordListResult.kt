/*
 * Gson fills list from the wordList field; a missing field leaves it null.
 */
package com.quavonex.english.network.model

import com.google.gson.annotations.SerializedName

data class WordListResult (@SerializedName("wordList") val list: List<WordsCard>?)
