/*
 * Asks the user to enter a name under a school label and, on confirm, sends it as a profile update
 * before closing. The school text travels from newInstance through the fragment arguments into
 * onCreate, so the dialog must be built with newInstance for the label to show. Confirm trims the
 * input and shows a toast when it is empty. Otherwise it calls setName, which posts the request
 * off the main thread. onConfirm fires only after a success, and a failure keeps the dialog open
 * and shows the returned message.
 */
package com.quavonex.match.ui.info

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.quavonex.common.BaseDialogFragment
import com.quavonex.common.addBlankFilter
import com.quavonex.common.network.ResultObserver
import com.quavonex.match.databinding.DialogConfirmInfoBinding
import com.quavonex.match.network.Network
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DialogConfirmInfo : BaseDialogFragment() {
    private lateinit var binding: DialogConfirmInfoBinding

    /**
     * Stays empty when there are no arguments or no school_name key, so the label shows blank
     * instead of failing.
     */
    private var schoolName: String = ""

    /**
     * Set by the caller after creation and not kept in arguments, so it is null again if the
     * system recreates the fragment.
     */
    var onConfirm: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            schoolName = it.getString("school_name") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogConfirmInfoBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.tvSchool.text = schoolName
        binding.etInput.addBlankFilter()
        binding.btnConfirm.throttleClick {
            // Because of the trim, input made only of spaces counts as empty and is never sent.
            val name = binding.etInput.text.toString().trim()
            if (name.isEmpty()) {
                showToast("请输入姓名")
            } else {
                setName(name)
            }
        }
    }

    private fun setName(name: String) {
        showLoading()
        // The body is a map with a single name field. The call runs on the io scheduler and
        // results arrive on the main thread, so the callbacks can touch views.
        Network.matchApi.updateMyProfile(
            mapOf("name" to name)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<Any>() {
                override fun onSuccess(data: Any?) {
                    hideLoading()
                    // Dismiss runs before the callback, so onConfirm runs while this dialog is
                    // already closing.
                    dismiss()
                    onConfirm?.invoke()
                }

                override fun onFail(msg: String) {
                    hideLoading()
                    showToast(msg)
                }
            })
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // The width is the screen width less 96dp, leaving 48dp on each side; a 1080px screen
            // at density 3 gives 1080 - 288 = 792px.
            val width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(96f)
            val params = attributes
            params.width = width
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = params
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(schoolName: String): DialogConfirmInfo {
            return DialogConfirmInfo().apply {
                // Back press and outside taps do not close it. Only Cancel or a successful update
                // does.
                isCancelable = false
                arguments = Bundle().apply {
                    putString("school_name", schoolName)
                }
            }
        }
    }
}
