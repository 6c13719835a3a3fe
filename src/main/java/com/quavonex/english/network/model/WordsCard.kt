/*
 * Describes one vocabulary word with its paraphrase choices and the learner's spelling, answer,
 * score and recording.
 */
package com.quavonex.english.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WordsCard(val id: Int,
                     val word: String,
                     val soundmark: String?,
                     val wordClass: String?,
                     val paraphrase: String,
                     @SerializedName("paraphraseOptionList") val paraphraseChoices: List<String>,
                     @SerializedName("paraphraseOptionStandardAnswer") val paraphraseChoiceIndex: String?,
                     var mySpell: String?,
                     var myAnswer: String?,
                     var evaluateScore: Double?,
                     val audioFile: String?,
                     var recordAudio: String?
): Serializable {
    /**
     * Declared outside the constructor, so data-class equals, hashCode and copy ignore it.
     */
    var choiceContent: String? = null
    val phonetic: String
        get() = soundmark?.replace("\n", "") ?: ""
    /**
     * Plain string equality, so a null answer matches a null standard answer.
     */
    val isCorrect get() = paraphraseChoiceIndex == myAnswer
    var audioInfo: AudioInfo? = null
    var isPlaying: Boolean? = null
}
