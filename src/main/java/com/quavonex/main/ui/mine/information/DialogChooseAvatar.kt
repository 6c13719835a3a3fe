/*
 * Shows a dialog of preset avatar images in which the user selects at most one and confirms it.
 * The caller may pass the current avatar URL through setOldUrl before the view is created, and the
 * matching preset then starts out selected. Tapping rows either moves the single selection or
 * toggles it off. On confirm, the chosen URL goes to onConfirm only when it differs from the old
 * one, and the dialog then closes.
 */
package com.quavonex.main.ui.mine.information

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.quavonex.common.BaseDialogFragment
import com.quavonex.main.databinding.DialogChooseAvatarBinding

class DialogChooseAvatar : BaseDialogFragment() {

    private lateinit var binding: DialogChooseAvatarBinding
    var onConfirm: ((String) -> Unit)? = null
    private var oldUrl = ""
    fun setOldUrl(url: String) {
        oldUrl = url
    }

    /**
     * The adapter is created with the fragment rather than with the view, and initRecyclerView
     * refills it on each onViewCreated.
     */
    private val adapter = AvatarAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogChooseAvatarBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()
        setListener()
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position).also { item ->
                if (!item.isSelected) {
                    // Selecting a new row first clears whichever row was selected, so at most one
                    // stays flagged.
                    adapter.data.firstOrNull { it.isSelected }?.let {
                        it.isSelected = false
                        adapter.notifyItemChanged(adapter.getItemPosition(it))
                    }
                    item.isSelected = !item.isSelected
                    adapter.notifyItemChanged(position)
                } else {
                    // Tapping the selected row deselects it, leaving nothing selected, so confirm
                    // would then show its toast.
                    item.isSelected = !item.isSelected
                    adapter.notifyItemChanged(position)
                }
            }
        }

        val list = arrayListOf(
            AvatarItem("https://cdn.sample-host.example/appAvatar/avatar4.png"),
            AvatarItem("https://cdn.sample-host.example/appAvatar/avatar3.png"),
        )
        // Preselects the preset whose URL equals oldUrl. If oldUrl is not one of these URLs,
        // nothing starts out selected.
        list.firstOrNull { it.url == oldUrl }?.let { item ->
            item.isSelected = true
        }
        adapter.setList(list)
    }

    private fun setListener() {
        binding.ivClose.throttleClick {
            dismiss()
        }
        binding.tvConfirm.throttleClick {
            confirm()
        }
    }

    private fun confirm() {
        val item = adapter.data.firstOrNull { it.isSelected }
        if (item == null) {
            showToast("请先选中一个头像")
            return
        }
        // Confirming the avatar that is already in use closes the dialog without invoking the
        // callback.
        if (item.url != oldUrl) {
            onConfirm?.invoke(item.url)
        }
        dismiss()
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.let { window ->
            window.attributes = window.attributes.apply {
                // The width leaves 48 dp on each side. On a 1080 px screen at density 3, 96 dp is
                // 288 px, which gives 792 px. The height is half the screen.
                width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(96f)
                height = (ScreenUtils.getScreenHeight() * 0.5).toInt()
            }
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): DialogChooseAvatar {
            val f = DialogChooseAvatar()
            val args = Bundle()
            // The arguments Bundle stays empty, because the old URL and the callback are passed
            // through setters instead.
            f.arguments = args
            return f
        }
    }
}
