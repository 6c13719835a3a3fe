/*
 * Shows a bottom-sheet list of students where the teacher ticks who receives the homework, and
 * returns the ticked ones through onConfirm. The host must call setList and setSelectedList before
 * the view is created. onViewCreated copies earlier choices from selectedList onto matching rows
 * by id, and disables rows whose ids arrived through newInstance as already published. Row taps
 * and the select-all toggle change the isSelected flags of the shared GroupStudent objects, and
 * displaySelectAll keeps the toggle in step. On confirm, the rows are merged back into
 * selectedList and only its selected entries are handed back.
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
import com.quavonex.teacher.databinding.DialogEditStudentBinding
import com.quavonex.teacher.network.model.GroupStudent

class DialogEditStudent : BaseDialogFragment() {

    /**
     * Holds the earlier choices and, after confirm, any newly ticked rows as well.
     */
    private val selectedList = arrayListOf<GroupStudent>()
    private val list = arrayListOf<GroupStudent>()
    fun setSelectedList(list: List<GroupStudent>) {
        selectedList.clear()
        selectedList.addAll(list)
    }
    fun setList(l: List<GroupStudent>) {
        list.clear()
        list.addAll(l)
    }

    private val adapter: StudentAdapter = StudentAdapter()

    private lateinit var binding: DialogEditStudentBinding
    var onConfirm: ((List<GroupStudent>) -> Unit)? = null

    /**
     * Read from the arguments in onCreate; it stays null when no arguments were given, and then no
     * row is disabled.
     */
    private var publishedStudentIds: ArrayList<Int>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            publishedStudentIds = it.getIntegerArrayList(PUBLISHED_STUDENT_IDS)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogEditStudentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        setListener()
        //合并学生修改结果
        selectedList.forEach {
            // Example: selectedList holds id 5 with isSelected true and list holds ids 4, 5 and 6;
            // row 5 starts ticked, while rows 4 and 6 keep their own flags.
            val find = list.find { stu ->
                stu.id == it.id
            }
            find?.isSelected = it.isSelected
        }

        //已经发布的
        publishedStudentIds?.forEach {
            list.find { stu ->
                stu.id == it
            }?.isEnable = false
        }



        adapter.setList(list)
        displaySelectAll()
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
        binding.tvSelectAll.throttleFirstClick(
            300
        ){
            // With no enabled row there is nothing to toggle, so the tap is ignored and the toggle
            // keeps its state.
            if(adapter.data.firstOrNull {
                it.isEnable
            } == null){
                return@throttleFirstClick
            }
            binding.tvSelectAll.isSelected = !binding.tvSelectAll.isSelected
            // Only enabled rows follow the toggle; published rows keep whatever flag they already
            // had.
            adapter.data.forEach {
                if(it.isEnable){
                    it.isSelected = binding.tvSelectAll.isSelected
                }
            }
            // Any row may have changed, so the whole list is redrawn instead of single items.
            adapter.notifyDataSetChanged()
        }
        binding.tvConfirm.throttleClick {
            confirm()
        }
    }

    private fun onItemClick(position: Int) {
        val item = adapter.getItem(position)
        if(!item.isEnable){
            return
        }
        item.isSelected = !item.isSelected
        adapter.notifyItemChanged(position)
        displaySelectAll()
    }

    private fun displaySelectAll(){
        if(adapter.data.firstOrNull {
            it.isEnable
        } == null){
            return
        }
        // The toggle lights only when every row, disabled ones included, is selected; with 3 rows
        // and 2 ticked it turns off.
        val selected = adapter.data.count {
            it.isSelected
        } == adapter.data.size
        binding.tvSelectAll.isSelected = selected
    }

    private fun confirm() {
        adapter.data.forEach {
            // Rows already in selectedList have their flag updated in place; other rows are added
            // only if ticked, so an unticked new row leaves no entry.
            val find = selectedList.find { stu ->
                stu.id == it.id
            }
            if(find == null){
                if(it.isSelected){
                    selectedList.add(it)
                }
            }else{
                find.isSelected = it.isSelected
            }
        }

        val list = selectedList.filter {
            it.isSelected
        }
        onConfirm?.invoke(list)
        dismiss()
    }
    override fun onStart() {
        super.onStart()
        // Sizes the window to full width and half the screen height, pinned to the bottom; the
        // transparent background lets the layout's own background show.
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
        private const val PUBLISHED_STUDENT_IDS = "published_student_ids"
        @JvmStatic
        fun newInstance(
            publishedStudentIds: ArrayList<Int>,
        ) = DialogEditStudent().apply {
            setStyle(STYLE_NORMAL, R.style.BottomSheetFragmentTheme)
            // The published ids travel in the arguments Bundle and are read back in onCreate.
            arguments = Bundle().apply {
                putIntegerArrayList(PUBLISHED_STUDENT_IDS, publishedStudentIds)
            }
        }
    }
}
