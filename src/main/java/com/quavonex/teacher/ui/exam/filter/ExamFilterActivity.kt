/*
 * Lets the user choose book sections and exam labels as a filter, then returns the choices to the
 * caller that launched it for a result. Selections are restored from saved state if present,
 * otherwise taken from the launch intent. Each selection dialog replaces its list and sets
 * dataChanged. A label view model's emission can preselect and disable the label matching tagId.
 * Confirm returns both lists with RESULT_OK, while back asks for confirmation only after something
 * changed.
 */
package com.quavonex.teacher.ui.exam.filter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import com.quavonex.common.ui.dialog.ConfirmExitDialog
import com.quavonex.teacher.BaseActivity
import com.quavonex.teacher.databinding.ActivityExamFilterBinding
import com.quavonex.teacher.network.model.BookCatalog
import com.quavonex.teacher.network.model.ExamFilter
import java.io.Serializable

class ExamFilterActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, subjectId: Int, showSection: Boolean, sectionList: ArrayList<BookCatalog>, labelList: ArrayList<BookCatalog>, tagId: Int, launcher: ActivityResultLauncher<Intent>) {
            val intent: Intent = Intent(context, ExamFilterActivity::class.java)
            intent.putExtra("subject_id", subjectId)
            intent.putExtra("show_section", showSection)
            intent.putExtra("section_list", sectionList as Serializable)
            intent.putExtra("label_list", labelList as Serializable)
            intent.putExtra("tag_id", tagId)
            launcher.launch(intent)
        }
    }

    private var subjectId: Int = 0
    private var showSection: Boolean = true
    /**
     * Replaced wholesale whenever a selection dialog confirms, and written to both saved state and
     * the result intent.
     */
    internal val selectedSection: ArrayList<BookCatalog> = ArrayList()
    internal val selectedLabel: ArrayList<BookCatalog> = ArrayList()
    private var tagId: Int = 0

    /**
     * Set by any dialog confirm and kept across recreation through saved state; back() uses it to
     * decide whether to ask before finishing.
     */
    internal var dataChanged = false
    private val adapter = FilterAdapter()

    private lateinit var bookViewModel: BookUnitViewModel
    private lateinit var labelViewModel: ExamLabelViewModel

    private lateinit var binding: ActivityExamFilterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        subjectId = intent.getIntExtra("subject_id", subjectId)
        showSection = intent.getBooleanExtra("show_section", showSection)
        // Saved state is checked before the intent, so selections edited before a recreation win
        // over the original extras; if both are null the list stays empty.
        val list: ArrayList<BookCatalog>? = (savedInstanceState?.getSerializable("saved_section_list") ?: intent.getSerializableExtra("section_list")) as ArrayList<BookCatalog>?
        if (list != null) selectedSection.addAll(list)
        val labelList: ArrayList<BookCatalog>? = (savedInstanceState?.getSerializable("saved_label_list") ?: intent.getSerializableExtra("label_list")) as ArrayList<BookCatalog>?
        if (labelList != null) selectedLabel.addAll(labelList)
        dataChanged = savedInstanceState?.getBoolean("saved_data_changed") ?: false
        tagId = intent.getIntExtra("tag_id", tagId)

        // Extras are read before super.onCreate, so these fields are already filled when the base
        // class's onCreate runs.
        super.onCreate(savedInstanceState)
        binding = ActivityExamFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (!showSection) binding.selectSectionLayout.visibility = View.GONE
        showSelectedBook()
        showSelectedLabel()

        initRecyclerView()
        bindViewModel()
        setListener()
        loadData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("saved_section_list", selectedSection as Serializable)
        outState.putSerializable("saved_label_list", selectedLabel as Serializable)
        outState.putBoolean("saved_data_changed", dataChanged)
    }

    private fun initRecyclerView() {
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        // The index is the clicked row's adapter position, used to fetch the ExamFilter whose tags
        // are edited.
        adapter.setOnItemChildClickListener { _, _, i ->
            selectTag(this.adapter.getItem(i))
        }
    }

    private fun selectTag(item: ExamFilter) {
        val dialog = DialogSelectFilterTag.newInstance(item.selectedIds)
        dialog.setTitle(item.name)
        dialog.setList(item.tagList)
        // Replaces the item's selected ids with the ids of the confirmed tags and redraws only
        // that row, found again by its current position.
        dialog.onConfirm = {
            dataChanged = true
            item.selectedIds.clear()
            item.selectedIds.addAll(it.map { tag -> tag.id })
            adapter.notifyItemChanged(adapter.getItemPosition(item))
        }
        dialog.show(supportFragmentManager, "tag")
    }

    private fun bindViewModel() {
        bookViewModel = ViewModelProvider(this).get(BookUnitViewModel::class.java)
        labelViewModel = ViewModelProvider(this).get(ExamLabelViewModel::class.java)
        // On each emission, the label matching tagId is disabled and added only if no label is
        // selected yet, so passed-in or restored selections are kept. For example, with an empty
        // label_list, the found label becomes the single selection.
        labelViewModel.labelList.observe(this) {
            val item = labelViewModel.findTarget(tagId, it)
            item?.apply {
                isDisable = true
                if (selectedLabel.isEmpty()) selectedLabel.add(this)
                showSelectedLabel()
            }
        }
    }


    private fun setListener() {
        // System back and the title bar's back both go through back(), so the unsaved-change check
        // applies to both.
        onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    back()
                }
            }
        )
        binding.titleBar.setOnBack {
            back()
        }
        binding.tvUnit.throttleClick {
            val dialog = DialogSelectBookUnit.newInstance(subjectId)
            dialog.setSelectedList(selectedSection)
            dialog.onConfirm = {
                dataChanged = true
                selectedSection.clear()
                selectedSection.addAll(it)
                showSelectedBook()
            }
            dialog.show(supportFragmentManager, "unit")
        }
        binding.tvLabel.throttleClick {
            val dialog = DialogSelectLabel.newInstance(subjectId)
            dialog.setSelectedList(selectedLabel)
            dialog.onConfirm = {
                dataChanged = true
                selectedLabel.clear()
                selectedLabel.addAll(it)
                showSelectedLabel()
            }
            dialog.show(supportFragmentManager, "unit")
        }
        // The result uses the same extra keys as start(), so the caller reads them as it wrote
        // them.
        binding.tvConfirm.throttleClick {
            val intent = Intent()
            intent.putExtra("section_list", selectedSection as Serializable)
            intent.putExtra("label_list", selectedLabel as Serializable)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    internal fun showSelectedBook() {
        binding.tvUnit.apply {
            // Sections sharing a bookName collapse to one entry showing the book name. For
            // example, A1 and A2 of book X plus B1 give "X、B1". Sections with a null bookName also
            // collapse together, so only the first one's own name is shown.
            text = selectedSection.distinctBy { it.bookName }
                    .joinToString("、") { it.bookName ?: it.name }
        }
    }

    internal fun showSelectedLabel() {
        binding.tvLabel.apply {
            text = selectedLabel.joinToString("、") { it.name }
        }
    }


    /**
     * Both view models load by subjectId, and the label load also receives tagId.
     */
    override fun loadData() {
        bookViewModel.loadBookList(subjectId)
        labelViewModel.loadBookList(subjectId, tagId)
    }

    private fun back() {
        // Without changes it finishes at once; otherwise it finishes only if the user confirms the
        // exit dialog.
        if (!dataChanged) finish() else {
            val dialog = ConfirmExitDialog.newInstance("确定要退出界面？")
            dialog.onConfirm = { finish() }
            dialog.show(supportFragmentManager, "back")
        }
    }
}
