/*
 * Tests the textbook screen opened through /course/detail against the stub backend, logged in. One
 * test opens the catalog, expands its unit, and taps the rows for video, PDF, pictures and words,
 * checking each request and each started screen. One test swaps in an unbought textbook and checks
 * the purchase bar. One test shares by copied link and by poster. Each step takes a fresh Backend
 * mark so its checks see only later requests.
 */
package com.quavonex.course.ui.detail

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.quavonex.course.R
import com.quavonex.course.TEXTBOOK
import com.quavonex.course.awaitStarted
import com.quavonex.course.list
import com.quavonex.course.openTextbook
import com.quavonex.course.page
import com.quavonex.course.row
import com.quavonex.course.sent
import com.quavonex.course.startLoggedIn
import com.quavonex.course.ui.detail.catalog.CourseCatalogFragment
import com.quavonex.course.ui.player.PlayerControllerViewModel
import androidx.lifecycle.ViewModelProvider
import com.quavonex.course.ui.detail.pdf.PdfViewerActivity
import com.quavonex.course.ui.detail.pdf.TextbookImageActivity
import com.quavonex.english.ui.words.catalog.WordsCatalogActivity
import com.quavonex.testing.Backend
import com.quavonex.testing.shown
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.widget.TextView

/** Open a textbook (route /course/detail) and study its catalog; share it as a link or a poster. */
@RunWith(RobolectricTestRunner::class)
class TextbookDetailTest {

    @Before
    fun setUp() = startLoggedIn()

    @Test
    fun opensTheTextbookAndStudiesItsCatalog() {
        // Marked before opening so the requests sent while the screen starts can be found.
        val mark = Backend.mark()
        val activity = openTextbook()
        assertTrue(sent("textbookDetail/getTextbookInfo", mark).contains("textbookId=$TEXTBOOK"))
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        // The catalog page is looked up only after all three pages exist.
        waitUntil { pager.adapter?.count == 3 }

        // The catalog: the unit, opened, shows its five nodes.
        val catalog = activity.page<CourseCatalogFragment>()
        assertTrue(sent("textbookDetail/getTextbookStudy", mark).contains("textbookId=$TEXTBOOK"))
        val list = catalog.list(1)
        list.row(0).performClick()
        // Expanding the unit gives six rows: the unit and its five nodes, with the first node at
        // row 1.
        waitUntil { list.adapter!!.itemCount == 6 }
        assertTrue(list.row(1).findViewById<TextView>(R.id.item_catalog_section_title).text.startsWith("1.1 数一数"))

        // Video: the section is checked (type 3), then its play parameters are loaded.
        var m = Backend.mark()
        list.row(1).performClick()
        assertTrue(sent("authority/hasAuthority", m).contains("bizId=3011&type=3"))
        assertTrue(sent("videoInfo/getPlayParam", m).contains("courseId=$TEXTBOOK&nodeId=3011"))
        // ViewModelProvider(activity) returns the activity's own instance, so the test sees the
        // play action the screen posted.
        val player = ViewModelProvider(activity)[PlayerControllerViewModel::class.java]
        waitUntil { player.playAction.value?.first?.vid == "vid-3011" }

        // PDF: opens in the PDF viewer and counts as studied.
        m = Backend.mark()
        list.row(2).performClick()
        val pdf = awaitStarted()
        assertEquals(PdfViewerActivity::class.java.name, pdf.component!!.className)
        // The viewer gets a path ending in the textbook's PDF, and opening it must report progress
        // for node 3012.
        assertTrue(pdf.getStringExtra("path")!!.endsWith("textbook/unit1.pdf"))
        assertTrue(sent("videoInfo/submitProgress", m).contains("courseId=$TEXTBOOK&sectionId=3012"))

        // Pictures, then words (an english screen).
        list.row(3).performClick()
        assertEquals(TextbookImageActivity::class.java.name, awaitStarted().component!!.className)
        // Rows 3 and 4 only start other screens, so only the started class is checked.
        list.row(4).performClick()
        val words = awaitStarted()
        assertEquals(WordsCatalogActivity::class.java.name, words.component!!.className)
    }

    @Test
    fun aStudentWithoutTheTextbookSeesThePurchaseBar() {
        // Replaces the shipped answer with an unbought textbook priced 29.9. The finally block
        // puts the shipped answer back for the other tests.
        Backend.answer("textbookDetail/getTextbookInfo", """{"name": "示例数学", "price": 29.9, "isBuy": 0, "sweepActivation": 1, "unlockType": 1}""")
        try {
            val activity = openTextbook()
            val bar = activity.findViewById<View>(R.id.purchaseLayout)
            waitUntil { bar.visibility == View.VISIBLE }
            // The price shows the ￥ sign in front of the stubbed number.
            assertEquals("￥29.9", activity.findViewById<TextView>(R.id.tvPrice).text.toString())
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnScan).visibility)
        } finally {
            com.quavonex.course.shippedAnswer("textbookDetail/getTextbookInfo")
        }
    }

    @Test
    fun sharesTheTextbookAsALinkOrAPoster() {
        val activity = openTextbook()
        val share = activity.findViewById<View>(R.id.ivShare)
        var mark = Backend.mark()
        share.shown().performClick()
        assertTrue(sent("textbookDetail/shareDownUrl", mark).contains("courseId=$TEXTBOOK"))
        // The share sheet is the latest dialog once it is showing.
        var sheet: android.app.Dialog? = null
        waitUntil { sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog(); sheet?.isShowing == true }
        sheet!!.findViewById<View>(R.id.tv_copy_link).performClick()
        val clipboard = activity.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals("https://example.com/share/goods", clipboard.primaryClip!!.getItemAt(0).text.toString())

        Thread.sleep(810) // one tap per 800 ms counts on the share button
        mark = Backend.mark()
        share.shown().performClick()
        // The second tap must show a new sheet, not the first one again.
        waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog().let { it != sheet && it.isShowing } }
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_share_poster).performClick()
        assertTrue(sent("commonData/getPoster", mark).contains("$TEXTBOOK"))
        // The poster is a DialogFragment tagged "poster". The test waits until its view exists
        // before reading it.
        val poster = activity.supportFragmentManager.let { fm ->
            var f: androidx.fragment.app.DialogFragment? = null
            waitUntil { f = fm.findFragmentByTag("poster") as androidx.fragment.app.DialogFragment?; f?.view != null }
            f!!.requireView()
        }
        // Waits for the poster's title to show the textbook data, then requires the QR image to
        // have a drawable.
        waitUntil { poster.findViewById<TextView>(R.id.tvCourseTitle).text.toString() == "示例数学 一年级上册" }
        assertTrue(poster.findViewById<android.widget.ImageView>(R.id.ivQRCode).drawable != null)
    }
}
