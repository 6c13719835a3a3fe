/*
 * Shows a bottom dialog that lists subjects, lets the user pick one and hands that choice, or
 * null, to onConfirm. The caller fills the list through setList before the view exists, and
 * onViewCreated then wires the RecyclerView and gives the stored list to the adapter. Selection is
 * kept in each item's isSelected flag. onItemClick toggles that flag and clears any other selected
 * item, and confirm reads the flags back.
 */
package com.quavonex.homework.ui

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.quavonex.common.BaseDialogFragment
import com.quavonex.homework.R
import com.quavonex.homework.databinding.BottomSheetSelectHomeworkSubjectBinding
import com.quavonex.homework.network.HomeworkSubject

class BottomSheetSelectSubject : BaseDialogFragment() {
    private lateinit var binding: BottomSheetSelectHomeworkSubjectBinding
    private val subjectList = ArrayList<HomeworkSubject>()
    private val adapter = HomeworkSubjectAdapter()
    /**
     * Called on confirm with the selected subject, or null if none is selected.
     */
    var onConfirm: ((HomeworkSubject?) -> Unit)? = null

    /**
     * Replaces the stored items; the adapter receives them only in onViewCreated.
     */
    fun setList(list: List<HomeworkSubject>) {
        subjectList.clear()
        subjectList.addAll(list)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetSelectHomeworkSubjectBinding.inflate(inflater)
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
        // With animations off, the notifyItemChanged calls in onItemClick redraw rows without a
        // change animation.
        binding.recyclerView.itemAnimator = null
        adapter.setOnItemClickListener { _, _, position ->
            onItemClick(position)
        }
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener {
            dismiss()
        }
        throttleClick(binding.btnConfirm) {
            confirm()
        }
    }

    /**
     * Example: with row 2 selected, tapping row 0 clears row 2, redraws it, then selects and
     * redraws row 0; tapping row 0 again only clears it, so nothing is selected.
     */
    private fun onItemClick(position: Int) {
        val data = adapter.getItem(position)
        if (!data.isSelected) {
            // only one subject can be selected at a time
            val data = adapter.data.find { it.isSelected }
            if (data != null) {
                data.isSelected = false
                val itemPosition = adapter.getItemPosition(data)
                adapter.notifyItemChanged(itemPosition)
            }
        }
        data.isSelected = !data.isSelected
        adapter.notifyItemChanged(position)
    }

    private fun confirm() {
        // Passes null when no row is selected; the dialog closes after the callback returns.
        onConfirm?.invoke(adapter.data.find { it.isSelected })
        dismiss()
    }

    companion object {
        @JvmStatic
        fun newInstance(): BottomSheetSelectSubject {
            val dialog = BottomSheetSelectSubject()
            dialog.setStyle(STYLE_NORMAL, R.style.BottomSheetFragmentTheme)
            return dialog
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.let {
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Window sizing waits for onStart, when the dialog window exists: full width, half the
            // screen height (a 2000 px screen gives 1000 px), docked at the bottom, on a
            // transparent background.
            params.height = (ScreenUtils.getScreenHeight() * 0.5).toInt()
            params.gravity = Gravity.BOTTOM
            it.attributes = params
            it.setBackgroundDrawable(ColorDrawable(0x00000000))
        }
    }
}
