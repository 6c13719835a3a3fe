/*
 * Lists the user's addresses from AddressListViewModel and lets the user add, edit, delete or set
 * a default address. Opened through a launcher, it acts as a picker: tapping a row returns that
 * address and finishes. Opened from the settings, tapping a row does nothing. Each change is sent
 * to the view model after showLoading, and the observers call hideLoading when a result arrives.
 * Changes made from the edit screen or a delete done here are passed back to the caller when they
 * affect the address whose id came in "address_id".
 */
package com.quavonex.store.ui.address.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavonex.common.BaseActivity
import com.quavonex.common.ui.CustomDialogFragment
import com.quavonex.store.R
import com.quavonex.store.databinding.ActivityAddressListBinding
import com.quavonex.store.network.model.AddressInfo
import com.quavonex.store.ui.address.add.AddAddressActivity

class AddressListActivity : BaseActivity() {

    /**
     * True when opened without a launcher, which turns off picking in the row-click listener.
     */
    private var fromSetting: Boolean = false
    /**
     * The id of the address the caller holds. Edits or deletes of this id are reported back with
     * RESULT_MODIFY or RESULT_DELETE.
     */
    private var addressId: Int = 0
    private lateinit var viewModel: AddressListViewModel

    private lateinit var binding: ActivityAddressListBinding

    /**
     * Receives the edit screen's result. Both launchers are created as fields, so they are
     * registered before the activity starts.
     */
    private val modifyLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val address = it.data?.getSerializableExtra("address_info") as AddressInfo?
                if (address != null && addressId == address.id) {
                    setResult(RESULT_MODIFY)
                }
                loadData()
            }

            if (it.resultCode == RESULT_DELETE) {
                // -1 is used when the extra is missing, so the result is only passed on if
                // addressId is also -1.
                val addressId = it.data?.getIntExtra("address_id", -1) ?: -1
                if (this.addressId == addressId) {
                    setResult(RESULT_DELETE, Intent().apply {
                        putExtra("address_id", addressId)
                    })
                }
                loadData()
            }
        }

    /**
     * Receives the add screen's result and reloads the list only on RESULT_OK.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                loadData()
            }
        }

    private lateinit var adapter: AddressAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extras are read before super.onCreate, and a missing extra keeps the field's
        // default.
        fromSetting = intent.getBooleanExtra("from_setting", fromSetting)
        addressId = intent.getIntExtra("address_id", addressId)
        super.onCreate(savedInstanceState)
        binding = ActivityAddressListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initRecyclerView()
        bindViewModel()
        setListener()
        // The loading indicator stays until the list observer gets the first result.
        showLoading()
        loadData()
    }

    private fun initRecyclerView() {
        adapter = AddressAdapter()
        binding.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.empty_view_no_data)
        adapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            if (fromSetting) {
                return@setOnItemClickListener
            }
            val item = adapter.getItem(position)
            val intent = Intent()
            intent.putExtra("address_info", item)
            // Returns the tapped AddressInfo under "address_info", the same key modifyLauncher
            // reads.
            setResult(RESULT_OK, intent)
            finish()
        }
        adapter.setOnItemChildClickListener { _: BaseQuickAdapter<*, *>, v: View, position: Int ->
            val item = adapter.getItem(position)
            if (v.id == R.id.item_edit) {
                AddAddressActivity.start(this@AddressListActivity, modifyLauncher, item)
            }
            if (v.id == R.id.item_set_default) {
                // Tapping the current default does nothing, so no request is sent and no loading
                // is shown.
                if (item.isDefaultAddress) {
                    return@setOnItemChildClickListener
                }
                showLoading()
                viewModel.setDefault(item)
            }
            if (v.id == R.id.item_delete) {
                // Deletion goes through a confirmation dialog. Only the positive button calls
                // viewModel.delete.
                val fragment = CustomDialogFragment.newInstance()
                fragment.setMessage("确认删除这条地址？")

                fragment.setNegativeButton("取消") {
                    fragment.dismiss()
                }

                fragment.setPositiveButton("确定") {
                    fragment.dismiss()
                    showLoading()
                    viewModel.delete(item.id)
                }
                fragment.show(supportFragmentManager, "delete")
            }
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this)[AddressListViewModel::class.java]
        // Every list update replaces the whole adapter data.
        viewModel.list.observe(this) {
            hideLoading()
            adapter.setList(it)
        }

        // On success the list is reloaded to move the default badge, and loading stays until that
        // list arrives.
        viewModel.setDefaultResult.observe(this) {
            if (it) {
                loadData()
            } else {
                hideLoading()
            }
        }

        // Receives a pair of the address id and a success flag. A successful delete removes the
        // row in place instead of reloading.
        viewModel.deleteResult.observe(this) {
            hideLoading()
            if (it.second) {
                if (addressId == it.first) {
                    setResult(RESULT_DELETE, Intent().apply {
                        putExtra("address_id", it.first)
                    })
                }
                // When no row has that id, nothing is removed.
                adapter.data.find { item ->
                    item.id == it.first
                }?.let { item ->
                    adapter.remove(item)
                }
            }
        }
    }

    private fun setListener() {
        binding.btnAdd.setOnClickListener {
            AddAddressActivity.start(this@AddressListActivity, launcher)
        }
        // The selected state of tvManage holds the mode. It switches the label and passes the new
        // mode to the adapter.
        binding.tvManage.setOnClickListener {
            binding.tvManage.isSelected = !binding.tvManage.isSelected
            binding.tvManage.text = if (binding.tvManage.isSelected) {
                "完成"
            } else {
                "管理"
            }
            adapter.changeState(binding.tvManage.isSelected)
        }
    }

    companion object {

        /**
         * Custom result codes, kept apart from RESULT_OK, that the caller checks to tell a delete
         * from an edit.
         */
        const val RESULT_DELETE = 8997

        const val RESULT_MODIFY = 5597

        /** Without a launcher the list is opened from the settings and items cannot be picked. */
        @JvmStatic
        fun start(
            context: Context,
            launcher: ActivityResultLauncher<Intent>?,
            addressId: Int? = null
        ) {
            if (launcher != null) {
                val intent = Intent(context, AddressListActivity::class.java).apply {
                    putExtra("address_id", addressId)
                }
                launcher.launch(intent)
            } else {
                // The list opened from the settings is started without a launcher, so it returns
                // no result.
                val intent = Intent(context, AddressListActivity::class.java).apply {
                    putExtra("from_setting", true)
                }
                context.startActivity(intent)
            }
        }
    }

    /**
     * Called on create, after add and edit results, and after a successful set-default. It only
     * asks the view model to load, and the list observer shows the results.
     */
    override fun loadData() {
        viewModel.loadData()
    }

}
