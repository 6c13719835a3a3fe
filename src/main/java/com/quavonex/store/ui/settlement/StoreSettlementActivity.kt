/*
 * Opens the checkout screen in one of three modes: direct goods, cart, or buying a past order
 * again. Each companion starter packs its own extras. onCreate reads them all back, turns
 * non-positive ids and counts into null, and writes them to the view model obtained through
 * getViewModel. It then places StoreSettlementFragment in fragmentContainer with the virtual-goods
 * flag.
 */
package com.quavonex.store.ui.settlement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.quavonex.store.BaseActivity
import com.quavonex.store.R

class StoreSettlementActivity : BaseActivity() {
    
    companion object {
        @JvmStatic
        fun start(context: Context,goodsId: Int,goodsCount: Int,isVirtualGoods:Boolean) {
            var intent = Intent(context, StoreSettlementActivity::class.java)
            intent.putExtra("goods_id", goodsId)
            intent.putExtra("goods_count", goodsCount)
            intent.putExtra("is_virtual_goods", isVirtualGoods)
            // Direct checkout marks settlement_type 1, cart marks 4, and purchaseAgain sets none.
            intent.putExtra("settlement_type", 1)
            
            context.startActivity(intent)
        }

        @JvmStatic
        fun cart(context: Context,cartParams:String,launcher: ActivityResultLauncher<Intent>?=null) {
            var intent = Intent(context, StoreSettlementActivity::class.java)
            intent.putExtra("cart_params", cartParams)
            intent.putExtra("settlement_type", 4)
            // Without a launcher, the caller receives no result from checkout.
            if(launcher == null) {
                context.startActivity(intent)
            }else{
                launcher.launch(intent)
            }
        }

        @JvmStatic
        fun purchaseAgain(context: Context,orderId: Int,isVirtualGoods: Boolean,launcher:ActivityResultLauncher<Intent>) {
            val intent  = Intent(context, StoreSettlementActivity::class.java)
            intent.putExtra("is_virtual_goods", isVirtualGoods)
            intent.putExtra("order_id", orderId)
            // This mode always goes through the launcher, so the caller can react to the result.
            launcher.launch(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val isVirtualGoods = intent.getBooleanExtra("is_virtual_goods", false)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_settlement)
        
        // 获取传入的参数
        val goodsId = intent.getIntExtra("goods_id", 0).let {
            if (it > 0) it else null
        }

        val goodsCount = intent.getIntExtra("goods_count", 0).let {
            if (it > 0) it else null
        }

        val cartParams = intent.getStringExtra("cart_params")
        
        // 解析ID参数
        val parsedGoodsId = goodsId
        // Only purchaseAgain supplies order_id, so in the other modes this stays null.
        val oldOrderId = intent.getIntExtra("order_id", 0).let {
            if (it > 0) it else null
        }
        
        // 设置ViewModel数据
        val viewModel = getViewModel(StoreSettlementViewModel::class.java)
        viewModel.goodsId = parsedGoodsId
        viewModel.goodsCount = goodsCount
        viewModel.cartParams = cartParams
        viewModel.oldOrderId = oldOrderId

        supportFragmentManager.beginTransaction().apply {
            // replace runs on every onCreate, including recreation, so a restored fragment is
            // swapped for a fresh instance built from the intent's virtual-goods flag.
            replace(R.id.fragmentContainer, StoreSettlementFragment.newInstance(isVirtualGoods))
            commit()
        }
    }
}
