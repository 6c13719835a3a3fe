/*
 * A Robolectric test walks a teacher reference book end to end. One stubbed answer feeds both the
 * price bar and the catalog, and the detail screen is started through
 * TeacherBookDetailActivity.start. A PDF node is then opened after its authority check, and the
 * purchase button leads to settlement. Each step waits on the UI, or on requests logged after a
 * fresh Backend mark, so its checks see only what that step caused.
 */
package com.quavonex.course.ui.teacher

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.quavonex.course.R
import com.quavonex.course.awaitStarted
import com.quavonex.course.list
import com.quavonex.course.page
import com.quavonex.course.row
import com.quavonex.course.sent
import com.quavonex.course.start
import com.quavonex.course.startLoggedIn
import com.quavonex.course.ui.detail.pdf.PdfViewerActivity
import com.quavonex.purchase.ui.settlement.CourseSettlementActivity
import com.quavonex.testing.Backend
import com.quavonex.testing.shown
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric

/** Study or buy a teacher reference book (教研参考). */
@RunWith(RobolectricTestRunner::class)
class TeacherBookTest {

    @Before
    fun setUp() = startLoggedIn()

    @Test
    fun studiesTheBooksPdfAndBuysIt() {
        // the shipped app config, as MainActivity sets it from its answer: paySwitch 1 shows the buy buttons
        com.quavonex.common.app.AppData.getInstance().setAppConfig(com.google.gson.Gson().fromJson(
            java.io.File("stubs/server/answers/config/getAppConfig.json").readText(), com.quavonex.common.network.model.AppConfig::class.java))
        // One path answers both the bottom bar (price, bought) and the catalog.
        Backend.answer("educationalResearchReferences/getEducationalResearchReferencesById", """{"picUrl": "covers/book-501.png",
            "price": 39.9, "isBuy": 0, "unlockType": 1, "sweepActivation": 1, "mallCommodityId": 0, "nodeList": [
            {"belongCourseId": 501, "id": 5010, "parentId": null, "name": "第一章 教学参考", "nodeType": 0, "level": 1, "unlockType": 1, "price": 0},
            {"belongCourseId": 501, "id": 5011, "parentId": 5010, "name": "1.1 教参原文", "nodeType": 4, "level": 2, "unlockType": 1, "price": 0,
             "fileUrl": "textbook/unit1.pdf", "progressPercent": "0%", "studyStatus": 0, "isCollect": 0}]}""")
        // Taken before the start call, so the load request checked below is logged after it.
        val mark = Backend.mark()
        // what the 教学 tab's goods rows start
        TeacherBookDetailActivity.start(Robolectric.buildActivity(android.app.Activity::class.java).setup().get(), "小学数学教参", 501)
        // awaitStarted picks up the intent that the start call fired from a plain Robolectric
        // Activity, and start builds the detail screen from it.
        val activity = start(awaitStarted())
        assertTrue(sent("educationalResearchReferences/getEducationalResearchReferencesById", mark).contains("id=501"))
        // The answer's price 39.9 is shown with a ￥ prefix.
        waitUntil { activity.findViewById<TextView>(R.id.tvPrice).text.toString() == "￥39.9" }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.purchaseLayout).visibility)

        val list = activity.page<TeacherBookCatalogFragment>().list(1)
        list.row(0).performClick()
        // Expanding chapter 5010 adds its one child 5011, so the list holds two rows.
        waitUntil { list.adapter!!.itemCount == 2 }
        val pdfMark = Backend.mark()
        list.row(1).performClick()
        // Tapping the PDF node first asks for authority on node id 5011, and the viewer intent is
        // awaited after that request.
        assertTrue(sent("authority/hasAuthority", pdfMark).contains("bizId=5011&type=5"))
        val pdf = awaitStarted()
        assertEquals(PdfViewerActivity::class.java.name, pdf.component!!.className)
        assertTrue(pdf.getStringExtra("path")!!.endsWith("textbook/unit1.pdf"))

        activity.findViewById<View>(R.id.btnPurchase).shown().performClick()
        val settlement = awaitStarted()
        assertEquals(CourseSettlementActivity::class.java.name, settlement.component!!.className)
        assertEquals(501, settlement.getIntExtra("course_id", 0))
        // The book flow sends buy_type 5, where the textbook test expects 1, with the book id 501
        // as course_id.
        assertEquals(5, settlement.getIntExtra("buy_type", 0))
    }
}
