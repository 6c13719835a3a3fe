/*
 * Shows one knowledge area, picked by the id and title extras, with three practice entries that
 * need a purchase first. onCreate reads the extras, builds the view, wires the clicks and calls
 * loadData, which also runs again after the textbook-exchange event and after a successful
 * settlement result. loadData starts the modify-state request and a coroutine that fetches the
 * area info and then the purchase authority. Those background results write hasPurchased and
 * isModifyEnable, which the click handlers read. Until the authority check succeeds, every entry
 * opens the purchase dialog.
 */
package com.quavonex.main.ui.basic

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.quavonex.common.BaseActivity
import com.quavonex.common.getResponseData
import com.quavonex.common.network.BaseNetwork
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.network.model.ModifyState
import com.quavonex.common.util.EventUtils
import com.quavonex.course.network.model.AuthorityBean
import com.quavonex.course.ui.detail.PurchaseDialogFragment
import com.quavonex.main.databinding.ActivityBasicKnowledgeBinding
import com.quavonex.main.network.Network
import com.quavonex.main.network.model.BasicInfo
import com.quavonex.main.ui.ActivityJumpUtil
import com.quavonex.main.ui.test.combine.knowledge.KnowledgeCombineActivity
import com.quavonex.main.ui.test.practice.SelectQuestionTypeActivity
import com.quavonex.main.ui.test.wrong.WrongCollectionActivity
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions

class BasicKnowledgeActivity : BaseActivity() {

    companion object {

        @JvmStatic
        fun start(context: Context, id: Int, title: String) {
            context.startActivity(
                Intent(context, BasicKnowledgeActivity::class.java)
                    .putExtra("id", id)
                    .putExtra("title", title)
            )
        }
    }

    var id = 0
    var title = ""
    lateinit var binding: ActivityBasicKnowledgeBinding
    private var isModifyEnable = false

    override fun onCreate(savedInstanceState: Bundle?) {
        id = intent.getIntExtra("id", 0)
        title = intent.getStringExtra("title") ?: ""
        // A missing or empty title extra falls back to a fixed default label, which is shown until
        // the server name arrives.
        if (title.isEmpty()) {
            title = "基础知识"
        }
        super.onCreate(savedInstanceState)
        binding = ActivityBasicKnowledgeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvTitle.text = title

        setListener()

        loadData()

        // Reloads name, count, authority and modify state whenever the exchange event fires.
        EventUtils.subscribe(this, "EVENT_EXCHANGE_TEXTBOOK_SUCCESS", object : EventUtils.Callback<Any>() {
            override fun onEvent(t: Any) {
                loadData()
            }
        })
    }

    /**
     * Starts false, so clicks made before the authority response arrives lead to purchase() rather
     * than the practice screens.
     */
    private var hasPurchased: Boolean = false

    private fun setListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.combination.throttleClick {
            // Each entry checks hasPurchased when clicked, not when the listener is set up, so a
            // later reload changes what the same button does.
            if (!hasPurchased) {
                purchase()
            } else {
                KnowledgeCombineActivity.start(this, id, isModifyEnable, title, true)
            }
        }
        binding.doExercise.throttleClick {
            if (!hasPurchased) {
                purchase()
            } else {
                SelectQuestionTypeActivity.start(this, id, isModifyEnable, true)
            }
        }
        binding.wrongCollection.throttleClick {
            if (!hasPurchased) {
                purchase()
            } else {
                WrongCollectionActivity.start(this, id, isModifyEnable, true)
            }
        }
    }

    private fun purchase() {
        // Copied first because inside apply on the fragment, a bare id would resolve to the
        // Fragment's own id property, not this activity's area id.
        val id = this.id
        PurchaseDialogFragment.newInstance().apply {
            setOnPurchase {
                // Request code 123 is the one onActivityResult waits for to reload, and 4 matches
                // the type passed to checkAuthority.
                ActivityJumpUtil.jumpToSettlement(this@BasicKnowledgeActivity, id, 4, 123)
            }
            setOnScan {
                // Without camera permission, only the explanation dialog and the permission
                // request run; the scanner is not opened, so the user has to tap scan again.
                if (!EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CAMERA)) {
                    AlertDialog.Builder(requireContext())
                        .setTitle("职学园需要相机权限")
                        .setMessage("用于扫码。如果您选择不开启，则无法使用相关功能；但不影响使用与此权限无关的功能")
                        .setNegativeButton("取消") { _, _ ->
                        }
                        .setPositiveButton("下一步") { _, _ ->
                            this@BasicKnowledgeActivity.checkPermissions(
                                Manifest.permission.CAMERA
                            ) {}
                        }
                        .show()
                } else {
                    // The dialog is dismissed before the scan route opens with type 2.
                    dismiss()
                    ARouter.getInstance().build("/main/scan")
                        .withInt("type", 2)
                        .navigation()
                }
            }
        }.show(supportFragmentManager, "dialog")
    }

    override fun loadData() {
        showLoading()
        loadModifyState()
        lifecycleScope.launch(Dispatchers.IO) {
            // A null result makes the title fall back to the intent title and the count fall back
            // to 0.
            val data = getResponseData<BasicInfo>(false) {
                Network.appApi.getKnowledgeInfo(id)
            }
            // launch without a dispatcher uses lifecycleScope's main dispatcher, so the views are
            // written on the main thread while the IO coroutine goes on to the authority call.
            lifecycleScope.launch {
                binding.tvTitle.text = data?.name ?: title
                binding.tvQuestionCount.text = (data?.questionCount ?: 0).toString()
            }
            val purchaseInfo = getResponseData<AuthorityBean> {
                Network.appApi.checkAuthority(id, 4)
            }
            // A null authority response counts as not purchased.
            hasPurchased = purchaseInfo != null && purchaseInfo.hasAuthority()
            hideLoading()
        }
    }

    private fun loadModifyState() {
        // Runs separately and is not awaited, so isModifyEnable can still be false when an entry
        // is clicked; a failed request also leaves it false.
        BaseNetwork.getInstance().baseApi.getModifyState(id, 2)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<ModifyState>() {

                override fun onSuccess(response: ModifyState?) {
                    isModifyEnable = response?.isEnable ?: false
                }

                override fun onFail(msg: String) {
                    isModifyEnable = false
                }

                override fun checkLogin(): Boolean {
                    return false
                }
            })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only when the settlement screen started from purchase() returns OK, so the new
        // authority is fetched.
        if (resultCode == Activity.RESULT_OK && requestCode == 123) {
            loadData()
        }
    }

}
