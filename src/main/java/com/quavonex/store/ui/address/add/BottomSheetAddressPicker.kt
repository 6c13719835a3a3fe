/*
 * A bottom sheet that walks through province, city and area one level at a time, using the list
 * given through setData. indexes holds the chosen position for each level, and level holds the one
 * being chosen. showLevel rebuilds a single list of rows, with the chosen path above and the
 * current options below, so one adapter serves both. Choosing fills indexes, clears deeper levels
 * and moves down. When there is no deeper level, it reports to the listener and closes.
 * lastIndexes only marks the earlier choice.
 */
package com.quavonex.store.ui.address.add

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.BaseDialogFragment
import com.quavonex.store.R
import com.quavonex.store.databinding.BottomSheetSelectAreaBinding
import com.quavonex.store.databinding.ItemSelectedAreaBinding

/**
 * 选择所在地区: 依次选省、市、区. 列表上方是已选的各级 (带时间轴, 点击回到那一级重选),
 * 下方是当前一级的选项; 选中区后回调并关闭.
 */
class BottomSheetAddressPicker : BaseDialogFragment() {

    private lateinit var binding: BottomSheetSelectAreaBinding
    private val adapter = AreaAdapter()

    private val provinceList = arrayListOf<ProvinceItem>()
    private var listener: OnAddressConfirmListener? = null

    // 各级已选的位置, -1 为未选
    private val indexes = intArrayOf(-1, -1, -1)
    // 上次确认的位置, 在选项中标出
    private val lastIndexes = intArrayOf(0, 0, 0)
    // 当前选择的级别: 0 省, 1 市, 2 区
    private var level = 0

    companion object {
        @JvmStatic
        fun newInstance(provinceIndex: Int, cityIndex: Int, areaIndex: Int): BottomSheetAddressPicker {
            return BottomSheetAddressPicker().apply {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetFragmentTheme)
                arguments = Bundle().apply {
                    putInt("province_index", provinceIndex)
                    putInt("city_index", cityIndex)
                    putInt("area_index", areaIndex)
                }
            }
        }
    }

    /**
     * showLevel first runs from onViewCreated, so data set after that appears only on the next
     * level change.
     */
    fun setData(list: List<ProvinceItem>) {
        provinceList.clear()
        provinceList.addAll(list)
    }

    fun setListener(listener: OnAddressConfirmListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetSelectAreaBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            lastIndexes[0] = it.getInt("province_index")
            lastIndexes[1] = it.getInt("city_index")
            lastIndexes[2] = it.getInt("area_index")
        }
        binding.ivClose.throttleFirstClick { dismiss() }
        binding.recyclerView.adapter = adapter
        // Without an item animator, replacing the whole list on each level change does not
        // animate.
        binding.recyclerView.itemAnimator = null
        adapter.setOnItemClickListener { _, _, position ->
            val row = adapter.getItem(position)
            // A path row goes back to its level. Deeper indexes keep the old choices until a new
            // option is chosen.
            if (row.isPath) {
                // 回到这一级重新选择
                level = row.level
                showLevel()
            } else {
                choose(row.level, row.index)
            }
        }
        showLevel()
    }

    /**
     * getOrNull turns an unchosen level (-1) into an empty list, and a province with null children
     * does the same.
     */
    private fun cities(): List<CityItem> =
        provinceList.getOrNull(indexes[0])?.children ?: listOf()

    private fun areas(): List<AreaItem> =
        cities().getOrNull(indexes[1])?.children ?: listOf()

    private fun namesOf(level: Int): List<String> = when (level) {
        0 -> provinceList.map { it.name }
        1 -> cities().map { it.name }
        else -> areas().map { it.name }
    }

    private fun choose(level: Int, index: Int) {
        indexes[level] = index
        for (i in level + 1 until indexes.size) indexes[i] = -1
        // A level with no deeper options ends the choice early. For example, a city with an empty
        // area list confirms at the city.
        if (level < 2 && namesOf(level + 1).isNotEmpty()) {
            this.level = level + 1
            showLevel()
            return
        }
        val province = provinceList[indexes[0]]
        val city = cities().getOrNull(indexes[1])
        val area = areas().getOrNull(indexes[2])
        // Uses the id of the deepest chosen level: the area, else the city, else the province.
        val id = area?.id ?: city?.id ?: province.id
        // Names of the chosen levels joined by spaces; with no area, only the province and city
        // names appear.
        val address = listOfNotNull(province.name, city?.name, area?.name).joinToString(" ")
        // An unchosen city or area position is reported as 0, not -1.
        listener?.onAddressConfirm(indexes[0], maxOf(indexes[1], 0), maxOf(indexes[2], 0), id, address)
        dismiss()
    }

    private fun showLevel() {
        val rows = arrayListOf<AreaRow>()
        // One path row for each level above the current one, named from that level's chosen
        // position.
        for (l in 0 until level) {
            rows.add(AreaRow(l, indexes[l], namesOf(l)[indexes[l]], true, false))
        }
        // 上次选的路径与当前已选的一致时, 标出上次选的那一项
        val samePath = (0 until level).all { indexes[it] == lastIndexes[it] }
        namesOf(level).forEachIndexed { i, name ->
            rows.add(AreaRow(level, i, name, false, samePath && i == lastIndexes[level]))
        }
        adapter.setList(rows)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                // Fills the width, sits at the bottom and takes 60% of the screen height. For
                // example, a 2000px screen gives 1200px.
                height = (ScreenUtils.getScreenHeight() * 0.6).toInt()
                gravity = Gravity.BOTTOM
            }.also { params -> it.attributes = params }
            // A transparent window background, so only the layout's own background shows.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private data class AreaRow(
        val level: Int,
        val index: Int,
        val name: String,
        val isPath: Boolean,
        val isSelected: Boolean
    )

    private class AreaAdapter : BaseQuickAdapter<AreaRow, BaseViewHolder>(R.layout.item_selected_area) {
        override fun convert(holder: BaseViewHolder, item: AreaRow) {
            val itemBinding = ItemSelectedAreaBinding.bind(holder.itemView)
            itemBinding.itemName.text = item.name
            // 已选的各级带时间轴
            itemBinding.itemTimeline.visibility = if (item.isPath) View.VISIBLE else View.INVISIBLE
            // Path rows and the earlier choice use the theme colour; other options use the body
            // text colour.
            itemBinding.itemName.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (item.isPath || item.isSelected) R.color.colorTheme else R.color.primary_text_color
                )
            )
        }
    }
}
