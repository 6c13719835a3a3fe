/*
 * Shows a bottom-sheet list of class groups where one can be picked, and hands the picked
 * ClassGroup to onConfirm. The host fills the list with setList before the view is created;
 * onViewCreated then passes it to GroupAdapter. onItemClick keeps at most one row selected by
 * clearing the previous pick before marking the tapped row. The confirm button will not close the
 * dialog until a row is selected.
 */
package com.quavonex.teacher.ui.homework.publish

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.quavonex.common.BaseDialogFragment
import com.quavonex.teacher.R
import com.quavonex.teacher.databinding.DialogSelectClassGroupBinding
import com.quavonex.teacher.network.model.ClassGroup

class DialogSelectClassGroup : BaseDialogFragment() {
    private lateinit var binding: DialogSelectClassGroupBinding
    var onConfirm: ((ClassGroup) -> Unit)? = null
    /**
     * Holds the group objects as given; the selection is stored in their isSelected flags, so a
     * pick made here stays on those objects.
     */
    private val groupList = arrayListOf<ClassGroup>()
    fun setList(list: List<ClassGroup>) {
        groupList.clear()
        groupList.addAll(list)
    }

    private val adapter: GroupAdapter = GroupAdapter()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSelectClassGroupBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        setListener()
        adapter.setList(groupList)
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
        adapter.setOnItemClickListener { _, _, position ->
            onItemClick(position)
        }
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener {
            dismiss()
        }
        binding.btnConfirm.throttleClick {
            val select = adapter.data.firstOrNull {
                it.isSelected
            }
            // When nothing is chosen, a toast asks for a choice and the dialog stays open.
            if(select == null){
                showToast("请选择一个科目")
                return@throttleClick
            }
            confirm()
        }
    }

    private fun onItemClick(position: Int) {
        val item = adapter.getItem(position)
        // Tapping the row that is already selected does nothing, so a selection cannot be cleared
        // by tapping it.
        if(item.isSelected){
            return
        }
        // Clears the previous pick and redraws only its row; for example, with rows 0 to 3 and row
        // 1 selected, tapping row 3 refreshes rows 1 and 3.
        adapter.data.firstOrNull {
            it.isSelected
        }?.let {
            it.isSelected = false
            adapter.notifyItemChanged(adapter.getItemPosition(it))
        }

        // The early return above means the flag was false, so this always sets it to true.
        item.isSelected = !item.isSelected
        adapter.notifyItemChanged(position)
    }



    private fun confirm() {
        val select = adapter.data.firstOrNull {
            it.isSelected
        } ?: return
        onConfirm?.invoke(select)
        dismiss()
    }
    override fun onStart() {
        super.onStart()
        // Same window setup as the student dialog: full width, half the screen height, pinned to
        // the bottom, with a transparent background.
        dialog?.window?.apply {
            val attr = this.attributes
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT
            attr.height = (ScreenUtils.getScreenHeight() * 0.5).toInt()
            attr.gravity = Gravity.BOTTOM
            this.attributes = attr

            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    companion object {

        @JvmStatic
        fun newInstance() = DialogSelectClassGroup().apply {
            setStyle(STYLE_NORMAL, R.style.BottomSheetFragmentTheme)
            arguments = Bundle().apply {
            }
        }
    }
}
