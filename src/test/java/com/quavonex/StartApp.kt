/*
 * Walks the app under Robolectric with native graphics, from its launcher activity through at most
 * five started screens. For each screen it prints the visible texts and writes a PNG. Each loop
 * builds the intent's activity through setup, waits, and captures it with show. If a dialog is
 * showing, it captures that too and taps the dialog's agree button when one exists. The next
 * intent comes from the activities the app asked to start, and the walk stops when there is none
 * or after step 5.
 */
package com.quavonex

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quavonex.testing.waitUntil
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Not part of the test suite: `bash start.sh` runs it. Starts the app from its manifest's launcher
 * under Robolectric, against the backend named by the base-URL setting; for each screen it reaches
 * it prints the texts on screen and saves a PNG under target/start/. It agrees to the first-run
 * consent and follows the app onward.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // Resolves the launcher activity within the app's own package. first() throws if the
        // manifest declares none.
        var intent: Intent? = main.setClassName(app, app.packageManager.queryIntentActivities(main, 0).first().activityInfo.name)
        var step = 1
        while (intent != null && step <= 5) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            Thread.sleep(1500)
            waitUntil { true }
            show("$step-${cls.simpleName}", activity)
            // Only a dialog that is still showing is captured, so one that was already dismissed
            // is not saved again.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
                show("$step-${cls.simpleName}-dialog", activity, dialog.window!!.decorView)
                dialog.findViewById<View>(com.quavonex.main.R.id.btn_agree)?.let {
                    println("-> 同意")
                    it.performClick()
                    waitUntil { true }
                }
            }
            // nextStartedActivity removes the intent it returns, so each started screen is visited
            // once.
            intent = shadowOf(app).nextStartedActivity
            println(if (intent == null) "(no further screen)" else "-> ${intent.component?.className}")
            step++
        }
    }

    private fun show(name: String, activity: Activity, overlay: View? = null) {
        val root = activity.window.decorView
        println("== $name ==")
        texts(root).forEach { println("  $it") }
        overlay?.let { texts(it).forEach { t -> println("  [dialog] $t") } }
        // createBitmap rejects a zero size, so a view that is not laid out yet still yields a 1×1
        // image.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        overlay?.let {
            // The dialog is drawn centred over a dimmed copy of the screen. For example, a 900 px
            // wide dialog on a 1080 px screen is shifted right by 90 px.
            canvas.drawColor(Color.argb(120, 0, 0, 0))
            canvas.translate((root.width - it.width) / 2f, (root.height - it.height) / 2f)
            it.draw(canvas)
        }
        val file = File("target/start/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  saved ${file.path}")
    }

    /**
     * A hidden view drops its whole subtree. Blank texts are skipped, and the rest come in
     * depth-first child order.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
