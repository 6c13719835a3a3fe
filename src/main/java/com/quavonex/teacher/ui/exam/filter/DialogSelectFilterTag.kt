/*
 * Bottom dialog that lists ExamFilterTag items as toggleable tags and returns the selected ones
 * through onConfirm. The caller creates it with newInstance, passing the ids selected before
 * opening. It must call setTitle and setList before the view is created, because onViewCreated
 * reads both once. Taps flip isSelected on the tag objects themselves. Confirming clears the saved
 * ids so the new choice stays; any other dismissal uses those ids to restore each tag's earlier
 * isSelected.
 */
package com.quavonex.teacher.ui.exam.filter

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
import com.quavonex.common.util.StringUtil
import com.quavonex.teacher.R
import com.quavonex.teacher.databinding.DialogSelectFilterTagBinding
import com.quavonex.teacher.network.model.ExamFilterTag
import kotlin.jvm.JvmStatic

class DialogSelectFilterTag : BaseDialogFragment() {

    private lateinit var binding: DialogSelectFilterTagBinding

    /** 已选中的id */
    private var selectedTagIds: ArrayList<Int>? = null
    /**
     * Shown after the fixed prefix in the header; if it is left empty, only the prefix appears.
     */
    private var title = ""
    /**
     * Holds the caller's tag objects by reference, so onDismiss can reset their isSelected from
     * selectedTagIds.
     */
    private val list = mutableListOf<ExamFilterTag>()
    private val adapter = TagAdapter()

    /** 确定的事件 */
    var onConfirm: ((List<ExamFilterTag>) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            selectedTagIds = getIntegerArrayList(EXTRA_SELECTED_TAG_IDS)
        }
    }

    fun setTitle(text: String) {
        this.title = text
    }

    /** 设置列表 */
    fun setList(l: List<ExamFilterTag>) {
        this.list.clear()
        this.list.addAll(l)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogSelectFilterTagBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = StringUtil.format("选择$title")
        initRecyclerView()
        setListener()
        // Handed to the adapter last, after the click listener is attached; it uses whatever
        // setList stored before the view was created.
        adapter.setList(list)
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
        binding.tvConfirm.throttleClick {
            confirm()
        }
    }

    private fun onItemClick(position: Int) {
        adapter.getItem(position).apply {
            // Flips the tag in place, so anyone holding the same object sees the change even
            // before confirm.
            isSelected = !isSelected
        }
        adapter.notifyItemChanged(position)
    }

    private fun confirm() {
        // Clearing the ids first makes onDismiss skip its restore, so the toggles just made are
        // kept.
        selectedTagIds = null
        // The result follows the adapter's order, not the order of taps.
        val selectedList = adapter.data.filter { it.isSelected }
        onConfirm?.invoke(selectedList)
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This is null only after confirm. Otherwise each tag ends up selected exactly when its id
        // is in the saved list, e.g. ids [3, 5] leave tags 3 and 5 on and all others off.
        selectedTagIds?.run {
            list.forEach { tag ->
                tag.isSelected = this.contains(tag.id)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Half the screen height, e.g. 2000 px gives 1000 px, anchored to the bottom across
            // the full width.
            params.height = (ScreenUtils.getScreenHeight() * 0.5).toInt()
            params.gravity = Gravity.BOTTOM
            attributes = params
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    companion object {
        private const val EXTRA_SELECTED_TAG_IDS = "selected_tag_ids"

        @JvmStatic
        fun newInstance(
            selectedTagIds: ArrayList<Int>,
        ): DialogSelectFilterTag =
            DialogSelectFilterTag().apply {
                setStyle(STYLE_NORMAL, R.style.BottomSheetFragmentTheme)
                arguments = Bundle().apply {
                    putIntegerArrayList(EXTRA_SELECTED_TAG_IDS, selectedTagIds)
                }
            }
    }
}
