/*
 * Lists the feedback the user has sent, fetched from getMyFeedback, and shows an empty-state
 * layout when there is none. onCreate inflates the binding, prepares the adapter, starts the
 * request and wires the back button, and the results land in the adapter on the main thread.
 */
package com.quavonex.main.ui.mine.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quavonex.common.BaseActivity
import com.quavonex.common.network.ResultObserver
import com.quavonex.main.R
import com.quavonex.main.databinding.ActivityMyFeedbackBinding
import com.quavonex.main.network.Network
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 我的反馈
 */
class MyFeedbackActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, MyFeedbackActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityMyFeedbackBinding
    private lateinit var adapter: MyFeedBackAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initRecyclerView must come before loadData, because onSuccess writes to the lateinit
        // adapter.
        initRecyclerView()
        loadData()
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    private fun initRecyclerView() {
        adapter = MyFeedBackAdapter()
        binding.recyclerView.adapter = adapter
        // BaseQuickAdapter shows this layout whenever its data is empty, both before the response
        // arrives and after an empty list arrives.
        adapter.setEmptyView(R.layout.empty_view_no_data)
    }


    override fun loadData() {

        // The request is fetched on the IO scheduler and observed on the main thread, so setList
        // can touch views.
        Network.appApi.getMyFeedback()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<List<MyFeedBackBean>>() {
                override fun onSuccess(data: List<MyFeedBackBean>?) {
                    // A null payload leaves the list unchanged, and so the empty view stays as it
                    // is.
                    data?.let {
                        adapter.setList(it)
                    }
                }

                override fun onFail(msg: String) {

                }
            })
    }


}
