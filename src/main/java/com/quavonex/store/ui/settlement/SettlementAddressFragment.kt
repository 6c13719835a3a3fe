/*
 * Shows the delivery address chosen for checkout and reports each change to a listener. On view
 * creation it wires two throttled taps, one opening the add-address screen and one opening the
 * address list, through a single result launcher, and then loads the address list. The launcher
 * callback either shows a returned address or reloads. loadData fetches the list on the IO
 * dispatcher, picks one address and passes it to showAddressInfo on the main thread.
 * showAddressInfo records addressId, notifies onAddressChange and switches between the filled and
 * empty layouts, and addressId is the state that both the list screen and reloads read.
 */
package com.quavonex.store.ui.settlement

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.quavonex.common.BaseFragment
import com.quavonex.common.getResponseData
import com.quavonex.store.databinding.FragmentSettlementAddressBinding
import com.quavonex.store.network.Network
import com.quavonex.store.network.model.AddressInfo
import com.quavonex.store.ui.address.add.AddAddressActivity
import com.quavonex.store.ui.address.list.AddressListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 结算地址Fragment
 *
 */
class SettlementAddressFragment : BaseFragment() {
    
    /**
     * Invoked with every address shown, including null when none is available, so the host can
     * track the selection; assign it before onViewCreated runs loadData to receive the first
     * result.
     */
    var onAddressChange: ((addressInfo: AddressInfo?) -> Unit)? = null


    private lateinit var binding: FragmentSettlementAddressBinding

    /**
     * Id of the address on screen. It is passed to the list screen as the current choice and
     * preferred by loadData on reload, and it stays null until an address is shown.
     */
    private var addressId: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettlementAddressBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        throttleClick(binding.tvAddAddress) {
            AddAddressActivity.start(requireContext(),addressLauncher)
        }
        throttleClick(binding.addressLayout) {
            AddressListActivity.start(requireContext(),addressLauncher,addressId)
        }
        loadData()
    }

    /**
     * Registered in a property initializer so registration happens while the fragment is
     * constructed, before it starts, as the Activity Result API requires. The add and list screens
     * both report back through it.
     */
    private val addressLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        if(it.resultCode == Activity.RESULT_OK){
            // The cast is to a nullable type, so a missing extra shows the empty state instead of
            // throwing.
            showAddressInfo(it.data?.getSerializableExtra("address_info") as AddressInfo?)
        }
        if (it.resultCode == AddressListActivity.RESULT_DELETE){
            // Missing data falls back to -1. The screen reloads only when the deleted id is the
            // one shown: showing 7 and deleting 7 reloads, while deleting 3 does nothing.
            val del = it.data?.getIntExtra("address_id",-1) ?: -1
            if (addressId != null && del == addressId){
                loadData()
            }
        }
        // Result RESULT_MODIFY always reloads and keeps the current id, falling back to the default or
        // first address if it is gone.
        if(it.resultCode == AddressListActivity.RESULT_MODIFY){
            loadData()
        }
    }

    fun showAddressInfo(addressInfo: AddressInfo?){
        // The id is stored before the callback runs, so the listener and later reloads already see
        // the new selection.
        addressId = addressInfo?.id
        // 通知地址选择变化
        onAddressChange?.invoke(addressInfo)

        if(addressInfo != null) {

            binding.ivLocation.visibility = View.VISIBLE
            binding.tvUserInfo.visibility = View.VISIBLE

            val userInfo = addressInfo.run {
                val str = buildString {
                    //姓名加粗
                    append(name)
                    append(" ")
                    append(mobile)
                }

                // The bold span covers only indices 0 until name.length. For a name "Li", only
                // "Li" is bold, and the space and mobile number stay plain.
                val span = SpannableStringBuilder(str).apply {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        name.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                span
            }

            binding.tvUserInfo.text = userInfo

            binding.tvAddress.visibility = View.VISIBLE
            binding.tvAddress.text = addressInfo?.let { "${it.area}${it.detail}"}
            binding.arrow.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps each view's space, so the layout does not shift
            // between the two states.
            binding.tvAddAddress.visibility = View.INVISIBLE
        }else{
            binding.ivLocation.visibility = View.INVISIBLE
            binding.tvUserInfo.visibility = View.INVISIBLE
            binding.tvAddress.visibility = View.INVISIBLE
            binding.arrow.visibility = View.INVISIBLE
            binding.tvAddAddress.visibility = View.VISIBLE
        }
    }

    override fun loadData() {
        try {
            lifecycleScope.launch(Dispatchers.IO) {
                val list = getResponseData {
                    Network.storeApi.getAddressList()
                }
                // 优先使用当前选中的地址ID，其次使用默认地址，最后使用第一个地址
                val addressInfo = if (addressId != null) {
                    // With addressId 5 and list [3, 8 default], 5 is gone, so the default 8 is
                    // chosen; with no default, 3 is chosen. A null list yields null and the empty
                    // state.
                    list?.find { it.id == addressId } ?: list?.find { it.isDefaultAddress } ?: list?.firstOrNull()
                } else {
                    list?.find { it.isDefaultAddress } ?: list?.firstOrNull()
                }
                // Views may be touched only on the main thread, so the result switches back from
                // IO before it is displayed.
                withContext(Dispatchers.Main) {
                    showAddressInfo(addressInfo)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    companion object {
        @JvmStatic
        fun newInstance() = SettlementAddressFragment().apply {
            arguments = Bundle()
        }
    }

}
