/*
 * Screen for building a test paper from a chosen subject and its units, on top of
 * BaseCombineActivity. onCreate sets up the unit list, observes the ViewModel, wires the click
 * handlers and then loads the subjects. A subject picked in a bottom sheet triggers loading its
 * books. Units picked from those books fill the inherited selectedUnitList and request the
 * question types. subjectList and bookList hold local copies of the ViewModel data; they are
 * handed to the bottom sheets and the records screen, and their isSelected flags gate the click
 * handlers.
 */
package com.quavonex.main.ui.test.combine.unit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.TimeUtils
import com.quavonex.common.util.ActivityJumpUtil
import com.quavonex.main.network.model.CombineBook
import com.quavonex.main.network.model.CombineSubject
import com.quavonex.main.network.model.CombineUnit
import com.quavonex.main.ui.test.combine.BaseCombineActivity

class UnitCombineActivity : BaseCombineActivity() {

    /**
     * Replaced in full on each subjectList emission. The records screen receives this same list.
     */
    private val subjectList = arrayListOf<CombineSubject>()
    private val bookList = arrayListOf<CombineBook>()

    private lateinit var unitAdapter: UnitAdapter
    private lateinit var viewModel: UnitCombineViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the value is already in place when the base creation code
        // runs; a chosen subject replaces it later.
        subjectName = "单元"
        super.onCreate(savedInstanceState)
        binding.titleBar.setTitle("单元组卷")
        binding.subjectLayout.visibility = View.VISIBLE
        binding.unitLayout.visibility = View.VISIBLE
        initUnitRecyclerView()
        bindViewModel()
        setListener()
        examId = 10
        loadData()
    }

    private fun initUnitRecyclerView() {
        unitAdapter = UnitAdapter()
        binding.unitList.adapter = unitAdapter
    }


    private fun bindViewModel() {
        viewModel = ViewModelProvider(this)[UnitCombineViewModel::class.java]
        viewModel.message.observe(this) { showToast(it) }
        // A fresh subject list drops the current subject, clears its label and hides both lists,
        // so nothing from a previous subject stays visible.
        viewModel.subjectList.observe(this) { list ->
            subjectList.clear()
            subjectList.addAll(list)
            selectedSubject = null
            binding.tvSelectSubject.text = ""
            binding.unitList.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
        }
        // New books mean the earlier unit picks no longer apply, so selectedUnitList is emptied
        // and the unit list is shown empty with the score area hidden.
        viewModel.bookList.observe(this) { list ->
            selectedUnitList.clear()
            unitAdapter.setList(selectedUnitList)
            binding.unitList.visibility = View.VISIBLE
            binding.scoreLayout.visibility = View.INVISIBLE
            bookList.clear()
            bookList.addAll(list)
            // The flag is set on the object that is later handed to the unit sheet.
            bookList.firstOrNull()?.isSelected = true //默认选中第一个
        }
        viewModel.list.observe(this) { list ->
            adapter.setList(list)
            // Visibility follows the adapter's data after setList, and the question list is hidden
            // when it is empty.
            binding.recyclerView.visibility = if (adapter.data.isEmpty()) View.GONE else View.VISIBLE
            binding.scoreLayout.visibility = View.INVISIBLE
            if (list.isEmpty()) {
                showToast("所选单元下没有题目，请选择其他单元")
            }
        }
    }


    private fun setListener() {
        binding.tvRecords.throttleClick {
            UnitCombineRecordsActivity.start(this, subjectList)
        }
        binding.tvSelectSubject.throttleClick {
            if (subjectList.isEmpty()) {
                showToast("未获取到科目数据")
                return@throttleClick
            }
            selectSubject()
        }
        binding.tvSelectUnit.throttleClick {
            // This checks the isSelected flags on subjectList entries, not selectedSubject.
            if (subjectList.none { it.isSelected }) {
                showToast("请选择科目")
                return@throttleClick
            }
            if (bookList.isEmpty()) {
                showToast("未获取到单元数据")
                return@throttleClick
            }
            selectUnit()
        }
        binding.tvConfirm.throttleClick {
            if (subjectList.none { it.isSelected }) {
                showToast("请选择科目")
                return@throttleClick
            }
            if (selectedUnitList.isEmpty()) {
                showToast("请选择单元")
                return@throttleClick
            }
            confirm()
        }
    }


    private fun selectSubject() {
        val subjectSheet = BottomSheetSelectCombineSubject.newInstance()
        subjectSheet.setList(subjectList)
        // The subject may be null: loadBook then gets id 0 and the name falls back to "单元". The
        // title is the current time as yyyy-MM-dd HH:mm:ss, then the name, then "试卷".
        subjectSheet.onConfirm = { subject ->
            binding.tvSelectSubject.text = subject?.name ?: ""
            selectedSubject = subject
            viewModel.loadBook(selectedSubject?.id ?: 0)
            subjectName = selectedSubject?.name ?: "单元"
            defaultTitle = "${TimeUtils.date2String(TimeUtils.getNowDate(), "yyyy-MM-dd HH:mm:ss")}${subjectName}试卷"
            binding.etInput.setText(defaultTitle)
            binding.recyclerView.visibility = View.GONE
        }
        subjectSheet.show(supportFragmentManager, "subject")
    }

    private fun selectUnit() {
        val unitSheet = BottomSheetSelectCombineUnit.newInstance()
        unitSheet.setList(bookList)
        unitSheet.onConfirm = { list ->
            selectedUnitList.clear()
            list.forEach { book ->
                val unitList = book.list.filter { it.isSelected } //已选单元
                // Units from all books are flattened in order, each labelled book-unit. For
                // example, book "B" with unit "U" gives "B-U".
                selectedUnitList.addAll(unitList.map { CombineUnit(it.id, book.name + "-" + it.name) })
            }
            unitAdapter.setList(selectedUnitList)
            loadQuestionTypes()
        }
        unitSheet.show(supportFragmentManager, "book")
    }

    private fun loadQuestionTypes() {
        // Question types are requested for every selected unit id together.
        viewModel.loadQuestionTypes(selectedUnitList.map { it.id })
    }

    override fun loadData() {
        viewModel.loadData()
    }

    override fun jump(title: String, totalScore: Double, questionTypes: String) {
        // A missing subject is sent as id 0, the unit ids are copied into an ArrayList, and the
        // request code is 999.
        ActivityJumpUtil.jumpUnitCombineQuestion(this, title, selectedSubject?.id
                ?: 0, totalScore, questionTypes, ArrayList(selectedUnitList.map { it.id }), 999)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Resets the name before the base class handles the result.
        subjectName = "单元"
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Launches with no extras; the screen loads its own data in onCreate.
            context.startActivity(Intent(context, UnitCombineActivity::class.java))
        }
    }

}
