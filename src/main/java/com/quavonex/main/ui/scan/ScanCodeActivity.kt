/*
 * Runs a barcode scanning screen on top of CaptureActivity, with the mode read from the "type"
 * extra in onCreate. In class mode it pulls a course group code from a URL query or a JSON payload
 * and sends it to the join API. It then returns RESULT_SUCCESS, or RESULT_FAIL with a "msg" extra,
 * to the caller. In textbook mode it pulls a redeem code and opens the exchange screen. Any other
 * mode falls back to the base CaptureActivity handling.
 */
package com.quavonex.main.ui.scan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.zxing.Result
import com.king.zxing.CaptureActivity
import com.quavonex.common.getResponseData
import com.quavonex.main.network.Network
import com.quavonex.main.ui.exchange.ExchangeTextbookActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Route(path = "/main/scan")
class ScanCodeActivity : CaptureActivity() {

    companion object {
        /**
         * TYPE_CLASS and TYPE_TEXTBOOK are the only type values that onScanResultCallback handles
         * itself.
         */
        const val TYPE_CLASS = 1
        const val TYPE_TEXTBOOK = 2

        @JvmStatic
        fun start(context: Context, type: Int = 0) {
            val intent = Intent(context, ScanCodeActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }

        /**
         * 成功结果
         */
        const val RESULT_SUCCESS = 678

        /**
         * 失败结果
         */
        const val RESULT_FAIL = 56
    }

    /**
     * Stays 0 until onCreate reads the extra.
     */
    private var type = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = intent.getIntExtra("type", 0)
        Log.d("ccc", "ScanCodeActivity.onCreate: type = $type")
    }

    override fun onScanResultCallback(result: Result?): Boolean {
        com.quavonex.common.util.Log.d("ccc", "ScanCodeActivity.onScanResultCallback: result = $result")
        // Returning false for a null result leaves scanning to continue.
        if (result == null) return false
        if (type == TYPE_CLASS) {
            if (result.text.contains("?codeType=userClass")) {
                // For example, "a?codeType=userClass&uniCode=AB12&v=1" gives "AB12&v=1" after
                // substringAfter, then "AB12". Without "uniCode=", the default "" makes the code
                // empty.
                val uniCode = result.text.substringAfter("uniCode=", "")
                    .split("&").first().split("=").last()
                if (uniCode.isEmpty()) {
                    val intent = Intent()
                    intent.putExtra("msg", "未识别到课程组码")
                    setResult(RESULT_FAIL, intent)
                    finish()
                } else {
                    joinClass(uniCode)
                }
            } else {
                try {
                    // Text that is not a JSON object of strings makes this throw, and the catch
                    // then reports the same failure as a missing code.
                    val map =
                        Gson().fromJson<Map<String, String>>(
                            result.text,
                            object : TypeToken<Map<String, String>>() {}.type
                        )
                    if (map["codeType"] == "userClass" && !map["uniCode"].isNullOrEmpty()) {
                        joinClass(map["uniCode"])
                    } else {
                        val intent = Intent()
                        intent.putExtra("msg", "未识别到课程组码")
                        setResult(RESULT_FAIL, intent)
                        finish()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    val intent = Intent()
                    intent.putExtra("msg", "未识别到课程组码")
                    setResult(RESULT_FAIL, intent)
                    finish()
                }
            }
            // Stops analysis of further frames so a single scan is handled only once. Returning
            // true marks the result as consumed.
            cameraScan.setAnalyzeImage(false)
            return true
        }
        if (type == TYPE_TEXTBOOK) {
            // Matching "?redeemCode" guarantees a '?' exists, so the lastIndexOf below is never
            // -1.
            if (result.text.contains("?redeemCode")) {
                val uniCode = try {
                    val str =
                        result.text.substring(result.text.lastIndexOf("?"))
                    // For example, "?redeemCode=XY9&t=2" keeps "?redeemCode=XY9", and the last
                    // '='-split part "XY9" becomes the code.
                    val redeemCode = str.split("&").firstOrNull { it.contains("redeemCode") }
                    redeemCode?.split("=")?.last() ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                if (uniCode.isEmpty()) {
                    val intent = Intent()
                    intent.putExtra("msg", "未识别到教材码")
                    setResult(RESULT_FAIL, intent)
                    finish()
                } else {
                    jumpToExchange(uniCode)
                }
            } else if (result.text.contains("{") && result.text.contains("}")) {
                try {
                    val map =
                        Gson().fromJson<Map<String, String>>(
                            result.text,
                            object : TypeToken<Map<String, String>>() {}.type
                        )
                    if (map["codeType"] == "study" && !map["uniCode"].isNullOrEmpty()) {
                        jumpToExchange(map["uniCode"])
                    } else {
                        val intent = Intent()
                        intent.putExtra("msg", "未识别到教材码")
                        setResult(RESULT_FAIL, intent)
                        finish()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Text with neither a redeem query nor braces is passed on whole as the redeem
                // code.
                jumpToExchange(result.text)
            }
            cameraScan.setAnalyzeImage(false)
            return true
        }
        // Only types other than TYPE_CLASS and TYPE_TEXTBOOK reach the base class callback.
        return super.onScanResultCallback(result)
    }

    /**
     * 跳转到兑换教材
     * @param redeemCode String?
     */
    private fun jumpToExchange(redeemCode: String?) {
        // A null code returns without finishing, so the scanner stays open.
        if (redeemCode == null) return
        ExchangeTextbookActivity.start(this, redeemCode)
        finish()
    }

    /**
     * 加入班级
     */
    private fun joinClass(code: String?) {
        if (code == null) return
        // The request runs on the IO dispatcher in lifecycleScope, so it is tied to this
        // activity's lifecycle.
        lifecycleScope.launch(Dispatchers.IO) {

            // onFail forwards the message as the "msg" extra with RESULT_FAIL. onSuccess sets
            // RESULT_SUCCESS with no data. Both paths then close the screen.
            getResponseData(
                onFail = { _, message ->
                    val intent = Intent()
                    intent.putExtra("msg", message)
                    setResult(RESULT_FAIL, intent)
                    finish()
                },
                onSuccess = {
                    setResult(RESULT_SUCCESS)
                    finish()
                }
            ) {
                Network.appApi.joinClass(code)
            }
        }
    }
}
