/*
 * Shows a bottom-sheet dialog with two wheels, one filled from items and one from cityList, and
 * hands the pair the user picked to onConfirm. Callers set title, setItems, setCityList and
 * onConfirm before the dialog is shown, because the view reads them only once, in onViewCreated.
 * Each wheel starts at index 0, so confirming without scrolling returns the first entry of each
 * list. onStart pins the window full-width to the bottom with a transparent background.
 */
package com.quavonex.main.ui.mine.information

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.quavonex.common.BaseDialogFragment
import com.quavonex.common.ui.dialog.PickerItem
import com.quavonex.main.databinding.EducationPickerBinding

class EducationPicker : BaseDialogFragment() {

    companion object{
        @JvmStatic
         fun newInstance(): EducationPicker {
            val fragment = EducationPicker()
            // Applies the shared bottom-sheet theme before the dialog is created. Building the
            // fragment any other way would skip this theme.
            fragment.setStyle(DialogFragment.STYLE_NORMAL, com.quavonex.common.R.style.BottomSheetFragmentTheme)
            return fragment
        }
    }
    private lateinit var binding: EducationPickerBinding

    var title: String = ""
    /**
     * Both lists are copied on set, so changing the caller's list later does not change the
     * wheels.
     */
    private val items = mutableListOf<PickerItem>()

    fun setItems(list: List<PickerItem>) {
        items.clear()
        items.addAll(list)
    }

    var onConfirm: ((PickerItem,PickerItem) -> Unit)? = null


    private val cityList = mutableListOf<PickerItem>()

    fun setCityList(list: List<PickerItem>) {
        cityList.clear()
        cityList.addAll(list)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EducationPickerBinding.inflate(inflater)
        return binding.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvTitle.text = title

        binding.tvCancel.throttleClick {
            dismiss()
        }

        binding.tvConfirm.throttleClick {
            confirm()
        }

        binding.wheelView.setItems(items.map { it.name }, 0)

        binding.cityWheel.setItems(cityList.map { it.name },0)
    }

     private fun confirm() {
         try {
             // The wheel positions index straight into the lists. An empty list or an out-of-range
             // position throws here, and the catch below swallows it, so onConfirm is not called.
             val item = items[binding.wheelView.getSelectedPosition()]
             val item1 = cityList[binding.cityWheel.getSelectedPosition()]
             onConfirm?.invoke(item, item1)
         }catch (e:Exception){
             e.printStackTrace()
         }
         // Runs even when the lookup failed, so the dialog always closes on confirm.
         dismiss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            window.attributes = params
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
