/*
 * Lists exchanged textbooks, switching to an empty view when there are none, and offers a button
 * for scanning a code. onCreate creates the adapter before the ViewModel observer that calls
 * setList, and attaches that observer before the first loadData so its result is shown. A
 * successful-exchange event reloads the list, and the scan button checks camera permission before
 * it opens ScanCodeActivity.
 */
package com.quavonex.main.ui.mine.exchange

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider

import com.quavonex.common.util.EventUtils
import com.quavonex.main.databinding.ActivityMyExchangeBinding
import com.quavonex.main.ui.BaseActivity
import com.quavonex.main.ui.scan.ScanCodeActivity

import pub.devrel.easypermissions.EasyPermissions

class MyExchangeActivity : BaseActivity() {

    private lateinit var viewModel: MyExchangeViewModel
    private lateinit var adapter: ExchangedTextbookAdapter
    private lateinit var binding: ActivityMyExchangeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyExchangeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initRecyclerView()
        bindViewModel()
        setListener()
        loadData()

        // The event payload is ignored; every firing refetches the full list through the
        // ViewModel.
        EventUtils.subscribe(this, "EVENT_EXCHANGE_TEXTBOOK_SUCCESS", object : EventUtils.Callback<Any?>() {
            override fun onEvent(data: Any?) {
                loadData()
            }
        })
    }

    private fun initRecyclerView() {
        adapter = ExchangedTextbookAdapter()
        binding.recyclerView.adapter = adapter
    }

    private fun bindViewModel() {
        // Scoped to this activity, so the same ViewModel and its last list survive configuration
        // changes.
        viewModel = ViewModelProvider(this).get(MyExchangeViewModel::class.java)
        // An empty list shows emptyView and hides the rows; a non-empty list shows the rows and
        // hides emptyView.
        viewModel.list.observe(this) { list ->
            if (list.isEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
                binding.layout2.visibility = View.GONE
                adapter.setList(list)
            } else {
                binding.emptyView.visibility = View.GONE
                binding.layout2.visibility = View.VISIBLE
                adapter.setList(list)
            }
        }
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener { finish() }
        binding.btnScan.throttleClick {
            // Without camera permission a dialog explains the need first; its positive button only
            // requests the permission with an empty callback, so the scanner is not opened from
            // that path.
            if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                AlertDialog.Builder(this)
                    .setTitle("职学园需要相机权限")
                    .setMessage("用于扫码。如果您选择不开启，则无法使用相关功能；但不影响使用与此权限无关的功能")
                    .setNegativeButton("取消") { _, _ -> }
                    .setPositiveButton("下一步") { _, _ ->
                        checkPermissions(Manifest.permission.CAMERA) { }
                    }
                    .show()
            } else
                ScanCodeActivity.start(this, 2)
        }
    }

    /**
     * Only forwards to the ViewModel; the result reaches the screen through the list observer.
     */
    override fun loadData() {
        viewModel.loadData()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MyExchangeActivity::class.java))
        }
    }
}
