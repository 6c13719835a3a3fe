/*
 * Shows a titled web page inside a WebView. start() packs the title and url into an intent and
 * launches it through the caller's launcher. onCreate reads them back, sets the title, configures
 * the WebView and loads the url, and only the tvBack view closes the page.
 */
package com.quavonex.common.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.quavonex.common.BaseActivity
import com.quavonex.common.databinding.ActivityWebViewBinding

class WebViewActivity: BaseActivity() {
    private lateinit var binding: ActivityWebViewBinding
    private var title:String = ""
    private var url:String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before super.onCreate, so the fields already hold them while
        // BaseActivity's onCreate runs; a missing extra keeps the empty default.
        title = intent.getStringExtra("title") ?: title
        url = intent.getStringExtra("url") ?: url
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvTitle.text = title

        initWebView()
        setListener()
        binding.webView.loadUrl(url)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // JavaScript and DOM storage are switched on before loadUrl so that scripted pages and
        // their local storage work.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
    }

    private fun setListener() {
        binding.tvBack.setOnClickListener { finish() }
    }


    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The system back key is ignored on this page.
    }

    companion object {
        @JvmStatic
        fun start(context: Context, title: String, url: String, launcher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, WebViewActivity::class.java).apply {
                putExtra("title", title)
                putExtra("url", url)
            }
            launcher.launch(intent)
        }
    }
}
