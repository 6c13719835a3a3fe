/*
 * Presents a half-screen bottom sheet where the user toggles subjects in a list and gets the
 * selected ones back through onConfirm. newInstance stores isRequired in the arguments and
 * onCreate reads it back. The list given to setList is handed to the adapter when the view is
 * created, so setList must be called first. Taps flip isSelected on adapter items, capped at two,
 * and confirm sends the selected items from adapter.data in list order before dismissing.
 */
package com.quavonex.common.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ScreenUtils
import com.quavonex.common.BaseDialogFragment
import com.quavonex.common.R
import com.quavonex.common.databinding.BottomSheetSelectSubjectBinding
import com.quavonex.common.network.model.SubjectItem
import kotlin.jvm.JvmStatic

class BottomSheetSelectSubject : BaseDialogFragment() {

    private lateinit var binding: BottomSheetSelectSubjectBinding
    private val adapter = SubjectAdapter()
    private val subjectList = ArrayList<SubjectItem>()
    /**
     * Defaults to true and stays true when arguments are missing, because of the safe call in
     * onCreate.
     */
    private var isRequired = true
    var onConfirm: ((List<SubjectItem>) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getBoolean("is_required", isRequired)?.let {
            isRequired = it
        }
    }

    /**
     * Copies into subjectList; it only changes the shown list if called before onViewCreated.
     */
    fun setList(list: List<SubjectItem>) {
        subjectList.clear()
        subjectList.addAll(list)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetSelectSubjectBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()
        setListener()
        adapter.setList(subjectList)
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        // With no item animator, notifyItemChanged redraws the toggled row without the default
        // change animation.
        binding.recyclerView.itemAnimator = null
        adapter.setOnItemClickListener { _, _, position ->
            onItemClick(position)
        }
    }

    private fun setListener() {
        // Back closes the sheet without calling onConfirm.
        binding.ivBack.setOnClickListener { dismiss() }
        binding.btnConfirm.throttleClick {
            // When isRequired is set, confirming needs at least one selected subject. Otherwise a toast is shown and
            // onConfirm is not called.
            val isSelected = adapter.data.firstOrNull { it.isSelected }
            if (isRequired && isSelected == null) {
                showToast("请至少选择一个科目")
                return@throttleClick
            }
            confirm()
        }
    }

    private fun onItemClick(position: Int) {
        val item = adapter.getItem(position)
        // 如果选择数已经到2个，不再选择其他科目
        if (!item.isSelected && adapter.data.count { it.isSelected } >= 2) {
            showToast("最多只能选择2个科目")
            return
        }
        item.isSelected = !item.isSelected
        adapter.notifyItemChanged(position)
    }

    private fun confirm() {
        // When isRequired is false and nothing is selected, this passes an empty list.
        onConfirm?.invoke(adapter.data.filter { it.isSelected })
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.attributes = window.attributes.apply {
                width = MATCH_PARENT
                // For example, a 2400 px tall screen gives a 1200 px sheet; toInt drops any
                // fraction.
                height = (ScreenUtils.getScreenHeight() * 0.5).toInt()
                gravity = Gravity.BOTTOM
            }
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(isRequired: Boolean = true): BottomSheetSelectSubject {
            val fragment = BottomSheetSelectSubject()
            fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetFragmentTheme)
            fragment.arguments = Bundle().apply {
                putBoolean("is_required", isRequired)
            }
            return fragment
        }
    }
}
