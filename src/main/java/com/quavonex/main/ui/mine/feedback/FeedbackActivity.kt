/*
 * Feedback home screen that lists FAQ entries from the app API and links to past feedback and to
 * the feedback form. onCreate inflates the binding, builds the adapter, wires the clicks, then
 * requests the data, and the result fills the adapter on the main thread.
 */
package com.quavonex.main.ui.mine.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quavonex.common.BaseActivity
import com.quavonex.common.network.ResultObserver
import com.quavonex.main.databinding.ActivityFeedbackBinding
import com.quavonex.main.network.Network
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FeedbackActivity : BaseActivity() {

    companion object {
        /**
         * Launches the screen with a plain explicit Intent and no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, FeedbackActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityFeedbackBinding
    private lateinit var adapter: FAQAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This must run before loadData, since the success callback writes to the lateinit
        // adapter.
        initRecyclerView()
        setListener()
        loadData()
    }

    private fun initRecyclerView() {
        adapter = FAQAdapter()
        binding.recyclerView.adapter = adapter
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvMyFeedback.setOnClickListener { MyFeedbackActivity.start(context) }
        binding.tvFeedback.setOnClickListener { FeedbackIdeaActivity.start(context) }
    }

    override fun loadData() {
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // because setList updates the RecyclerView.
        Network.appApi.getFAQ()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<List<FAQ>>() {
                override fun onSuccess(data: List<FAQ>?) {
                    // A null payload keeps whatever list is already shown.
                    data?.let { adapter.setList(it) }
                }

                override fun onFail(msg: String) {

                }
            })
    }
}
