/*
 * Shows a bottom dialog of exam subjects grouped under header rows, where the user toggles child
 * subjects and confirms. The host fills the list with setList before the view is built, and
 * initRecyclerView hands it to the adapter. Item clicks toggle selection and keep every selected
 * item under a single parent. Confirming builds a label from the parent and the first selected
 * subject, passes it with the sorted ids to onConfirm, then dismisses.
 */
package com.quavonex.main.ui.test.combine

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.quavonex.common.BaseDialogFragment
import com.quavonex.main.R
import com.quavonex.main.databinding.BottomSheetSelectTestSubjectBinding
import com.quavonex.main.network.model.ExamSubject

class BottomSheetSelectTestSubject : BaseDialogFragment() {
    private val subjectList = ArrayList<ExamSubject>()
    private lateinit var binding: BottomSheetSelectTestSubjectBinding
    /**
     * Receives the display label and the ids of the selected subjects in ascending order; an empty
     * id list means nothing was picked.
     */
    var onConfirm: ((String, List<Int>) -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    /**
     * Replaces the backing list, which initRecyclerView loads into the adapter, so it is meant to
     * be called before the view is created.
     */
    fun setList(list: List<ExamSubject>) {
        subjectList.clear()
        subjectList.addAll(list)
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            BottomSheetSelectTestSubject().apply {
                setStyle(STYLE_NORMAL, R.style.BottomSheetFragmentTheme)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetSelectTestSubjectBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        throttleFirstClick(binding.ivBack) {
            dismiss()
        }
        throttleClick(binding.btnConfirm) {
            // Sorting by id makes the lowest selected id the one that names the label; all
            // selected items share one parent because of the click rule in initRecyclerView.
            val list = subjectAdapter.data.filter { it.isSelected }.sortedBy { it.id }
            var name = ""
            val selectedBigSubject = list.firstOrNull()
            if (selectedBigSubject != null) {
                // Label the selection with the name of its parent subject
                val item = subjectAdapter.data.firstOrNull { it.id == selectedBigSubject.parentId }
                name = (item?.name ?: "")
            }
            // With parent P and selected A (id 3) and B (id 7) the label is P-A...; with only A it
            // is P-A; with none it is the fixed label below; an unknown parent leaves a leading
            // hyphen.
            val subject = if (list.isEmpty()) {
                "全部科目"
            } else {
                if (list.size > 1) {
                    name + "-" + list.first().name + "..."
                } else {
                    name + "-" + list.first().name
                }
            }
            onConfirm?.invoke(subject, list.map { it.id })
            dismiss()
        }
    }

    private lateinit var subjectAdapter: ExamSubjectAdapter
    private fun initRecyclerView() {
        subjectAdapter = ExamSubjectAdapter()
        binding.projectRecyclerView.adapter = subjectAdapter
        binding.projectRecyclerView.itemAnimator = null
        subjectAdapter.setOnItemClickListener { adapter, view, position ->
            val item = subjectAdapter.getItem(position)
            // Header rows only group subjects and are never toggled.
            if (item.isHeader) return@setOnItemClickListener
            else {
                item.isSelected = !item.isSelected
                if (item.isSelected) {
                    // Only subjects under one parent may be selected at a time
                    subjectAdapter.data.filter { it.isSelected && it.parentId != item.parentId }.forEach {
                        it.isSelected = false
                        subjectAdapter.notifyItemChanged(subjectAdapter.getItemPosition(it))
                    }
                }
                subjectAdapter.notifyItemChanged(position)
            }
        }
        subjectAdapter.setList(subjectList)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Half the screen height, e.g. a 2000 px screen gives a 1000 px sheet, anchored to the
            // bottom at full width.
            params.height = (ScreenUtils.getScreenHeight() * 0.5).toInt()
            params.gravity = Gravity.BOTTOM
            window.attributes = params
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
