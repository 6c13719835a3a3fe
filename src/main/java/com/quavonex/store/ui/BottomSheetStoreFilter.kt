/*
 * Shows a bottom-anchored dialog of grouped store filter options, lets the user toggle them, and
 * hands the chosen ids back through onConfirm. The caller fills it with setList before showing it.
 * initRecyclerView then gives that list to a StoreFilterAdapter, whose item clicks flip each
 * option's isSelected flag in place. On confirm the selected options are grouped by parent id into
 * a map, and onDismiss fires however the dialog closes.
 */
package com.quavonex.store.ui

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ScreenUtils
import com.quavonex.common.BaseDialogFragment
import com.quavonex.store.R
import com.quavonex.store.databinding.BottomSheetStoreFilterBinding
import com.quavonex.store.network.model.StoreFilter
import kotlin.jvm.JvmStatic

class BottomSheetStoreFilter : BaseDialogFragment() {

    private lateinit var binding: BottomSheetStoreFilterBinding
    private lateinit var adapter: StoreFilterAdapter

    private val list = mutableListOf<StoreFilter>()
    private val selectedIds = mutableListOf<Int>()

    /**
     * The map has at most two entries, TYPE_KEY and PROPERTY_KEY, and each is present only when
     * its group has a selection, so it is empty if nothing is chosen.
     */
    var onConfirm: ((filters: Map<String, List<Int>>) -> Unit)? = null
    var onDismiss: (() -> Unit)? = null

    companion object{
        @JvmStatic
        fun newInstance(): BottomSheetStoreFilter{
            return BottomSheetStoreFilter().apply {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetFragmentTheme)
            }
        }
    }

    /**
     * Call this before the view is created, because initRecyclerView reads the list only once. The
     * list itself is copied, but its StoreFilter objects are shared, so toggles change the
     * caller's items.
     */
    fun setList(list: List<StoreFilter>){
        this.list.clear()
        this.list.addAll(list)

        selectedIds.clear()
        selectedIds.addAll(list.filter { it.isSelected }.map { it.id })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetStoreFilterBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        binding.ivBack.throttleFirstClick { dismiss() }

        binding.btnConfirm.throttleClick {
            val filters = mutableMapOf<String, List<Int>>()

            // For example, with ids 11 and 21 selected the map becomes TYPE_KEY to [11] and
            // PROPERTY_KEY to [21].
            val typeItems =  adapter.data.filter { it.parentId == TYPE_PARENT_ID && it.isSelected }
            if (typeItems.isNotEmpty()){
                filters[TYPE_KEY] = typeItems.map { it.id }
            }

            val propertyItems =  adapter.data.filter { it.parentId == PROPERTY_PARENT_ID && it.isSelected }
            if (propertyItems.isNotEmpty()){
                filters[PROPERTY_KEY] = propertyItems.map { it.id }
            }

            onConfirm?.invoke(filters)
            dismiss()
        }
    }

    private fun initRecyclerView(){
        adapter = StoreFilterAdapter().apply {
            binding.projectRecyclerView.adapter = this
            binding.projectRecyclerView.itemAnimator = null
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                // Group header rows cannot be selected.
                if (item.isHeader) return@setOnItemClickListener
                item.isSelected = !item.isSelected
                // Only the tapped row is rebound, and the cleared item animator means the rebind
                // shows without a change animation.
                notifyItemChanged(position)
            }
        }

        adapter.setList(list)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                // The height is half the screen height, and the window spans the full width pinned
                // to the bottom edge.
                height = (ScreenUtils.getScreenHeight() * 0.5).toInt()
                gravity = Gravity.BOTTOM
            }.also { params -> it.attributes = params }

            // Clears the default window background so only the inflated layout is drawn.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
