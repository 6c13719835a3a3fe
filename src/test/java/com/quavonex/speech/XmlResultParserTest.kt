/*
 * Tests XmlResultParser on evaluator XML, turning it into the Result the reading screens use. The
 * chapter fixture nests xml_result, read_chapter, rec_paper, an inner read_chapter with the
 * scores, then sentence, word, syll and phone. The outer read_chapter gives the language. The
 * second test shows that a result marked rejected, an empty string and a cut-off document all come
 * back with is_rejected set rather than throwing.
 */
package com.quavonex.speech

import com.quavonex.speech.xml.XmlResultParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class XmlResultParserTest {

    /**
     * Scores are decimal strings such as "83.125000". The language sits on the outer read_chapter
     * and the scores on the inner one.
     */
    private val chapter = """<?xml version="1.0" ?>
<xml_result>
<read_chapter lan="en" type="study">
<rec_paper>
<read_chapter accuracy_score="91.500000" beg_pos="0" content="I like tea. You like milk." end_pos="300" except_info="0" fluency_score="72.250000" integrity_score="100.000000" is_rejected="false" standard_score="64.000000" total_score="83.125000" word_count="6">
<sentence beg_pos="0" content="I like tea" end_pos="150" index="0" total_score="90.000000" word_count="3">
<word beg_pos="0" content="I" dp_message="0" end_pos="50" global_index="0" index="0" property="0" total_score="95.000000">
<syll beg_pos="0" content="ay" end_pos="50" serr_msg="0" syll_accent="0" syll_score="95.000000">
<phone beg_pos="0" content="ay" dp_message="0" end_pos="50"/>
</syll>
</word>
<word beg_pos="50" content="like" dp_message="0" end_pos="100" global_index="1" index="1" property="0" total_score="88.000000"/>
<word beg_pos="100" content="tea" dp_message="16" end_pos="150" global_index="2" index="2" property="0" total_score="0.000000"/>
</sentence>
<sentence beg_pos="150" content="You like milk" end_pos="300" index="1" total_score="76.000000" word_count="3">
<word beg_pos="150" content="You" dp_message="0" end_pos="200" global_index="3" index="0" property="0" total_score="76.000000"/>
</sentence>
</read_chapter>
</rec_paper>
</read_chapter>
</xml_result>"""

    /** The scores ReadChapterFragment and ReadParagraphFragment put into their ChapterResult. */
    @Test
    fun aChapterResultGivesTheScoresTheReadingScreensRead() {
        val result = XmlResultParser().parse(chapter)

        assertFalse(result.is_rejected)
        // "83.125000" parses to 83.125f, and each of the other scores is converted the same way.
        assertEquals(83.125f, result.total_score)
        assertEquals(64f, result.standard_score)
        assertEquals(72.25f, result.fluency_score)
        assertEquals(91.5f, result.accuracy_score)
        assertEquals(100f, result.integrity_score)
        assertEquals("en", result.language)
        // word_count is read from the attribute, 6, although the fixture holds only four word
        // elements.
        assertEquals(6, result.word_count)
        // One sentence per sentence element, in document order.
        assertEquals(listOf("I like tea", "You like milk"), result.sentences.map { it.content })
        val words = result.sentences[0].words
        // tea scores 0, and its dp_message of 16 is kept as a number.
        assertEquals(listOf(95f, 88f, 0f), words.map { it.total_score })
        assertEquals(16, words[2].dp_message)
        // A word's syll holds its phone, so the nesting below word is parsed too.
        assertEquals("ay", words[0].sylls.single().phones.single().content)
    }

    @Test
    fun aRejectedOrEmptyResultIsRejected() {
        // A rejected word result, whose except_info is kept as the string it was given.
        val rejected = XmlResultParser().parse(
            """<xml_result><read_word lan="en"><rec_paper><read_word content="" except_info="28676" is_rejected="true" total_score="0.000000" word_count="0"/></rec_paper></read_word></xml_result>"""
        )
        assertTrue(rejected.is_rejected)
        assertEquals("28676", rejected.except_info)

        // Empty input is reported as rejected rather than thrown.
        assertTrue(XmlResultParser().parse("").is_rejected)
        // A document cut off mid-tag is treated the same way.
        assertTrue(XmlResultParser().parse("<xml_result><read_chapter").is_rejected)
    }
}
