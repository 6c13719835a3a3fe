/*
 * Groups sentence, paragraph and article ranking strings with an evaluating string; any may be
 * null.
 */
package com.quavonex.english.network.model

data class ReadingResult (val sentenceRanking: String?,
                          val paragraphRanking: String?,
                          val articleRanking: String?,
                          val evaluating: String?)
