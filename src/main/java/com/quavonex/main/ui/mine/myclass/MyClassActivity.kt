/*
 * Shows the user's classes in a list fed by MyClassViewModel and lets them join a class by
 * scanning a code. onCreate sets up the adapter, then the LiveData observer, then the click
 * listeners, and finally asks the view model for data. Scanning opens ScanCodeActivity through a
 * result launcher. A success result reloads the list; a failure result shows the message that
 * comes back.
 */
package com.quavonex.main.ui.mine.myclass

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.quavonex.main.R
import com.quavonex.main.databinding.ActivityMyClassBinding
import com.quavonex.main.ui.BaseActivity
import com.quavonex.main.ui.scan.ScanCodeActivity
import pub.devrel.easypermissions.EasyPermissions
import kotlin.jvm.JvmStatic

class MyClassActivity : BaseActivity() {

    private lateinit var binding: ActivityMyClassBinding

    private lateinit var viewModel: MyClassViewModel

    private lateinit var adapter: MyClassAdapter

    /**
     * The launcher is registered as a field initializer because the Activity Result API requires
     * registration before the activity reaches the started state.
     */
    private val scanLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // RESULT_SUCCESS: joined the class successfully
        if (it.resultCode == ScanCodeActivity.RESULT_SUCCESS) {
            showToast("加入成功")
            loadData()
        }

        // RESULT_FAIL: joining failed, the reason comes in the "msg" extra
        if (it.resultCode == ScanCodeActivity.RESULT_FAIL) {
            // If the "msg" extra or the result intent is missing, the toast gets an empty string.
            val msg = it.data?.getStringExtra("msg") ?: ""
            showToast(msg)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MyClassActivity::class.java))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyClassBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initRecyclerView must run before bindViewModel, since the observer uses the lateinit
        // adapter and would throw if it were not yet assigned.
        initRecyclerView()
        bindViewModel()
        setListener()
        loadData()
    }

    private fun initRecyclerView() {
        adapter = MyClassAdapter()
        binding.recyclerView.adapter = adapter
        // The loading placeholder stays until the view model emits its first list.
        adapter.setEmptyView(R.layout.empty_view_loading_data)
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(MyClassViewModel::class.java)
        viewModel.list.observe(this) {
            // From the first emission on, an empty list shows the no-data view instead of the
            // loading one.
            adapter.setEmptyView(R.layout.empty_view_no_data)
            adapter.setList(it)
        }
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.btnScan.throttleClick {
            // Without camera permission, an explanation dialog comes first and only its positive
            // button goes on to the permission request; the scan is not started from that branch.
            if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                AlertDialog.Builder(this)
                    .setTitle("职学园需要相机权限")
                    .setMessage("用于扫码。如果您选择不开启，则无法使用相关功能；但不影响使用与此权限无关的功能")
                    .setNegativeButton("取消") { di, i ->

                    }
                    .setPositiveButton("下一步") { di, i ->
                        checkPermissions(Manifest.permission.CAMERA) {

                        }
                    }
                    .show()
            } else {
                scan()
            }
        }
    }

    /**
     * Also called from the scan success callback, so a newly joined class appears without
     * reopening the screen.
     */
    override fun loadData() {
        viewModel.loadData()
    }

    private fun scan() {
        val intent = Intent(getContext(), ScanCodeActivity::class.java)
        intent.putExtra("type", 1)
        scanLauncher.launch(intent)
    }
}
