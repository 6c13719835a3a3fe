/*
 * Shows the unit combine records in a list and lets the user filter them by subject. The subject
 * list comes in as an intent extra from start. onCreate copies that list, sets up the adapter,
 * observes the view model's list and starts the first load. Confirming a subject in the bottom
 * sheet stores it in selectedSubject, updates the label and reloads with that subject's id.
 */
package com.quavonex.main.ui.test.combine.unit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.quavonex.common.util.Util
import com.quavonex.main.R
import com.quavonex.main.databinding.ActivityCombineRecordsBinding
import com.quavonex.main.network.model.CombineSubject
import com.quavonex.main.ui.ActivityJumpUtil
import com.quavonex.main.ui.BaseActivity
import com.quavonex.main.ui.test.combine.CombineRecordsAdapter

class UnitCombineRecordsActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, subjectList: ArrayList<CombineSubject>) {
            val intent = Intent(context, UnitCombineRecordsActivity::class.java)
            // The key must match the one read back in onCreate; the ArrayList goes into the intent
            // as a Serializable.
            intent.putExtra("subject_list", subjectList)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityCombineRecordsBinding
    private lateinit var viewModel: UnitCombineRecordsViewModel
    private lateinit var adapter: CombineRecordsAdapter
    /**
     * The same subject objects are passed to the bottom sheet, so their isSelected flags are
     * shared with it.
     */
    private val subjectList = ArrayList<CombineSubject>()
    /**
     * Null until a subject is confirmed, so loadData passes a null id on the first call.
     */
    private var selectedSubject: CombineSubject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val list = intent.getSerializableExtra("subject_list") as ArrayList<CombineSubject>?
        if (list != null) {
            subjectList.addAll(list)
            // Start with no subject marked as selected
            for (subject in subjectList) {
                subject.isSelected = false
            }
        }

        binding = ActivityCombineRecordsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With no subjects passed, the picker label is hidden and the list is never filtered.
        binding.tvSubject.visibility = if (subjectList.isEmpty()) View.GONE else View.VISIBLE
        binding.tvSubject.text = "全部科目"

        initRecyclerView()
        bindViewModel()
        loadData()

        throttleClick(binding.tvSubject) { selectSubject() }
    }

    private fun initRecyclerView() {
        adapter = CombineRecordsAdapter(false)
        binding.recyclerView.adapter = adapter
        // This loading placeholder stays until the first result arrives, when the observer
        // replaces it with the empty-records view.
        adapter.setEmptyView(R.layout.empty_view_loading_data)

        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position)
            ActivityJumpUtil.jumpUnitCombineRecordsQuestion(item.name, item.id)
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(UnitCombineRecordsViewModel::class.java)
        // Each emitted list replaces the whole adapter content and scrolls to the top, so a new
        // filter shows from its first record.
        viewModel.list.observe(this) { list ->
            adapter.setEmptyView(Util.getEmptyView(context, "暂无记录"))
            adapter.setList(list)
            binding.recyclerView.scrollToPosition(0)
        }
    }

    override fun loadData() {
        viewModel.loadData(selectedSubject?.id)
    }

    private fun selectSubject() {
        val fragment = BottomSheetSelectSubject.newInstance()
        fragment.setList(subjectList)
        // The sheet may confirm null; the label then falls back to the default text and the next
        // load passes a null id.
        fragment.onConfirm = { subject ->
            binding.tvSubject.text = subject?.name ?: "全部科目"
            selectedSubject = subject
            viewModel.loadData(selectedSubject?.id)
        }
        fragment.show(supportFragmentManager, "subject")
    }
}
