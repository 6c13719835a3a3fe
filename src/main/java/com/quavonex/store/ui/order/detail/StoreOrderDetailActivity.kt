/*
 * Shows one order's details. The order ID comes from the launch Intent and is passed to the view
 * model's load. When the view model's data emits, the loading indicator is hidden and a fragment
 * chosen by the order's type is hosted. start builds the Intent and launches it through a result
 * launcher when one is given, otherwise starts it plainly.
 */
package com.quavonex.store.ui.order.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.quavonex.store.BaseActivity
import com.quavonex.store.R
import com.quavonex.store.network.model.OrderDetail

class StoreOrderDetailActivity : BaseActivity() {

    // 订单ID
    private var orderId: Int = 0

    // 界面状态ViewModel
    private lateinit var viewModel: StoreOrderViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // If the extra is missing, the field's default of 0 is kept; the ID is set before
        // super.onCreate runs.
        orderId = intent.getIntExtra("order_id", orderId)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_order_detail)
        // bindViewModel must come before loadData, since loadData uses the lateinit viewModel that
        // it assigns.
        bindViewModel()
        loadData()
    }

    /**
     * 绑定ViewModel
     */
    private fun bindViewModel() {
        viewModel = getViewModel(StoreOrderViewModel::class.java)
        observeMsg(viewModel.message)
        observe(viewModel.data) { detail ->
            hideLoading()
            showFragment(detail)
        }
    }

    /**
     * 根据订单状态显示不同的Fragment
     */
    private fun showFragment(detail: OrderDetail?) {
        // A null detail leaves the screen as it is, with the loading indicator already hidden.
        if (detail == null) return

        // replace swaps out any earlier fragment, so a repeated emission shows only the latest
        // detail.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragmentContainer, StoreOrderDetailFragment.newInstance(detail))
                .commit()
    }

    /**
     * 加载订单详情
     */
    override fun loadData() {
        showLoading()
        viewModel.loadData(orderId)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, orderId: Int, launcher: ActivityResultLauncher<Intent>? = null) {
            val intent = Intent(context, StoreOrderDetailActivity::class.java)
            intent.putExtra("order_id", orderId)
            // With a launcher, the caller receives the RESULT_OK that the fragments set on
            // success.
            if (launcher != null) {
                launcher.launch(intent)
            } else {
                context.startActivity(intent)
            }
        }
    }
}
