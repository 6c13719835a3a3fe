/*
 * Shows a full-screen dialog with a transparent background that loads one image by URL into a
 * photo view and closes when tapped. newInstance puts the URL in the arguments bundle under "url",
 * so it survives fragment recreation. onCreate reads it back, and onViewCreated loads it through
 * GlideManager.buildUrl with Glide's ALL disk cache strategy.
 */
package com.quavonex.edu.questionbank.question.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quavonex.common.BaseDialogFragment
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.edu.questionbank.databinding.DialogPreviewImageBinding

class DialogPreviewImage : BaseDialogFragment() {
    private lateinit var binding: DialogPreviewImageBinding
    private var url = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the "url" key is missing, the empty default is kept.
            url = it.getString("url", url)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogPreviewImageBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Glide.with(requireContext())
            .load(GlideManager.buildUrl(url))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.photoView)
        // A tap anywhere on the image closes the dialog.
        binding.photoView.setOnViewTapListener { view, x, y ->
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The size is set in onStart, when the dialog's window exists. Matching the parent in both
        // directions and using a transparent background lets the photo fill the screen without the
        // default dialog frame.
        dialog?.window?.let { window ->
            val param = window.attributes//获得window窗口的属性
            param.width = WindowManager.LayoutParams.MATCH_PARENT//设置窗口的宽度充满全屏
            param.height = WindowManager.LayoutParams.MATCH_PARENT//设置窗口的高度充满全屏
            window.attributes = param
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(url: String): DialogPreviewImage = DialogPreviewImage().apply {
            arguments = Bundle().apply {
                putString("url", url)
            }
        }
    }


}
