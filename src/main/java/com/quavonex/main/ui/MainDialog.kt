/*
 * A non-cancelable popup that shows either an image or an HTML page, with close, ignore and jump
 * buttons. The host sets data and the three callbacks before the view exists. onViewCreated wires
 * the buttons and renders data once. Close only calls showNext. Ignore reports the sign and then
 * calls showNext. Jump reports the sign, navigates and calls onJump instead of showNext.
 */
package com.quavonex.main.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavonex.common.BaseDialogFragment
import com.quavonex.common.util.EventUtils
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.main.databinding.MainDialogBinding
import com.quavonex.main.network.model.MainDialogData
import com.quavonex.match.ui.info.MatchInfoActivity
import com.quavonex.match.ui.words.detail.WordsMatchInfoActivity

class MainDialog : BaseDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = MainDialog().apply {
            arguments = Bundle()
            // With this set, back presses and outside taps do not dismiss the dialog, so the three
            // buttons are the only way to close it.
            isCancelable = false
        }
    }

    private lateinit var binding: MainDialogBinding

    /**
     * This is read only once, in onViewCreated, so assigning it after the view is created does not
     * change what is shown.
     */
    var data: MainDialogData? = null

    var showNext: (() -> Unit)? = null

    var onJump: (() -> Unit)? = null

    var onIgnore: ((String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MainDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListener()
        showData(data)
    }

    private fun setListener() {
        binding.ivClose.throttleFirstClick {
            showNext?.invoke()
            dismiss()
        }
        binding.tvIgnore.throttleFirstClick {
            ignore()
            showNext?.invoke()
            dismiss()
        }
        // Jump never calls showNext, so any follow-up has to come from the onJump callback.
        binding.tvJump.throttleFirstClick {
            ignore()
            jump()
            dismiss()
        }
    }

    private fun showData(data: MainDialogData?) {
        if (data == null)
            return

        // The image branch leaves the layout visibilities as they were inflated, while the text
        // branch swaps them; null content loads an empty page.
        if(data.isImage){
            GlideManager.showPopup(
                requireContext(),
                data.imageUrl,
                binding.image
            )
        }else{
            binding.imageLayout.visibility = View.GONE
            binding.textLayout.visibility = View.VISIBLE
            binding.webView.loadDataWithBaseURL(
                null,
                data.content ?: "",
                "text/html",
                "UTF-8",
                null
            )
        }

        binding.tvJump.visibility = if (data.needJump) View.VISIBLE else View.GONE
    }

    private fun ignore() {
        // Missing data or a null sign reports an empty string.
        onIgnore?.invoke(data?.sign?:"")
    }

    private fun jump() {
        // The flags are checked independently, so one tap can start several navigations; matchType
        // 1 opens MatchInfoActivity and any other value opens the words variant.
        data?.apply {
            if (jumpCourseDetail) ActivityJumpUtil.jumpToCourseDetail(courseId)
            if (jumpTest) EventUtils.postEvent(testItemId, "EVENT_SWITCH_TEST")
            if(jumpMatchInfo){
                when(matchType){
                    1 -> {
                        MatchInfoActivity.start(requireContext(),matchId)
                    }
                    else -> {
                        WordsMatchInfoActivity.start(requireContext(),matchId)
                    }
                }
            }
            if (jumpMine) EventUtils.postEvent(EVENT_SWITCH_MINE)
        }
        onJump?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // This runs after super.onStart so the window exists, then widens it to full width with a
        // transparent background.
        dialog?.window?.let {
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = params
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
