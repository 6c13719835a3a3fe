/*
 * Shows an office-format material in a WebView. The launcher passes course and material ids, and
 * onCreate reads them back. It then sets up the WebView with JavaScript, DOM storage and the
 * stored cookie, and loads the viewer page for that material. A feedback button passes the same
 * two ids on to the feedback screen.
 */
package com.quavonex.course.ui.detail.office

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import com.quavonex.common.BaseActivity
import com.quavonex.common.app.AppData
import com.quavonex.course.databinding.ActivityOfficeWebBinding
import com.quavonex.course.ui.detail.material.MaterialFeedbackActivity

class OfficeWebViewActivity : BaseActivity() {

    private var courseId: Int = 0
    private var materialId: Int = 0
    private lateinit var binding: ActivityOfficeWebBinding
    companion object {
        @JvmStatic
        fun start(context: Context, courseId: Int, materialId: Int) {
            val intent = Intent(context, OfficeWebViewActivity::class.java)
            // The extra keys here must match the ones read in onCreate; if an extra is missing,
            // that id stays at 0.
            intent.putExtra("course_id", courseId)
            intent.putExtra("material_id", materialId)
            context.startActivity(intent)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        courseId = intent.getIntExtra("course_id", courseId)
        materialId = intent.getIntExtra("material_id", materialId)
        super.onCreate(savedInstanceState)
        binding = ActivityOfficeWebBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This runs before loadUrl so the cookie is already set when the page request goes out.
        initWebView()

        val url = AppData.getInstance().baseUrl + "fileBiz/toViewOffice?materialId=$materialId"
        binding.webView.loadUrl(url)

        throttleClick(binding.tvFeedback) {
            MaterialFeedbackActivity.start(this, courseId, materialId)
        }
    }

    private fun initWebView() {
        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true

        CookieManager.getInstance().setCookie(AppData.getInstance().apiHost, AppData.getInstance().cookie)
    }
}
