/*
 * Opens an exam web page for previewing or marking a work inside a WebView and closes when the
 * page or the user goes back. The companion helpers build the page URL from the app config or the
 * API host, add the work id and a token taken from the stored cookie, and pass it as an extra. The
 * marking variant also hides the title bar and starts through a result launcher. onCreate reads
 * those extras, sets up the WebView and listeners, then loads the URL.
 */
package com.quavonex.teacher.ui.exam.h5

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import com.quavonex.common.app.AppData
import com.quavonex.common.util.Log
import com.quavonex.teacher.BaseActivity
import com.quavonex.teacher.databinding.ActivityExamH5Binding

class ExamH5Activity : BaseActivity() {
    companion object {

        @JvmStatic
        fun preview(context: Context, workId: Int) {
            val cookie = AppData.getInstance().cookie
            // The token is the cookie value after the first '='
            val token = cookie.substring(cookie.indexOf("=") + 1)
            // A URL from the app config wins; otherwise the API host plus the hash-route path is
            // used, and the query string is appended to either.
            val url = (AppData.getInstance().appConfigBean.previewWork
                ?: (AppData.getInstance().apiHost + "/fhcbh5/#/pages/makeExamPaper/preview")) + "?workId=$workId&token=$token"
            val intent = Intent(context, ExamH5Activity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }

        @JvmStatic
        fun readOver(context: Context, workId: Int, recordId: Int?, launcher: ActivityResultLauncher<Intent>) {
            val cookie = AppData.getInstance().cookie
            // If the cookie has no '=', indexOf returns -1, so the whole cookie becomes the token.
            val token = cookie.substring(cookie.indexOf("=") + 1)
            val url =
                (AppData.getInstance().appConfigBean.readWork ?: (AppData.getInstance().apiHost + "/fhcbh5/#/pages/makeExamPaper/readOver")) + "?workId=$workId&recordId=$recordId&token=$token"
            val intent = Intent(context, ExamH5Activity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("show_title_bar", false)
            // Starting through the launcher lets the caller's callback run when this activity
            // finishes.
            launcher.launch(intent)
        }
    }

    private lateinit var binding: ActivityExamH5Binding

    private var url: String = ""
    private var showTitleBar = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extras are read before super.onCreate, and the field defaults apply when an extra is
        // absent.
        url = intent.getStringExtra("url") ?: url
        showTitleBar = intent.getBooleanExtra("show_title_bar", showTitleBar)
        super.onCreate(savedInstanceState)
        binding = ActivityExamH5Binding.inflate(layoutInflater)
        setContentView(binding.root)
        if (!showTitleBar) {
            binding.titleBar.visibility = View.GONE
        }
        initWebView()
        setListener()
        // Only the part before "token=" is logged, which keeps the token out of the log.
        Log.d("ccc", "ExamH5Activity.onCreate: url = ${url.substringBefore("token=")}")
        binding.webView.loadUrl(url)
    }

    private fun initWebView() {

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // Page scripts reach this activity as window.Android, where only methods marked
        // @JavascriptInterface, here goBack, can be called.
        binding.webView.addJavascriptInterface(this, "Android")

        // A bare WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        binding.webView.webViewClient = object : WebViewClient() {
        }
    }

    private fun setListener() {
        onBackPressedDispatcher.addCallback(this@ExamH5Activity, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                back()
            }
        })
        binding.titleBar.setOnBack {
            back()
        }
    }

    /**
     * Both the system back action and the title bar steps back through the WebView history first
     * and finish only when none is left.
     */
    private fun back() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    /**
     * Page scripts call this on a WebView background thread, and it closes the screen at once,
     * skipping any history.
     */
    @JavascriptInterface
    fun goBack() {
        finish()
    }
}
