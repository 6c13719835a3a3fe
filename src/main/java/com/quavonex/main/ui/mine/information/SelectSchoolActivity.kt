/*
 * Lets the user pick one school from a searchable list and hands its id and name back to whoever
 * launched this screen. Starting goes through the caller's result launcher, so the caller receives
 * the Intent set in confirm. onCreate builds the list, wires the controls, then either shows the
 * existing schoolList or fetches it. Filtering, single selection and confirmation all work on the
 * same schoolList entries and their isSelected flags.
 */
package com.quavonex.main.ui.mine.information

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.ui.dialog.PickerItem
import com.quavonex.main.R
import com.quavonex.main.databinding.ActivitySelectSchoolBinding
import com.quavonex.main.network.Network
import com.quavonex.main.network.model.SchoolItem
import com.quavonex.main.ui.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SelectSchoolActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, launcher: ActivityResultLauncher<Intent>) {
            launcher.launch(Intent(context, SelectSchoolActivity::class.java))
        }
    }

    private lateinit var binding: ActivitySelectSchoolBinding
    private lateinit var adapter: SchoolAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectSchoolBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initRecyclerView()
        setListener()

        // With one entry or none, only a fallback or nothing is present, so the list is fetched
        // again; with more, the earlier entries are reused.
        if (schoolList.size <= 1) {
            loadSchoolList()
        } else {
            adapter.setList(schoolList)
        }
    }

    private fun initRecyclerView() {
        adapter = SchoolAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null

        val emptyView = View.inflate(this, R.layout.empty_view_no_data, null)
        emptyView?.findViewById<TextView>(R.id.text)?.text = "未搜索到学校"
        adapter.setEmptyView(emptyView)

        // Keeps at most one item selected: a tap on the selected row does nothing, otherwise the
        // old selection is cleared first. Example: row 2 selected, tap row 5, so row 2 is redrawn
        // unselected and row 5 selected.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if (item.isSelected) return@setOnItemClickListener
            adapter.data.find { it.isSelected }?.let {
                it.isSelected = false
                adapter.notifyItemChanged(adapter.getItemPosition(it))
            }
            item.isSelected = true
            adapter.notifyItemChanged(position)
        }
    }

    private fun setListener() {
        binding.tvConfirm.throttleClick { confirm() }
        binding.ivClearInput.throttleClick { binding.etInput.setText("") }
        binding.etInput.textChanges(debounceTimeMillis = 100) {
            binding.ivClearInput.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            // The selection is dropped before filtering so no hidden item stays selected; empty
            // text matches every name, showing the full list.
            schoolList.find { it.isSelected }?.isSelected = false
            adapter.setList(schoolList.filter { school -> school.name.contains(it) })
        }
    }

    private fun loadSchoolList() {
        Network.appApi
            .getSchoolList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<List<SchoolItem>>() {
                // Entries without an id are dropped, so an all-null result leaves the list empty
                // and shows the empty view; null data gives the single fallback with id 0.
                override fun onSuccess(data: List<SchoolItem>?) {
                    schoolList.clear()
                    schoolList.addAll(
                        data?.filter { it.id != null }?.map {
                            PickerItem(
                                it.id ?: 0,
                                it.schoolName
                            )
                        } ?: listOf(PickerItem(0, "其他"))
                    )
                    adapter.setList(schoolList)
                }

                // Failure gives the same single fallback entry as null data, so the user can still
                // confirm something.
                override fun onFail(msg: String) {
                    schoolList.clear()
                    schoolList.add(PickerItem(0, "其他"))
                    adapter.setList(schoolList)
                }
            })
    }

    /**
     * With nothing selected the screen shows a toast and stays open; otherwise it returns
     * RESULT_OK with "school_id" and "school_name".
     */
    private fun confirm() {
        try {
            val item = adapter.data.find { it.isSelected }
            if (item == null) {
                showToast("请先选中一个学校")
                return
            }
            // Clearing the flag means a reused schoolList starts with nothing selected next time.
            item.isSelected = false
            val data = Intent().apply {
                putExtra("school_id", item.id)
                putExtra("school_name", item.name)
            }
            setResult(Activity.RESULT_OK, data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached on success and after a caught exception, so the screen can close without a
        // result.
        finish()
    }
}
