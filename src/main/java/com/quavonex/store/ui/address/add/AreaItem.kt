/*
 * Pairs an area id with the name the picker shows as text.
 */
package com.quavonex.store.ui.address.add

import com.contrarywind.interfaces.IPickerViewData

// 省市区
data class AreaItem(val id: Int, val name: String) : IPickerViewData {
    override fun getPickerViewText(): String {
        return name
    }
}
