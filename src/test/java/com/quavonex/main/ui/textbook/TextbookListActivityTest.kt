/*
 * Opens TextbookListActivity for subject 示例语文, id 11, with a chosen style_type, and checks that
 * its textbooks are listed; style 2 also shows the section headings 上册 and 下册.
 */
package com.quavonex.main.ui.textbook

import android.content.Intent
import com.quavonex.main.ui.loggedIn
import com.quavonex.main.ui.sentTo
import com.quavonex.main.ui.textbook.list.TextbookListActivity
import com.quavonex.main.ui.waitForText
import com.quavonex.testing.Backend
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** All textbooks of a subject, flat or (styleType 2) in sections. */
@RunWith(RobolectricTestRunner::class)
class TextbookListActivityTest {

    @Before
    fun setUp() = loggedIn()

    /**
     * Builds the activity from an explicit intent carrying subject_name, subject_id and
     * style_type.
     */
    private fun open(styleType: Int) = Robolectric.buildActivity(TextbookListActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), TextbookListActivity::class.java)
            .putExtra("subject_name", "示例语文").putExtra("subject_id", 11).putExtra("style_type", styleType)).setup().get()

    @Test
    fun showsTheSubjectsTextbooks() {
        val mark = Backend.mark()
        val shown = open(1).waitForText("示例语文一年级下册")
        assertTrue(shown.toString(), shown.containsAll(listOf("示例语文", "示例语文一年级上册")))
        // The subject id goes out under the name classificationTypeId.
        assertTrue(sentTo("index/getTextbookByMainClassificationType", mark).contains("classificationTypeId=11"))
    }

    @Test
    fun styleTwoGroupsThemInSections() {
        val shown = open(2).waitForText("示例语文一年级下册")
        // Style 2 adds the section headings around the same books.
        assertTrue(shown.toString(), shown.containsAll(listOf("上册", "下册", "示例语文一年级上册")))
    }
}
