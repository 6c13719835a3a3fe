/*
 * Models one contest word read from JSON, with its meaning options and the user's spelling;
 * isCorrect lowercases both with the default locale, and a null mySpell is compared as the text
 * "null".
 */
package com.quavonex.match.network.model

import com.google.gson.annotations.SerializedName
import com.quavonex.english.network.model.AudioInfo
import java.io.Serializable
import java.util.Locale

/**
 * 大奖赛的单词数据模型
 */
data class MatchWord(
    val id:Int,
    val word:String,
    val soundmark: String?,
    val wordClass:String?,
    val paraphrase:String,
    @SerializedName("paraphraseOptionList")
    val paraphraseChoices:List<String>,
    @SerializedName("paraphraseOptionStandardAnswer")
    val paraphraseChoiceIndex:String?,
    @SerializedName("spellWord")
    var mySpell:String?,//本次答题选中的，拼写问题的答案
    val audioFile: String?
):Serializable {
    /**
     * Declared in the body, so the data class's equals, hashCode, copy and toString leave it out;
     * it starts null until assigned.
     */
    var audioInfo: AudioInfo? = null
    //拼写与单词忽略大小写比较
    val isCorrect: Boolean
        get() = mySpell.toString().lowercase(Locale.getDefault()) == word.lowercase(Locale.getDefault())
}
