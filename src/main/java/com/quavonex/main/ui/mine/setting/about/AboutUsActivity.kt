/*
 * Shows an about screen whose title and HTML body come from the server. onCreate inflates the view
 * binding, wires the back arrow to close the screen and then calls loadData. loadData requests the
 * about data on the IO scheduler and switches to the main thread. The success callback then puts
 * the name into tvName and has RichText render the HTML content into tvContent.
 */
package com.quavonex.main.ui.mine.setting.about

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.util.Utils
import com.quavonex.main.R
import com.quavonex.main.databinding.ActivityAboutUsBinding
import com.quavonex.main.network.Network
import com.quavonex.main.network.model.About
import com.zzhoujay.richtext.RichText
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AboutUsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAboutUsBinding

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutUsActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.statusBarColor(this, R.color.colorTheme)

        binding = ActivityAboutUsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { finish() }

        loadData()
    }

    @SuppressLint("CheckResult")
    private fun loadData() {
        // binding is assigned in onCreate before this call, so it is ready when the success
        // callback writes to it on the main thread.
        Network
            .appApi
            .getAboutUs()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<About>() {
                override fun onSuccess(data: About?) {
                    // A null payload returns early, so the views keep whatever the layout gives
                    // them.
                    data ?: return
                    binding.tvName.text = data.name
                    RichText
                        .fromHtml(data.content)
                        .into(binding.tvContent)
                }

                override fun onFail(msg: String) {

                }
            })
    }
}
