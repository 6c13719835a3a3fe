/*
 * Lets the user create or edit a delivery address and return the result to the screen that
 * launched it. An optional AddressInfo arrives in the "address_info" extra. When it is present,
 * the form is prefilled, and a delete action appears if its id is positive. The province tree is
 * loaded through AddAddressViewModel and cached in provinceList for the bottom-sheet picker, which
 * writes the chosen indices and areaId back here. Confirm validates the fields and calls submit; a
 * non-null submit result closes the page with RESULT_OK, while a successful delete returns
 * RESULT_DELETE with the address id.
 */
package com.quavonex.store.ui.address.add

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.BaseInputActivity
import com.quavonex.common.ui.CustomDialogFragment
import com.quavonex.common.util.Utils
import com.quavonex.store.databinding.ActivityAddAddressBinding
import com.quavonex.store.network.model.AddressInfo
import com.quavonex.store.ui.address.list.AddressListActivity

/**
 * 收货地址-添加地址页面
 */
class AddAddressActivity : BaseInputActivity() {

    private var addressInfo: AddressInfo? = null // 要编辑的地址
    /**
     * Picker selection indices that start at 0 and are passed back into the picker, so reopening
     * it restores the last choice. They are not derived from an edited address's areaId.
     */
    private var provinceIndex = 0
    private var cityIndex = 0
    private var areaIndex = 0
    /**
     * Area id sent with submit. It starts as the edited address's areaId, or 0 for a new address,
     * and is replaced whenever the picker confirms.
     */
    private var areaId = 0

    /**
     * Filled by the provinceList observer; while it is empty, chooseArea refuses to open the
     * picker.
     */
    private val provinceList = arrayListOf<ProvinceItem>()

    companion object {

        @JvmStatic
        fun start(context: Context, launcher: ActivityResultLauncher<Intent>, data: AddressInfo? = null) {
            val intent = Intent(context, AddAddressActivity::class.java)
            // A null data argument stores a null extra, which onCreate reads back as null, so the
            // page opens in add mode.
            intent.putExtra("address_info", data)
            launcher.launch(intent)
        }
    }

    private lateinit var binding: ActivityAddAddressBinding
    private lateinit var viewModel: AddAddressViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        addressInfo = intent.getSerializableExtra("address_info") as AddressInfo?
        super.onCreate(savedInstanceState)
        binding = ActivityAddAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (addressInfo != null) {
            binding.titleBar.setTitle("编辑收货地址")
        }
        areaId = addressInfo?.areaId ?: 0
        bindViewModel()
        setListener()
        // The loading indicator stays visible until the provinceList observer calls hideLoading.
        showLoading()
        viewModel.loadProvinceList()
        addressInfo?.apply {
            if (id > 0) {
                binding.tvDelete.visibility = View.VISIBLE
            }
            binding.etName.setText(name)
            binding.etMobile.setText(mobile)
            binding.tvArea.setText(area)
            binding.etAddress.setText(detail)
            binding.sbDefault.isChecked = isDefaultAddress
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(AddAddressViewModel::class.java)
        viewModel.message.observe(this) {
            showToast(it)
        }
        viewModel.deleteResult.observe(this) {
            hideLoading()
            // The second element of the delete result is the success flag. On failure the loading
            // indicator is hidden but the page stays open.
            if (!it.second) return@observe
            val intent = Intent()
            intent.putExtra("address_id", addressInfo?.id)
            // RESULT_DELETE is a custom result code telling the caller the address with this id was
            // deleted rather than saved.
            setResult(AddressListActivity.RESULT_DELETE, intent)
            finish()
        }
        viewModel.submitResult.observe(this) {
            // Re-enabled on every emission, including null, so a failed submit lets the user try
            // again; only a non-null result closes the page.
            binding.btnConfirm.isEnabled = true
            it?.apply {
                val intent = Intent()
                intent.putExtra("address_info", this)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        viewModel.provinceList.observe(this) {
            provinceList.clear()
            provinceList.addAll(it)
            hideLoading()
        }
    }

    private fun setListener() {
        binding.tvDelete.throttleClick {
            val fragment = CustomDialogFragment.newInstance()
            fragment.setMessage("确认删除这条地址？")
            fragment.setNegativeButton("取消") {
                fragment.dismiss()
            }
            fragment.setPositiveButton("确定") {
                fragment.dismiss()
                showLoading()
                // Falls back to id 0 when no address is being edited, although the delete entry is
                // only made visible for ids above 0.
                viewModel.delete(addressInfo?.id ?: 0)
            }
            fragment.show(supportFragmentManager, "delete")
        }
        binding.tvArea.throttleClick {
            chooseArea()
        }
        binding.btnConfirm.throttleClick {
            confirm()
        }
    }

    private fun confirm() {
        val name = binding.etName.text.toString()
        if (name.isEmpty()) {
            showToast("请填写收货人")
            return
        }
        val mobile = binding.etMobile.text.toString()
        if (mobile.isEmpty()) {
            showToast("请填写手机号码")
            return
        }
        // The format check runs only after the empty check, so an empty field gets its own
        // message.
        if (!Utils.isMobile(mobile)) {
            showToast("请填写正确的手机号码")
            return
        }
        val area = binding.tvArea.text.toString()
        if (area.isEmpty()) {
            showToast("请选择所在地区")
            return
        }
        val address = binding.etAddress.text.toString()
        if (address.isEmpty()) {
            showToast("请填写详细地址")
            return
        }
        // Disabled to block repeated submissions until submitResult emits.
        binding.btnConfirm.isEnabled = false
        // Keeps the edited id so the submit applies to that address, while a new address uses id
        // 0. The last, unnamed argument is 1 when the default switch is on and 0 otherwise.
        addressInfo = AddressInfo(
            id = addressInfo?.id ?: 0,
            receiveName = name,
            receivePhone = mobile,
            receiveAddress = area,
            receiveAddressInfo = address,
            areaId = 0,
            if (binding.sbDefault.isChecked) 1 else 0,
        )
        // The picked area goes to submit as the separate areaId argument, not inside the
        // AddressInfo.
        viewModel.submit(addressInfo!!, areaId)
    }

    private fun chooseArea() {
        if (provinceList.isEmpty()) {
            showToast("地区数据获取失败")
            return
        }
        // Indices from the last confirm reopen the picker on the previous selection; the first
        // open uses 0, 0, 0.
        val fragment = BottomSheetAddressPicker.newInstance(provinceIndex, cityIndex, areaIndex)
        fragment.setData(provinceList)
        fragment.setListener(object : OnAddressConfirmListener {

            override fun onAddressConfirm(
                provinceIndex: Int, cityIndex: Int, areaIndex: Int, id: Int, address: String
            ) {
                this@AddAddressActivity.provinceIndex = provinceIndex
                this@AddAddressActivity.cityIndex = cityIndex
                this@AddAddressActivity.areaIndex = areaIndex
                // Saves the picked id for the next submit. The address text shown in tvArea is
                // what confirm later checks as the area.
                areaId = id
                binding.tvArea.setText(address)
            }
        })
        fragment.show(supportFragmentManager, "address")
    }
}
