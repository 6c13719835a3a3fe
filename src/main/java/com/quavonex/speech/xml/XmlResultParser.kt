/*
 * Turns the evaluator's result XML into a Result tree in one pull-parser pass. The loop tracks
 * whether it is inside rec_paper and whether the total has been read, and keeps the open sentence,
 * word and syllable. Each child element joins its nearest open parent, and that parent's end tag
 * clears it. Only elements after the first read_ element inside rec_paper are collected. A missing
 * attribute reads as an empty string or zero. An exception stops the parse but keeps what was read
 * so far, and a result with no total is marked rejected.
 */
package com.quavonex.speech.xml

import android.util.Xml
import com.quavonex.speech.Result
import org.xmlpull.v1.XmlPullParser
import java.io.StringReader

/**
 * 解析语音评测结果
 *
 * Reads the evaluator's result XML: xml_result > (category element, with lan) > rec_paper >
 * total element (read_word, read_sentence or read_chapter; the scores of the whole reading) >
 * sentence > word > syll > phone. A result with no total element (empty or broken XML) comes
 * back rejected, so the reading is recorded again.
 */
class XmlResultParser {

    fun parse(xml: String): Result {
        val result = Result()
        // Set once the total element is read. It gates the sentence, word, syllable and phone
        // branches and decides the rejection at the end.
        var foundTotal = false
        try {
            val parser = Xml.newPullParser()
            parser.setInput(StringReader(xml))
            var inRecPaper = false
            // The open parents. Each is null outside its element, so a child with no open parent
            // is not attached anywhere.
            var sentence: Result.Sentence? = null
            var word: Result.Word? = null
            var syll: Result.Syll? = null
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    val name = parser.name
                    // A later read_ element inside rec_paper, after the total, matches no branch
                    // and is skipped.
                    when {
                        name == "rec_paper" -> inRecPaper = true
                        // The first element under rec_paper holds the scores of the whole reading.
                        inRecPaper && !foundTotal && name.startsWith("read_") -> {
                            foundTotal = true
                            result.category = name
                            // The total's category replaces the one taken from the outer element,
                            // while the language stays.
                            readTotal(parser, result)
                        }
                        // Outside rec_paper the category element only names the language.
                        !inRecPaper && name.startsWith("read_") -> {
                            result.language = parser.attr("lan")
                            result.category = name
                        }
                        foundTotal && name == "sentence" -> {
                            sentence = Result.Sentence().apply {
                                index = parser.int("index")
                                content = parser.attr("content")
                                total_score = parser.float("total_score")
                                beg_pos = parser.int("beg_pos")
                                end_pos = parser.int("end_pos")
                            }
                            result.sentences.add(sentence)
                        }
                        foundTotal && name == "word" -> {
                            word = Result.Word().apply {
                                index = parser.int("index")
                                global_index = parser.int("global_index")
                                content = parser.attr("content")
                                total_score = parser.float("total_score")
                                beg_pos = parser.int("beg_pos")
                                end_pos = parser.int("end_pos")
                                dp_message = parser.int("dp_message")
                            }
                            // A word outside a sentence is built but kept nowhere; the same holds
                            // for a syllable outside a word and a phone outside a syllable.
                            sentence?.words?.add(word)
                        }
                        foundTotal && name == "syll" -> {
                            syll = Result.Syll().apply {
                                content = parser.attr("content")
                                syll_score = parser.float("syll_score")
                                beg_pos = parser.int("beg_pos")
                                end_pos = parser.int("end_pos")
                            }
                            word?.sylls?.add(syll)
                        }
                        foundTotal && name == "phone" -> {
                            syll?.phones?.add(Result.Phone().apply {
                                content = parser.attr("content")
                                beg_pos = parser.int("beg_pos")
                                end_pos = parser.int("end_pos")
                                dp_message = parser.int("dp_message")
                            })
                        }
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    // Clearing the parent on its end tag keeps a later child from joining an
                    // element that has already closed.
                    when (parser.name) {
                        "rec_paper" -> inRecPaper = false
                        "sentence" -> sentence = null
                        "word" -> word = null
                        "syll" -> syll = null
                    }
                }
                event = parser.next()
            }
        } catch (e: Exception) {
            // Falls through to return the partial result; a total read before the error keeps the
            // result unrejected unless it said otherwise.
            e.printStackTrace()
        }
        if (!foundTotal) {
            // This only sets the flag and never clears it, so a total with is_rejected="true" also
            // stays rejected.
            result.is_rejected = true
        }
        return result
    }

    private fun readTotal(parser: XmlPullParser, result: Result) {
        result.content = parser.attr("content")
        result.total_score = parser.float("total_score")
        result.accuracy_score = parser.float("accuracy_score")
        result.fluency_score = parser.float("fluency_score")
        result.integrity_score = parser.float("integrity_score")
        result.standard_score = parser.float("standard_score")
        // Only the exact text "true" rejects; a missing attribute counts as not rejected.
        result.is_rejected = parser.attr("is_rejected") == "true"
        // A missing or empty except_info reads as "0", the value Result uses when nothing was odd.
        result.except_info = parser.attr("except_info").ifEmpty { "0" }
        result.word_count = parser.int("word_count")
    }

    /**
     * Attributes are looked up with no namespace; a missing one reads as an empty string.
     */
    private fun XmlPullParser.attr(name: String): String = getAttributeValue(null, name) ?: ""

    /**
     * A missing or unparsable number reads as 0. For example, total_score="abc" gives 0f.
     */
    private fun XmlPullParser.float(name: String): Float = attr(name).toFloatOrNull() ?: 0f

    private fun XmlPullParser.int(name: String): Int = attr(name).toIntOrNull() ?: 0
}
