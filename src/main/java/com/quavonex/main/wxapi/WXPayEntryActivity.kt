/*
 * Receives WeChat's callback intent, whether it starts the activity or reaches an existing one,
 * and hands it to handleIntent with this activity as handler, which then closes after the
 * response.
 */
package com.quavonex.main.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.quavonex.common.app.Initiator
import com.quavonex.common.util.EventUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付结果回调: 微信在支付完成后打开 <应用包名>.wxapi.WXPayEntryActivity.
 * 只有微信返回支付成功 (errCode 0) 才发出 event_wechat_pay_success, 由支付页 (StorePaymentActivity,
 * PaymentActivity) 接收; 取消或失败时只关闭本页, 订单仍为未支付.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, Initiator.WX_APP_ID)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent() on the newest delivery before it is handled.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    /**
     * Requests from WeChat are not acted on.
     */
    override fun onReq(req: BaseReq) {
    }

    /**
     * The type check ignores responses other than payment; every response, paid or not, finishes
     * the activity.
     */
    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventUtils.postEvent(EventUtils.EVENT_WECHAT_PAY_SUCCESS)
        }
        finish()
    }
}
