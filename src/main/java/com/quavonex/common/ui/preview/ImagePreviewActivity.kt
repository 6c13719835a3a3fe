/*
 * Shows one image full screen in a zoomable PhotoView, loaded by Glide from the url extra that
 * start() puts on the intent; the back view closes the screen.
 */
package com.quavonex.common.ui.preview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.chrisbanes.photoview.PhotoView
import com.quavonex.common.R

open class ImagePreviewActivity: AppCompatActivity() {
    private var url: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_image_preview)

        url = intent.getStringExtra("url")
        val photoView = findViewById<PhotoView>(R.id.photoView)
        // DiskCacheStrategy.ALL keeps both the fetched data and the decoded image on disk, so
        // reopening the same url can skip the network.
        Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(photoView)

        val ivBack = findViewById<View>(R.id.ivBack)
        ivBack.setOnClickListener { finish() }
    }
    companion object {
        @JvmStatic
        fun start(context: Context, url: String?) {
            val intent = Intent(context, ImagePreviewActivity::class.java).apply {
                putExtra("url", url)
            }
            context.startActivity(intent)
        }
    }
}
