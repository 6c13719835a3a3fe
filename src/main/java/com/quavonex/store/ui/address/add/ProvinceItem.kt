/*
 * Province and city entries of the nested area data. Each gives its name to the picker view
 * through getPickerViewText, and the address picker treats null children as no deeper level.
 */
package com.quavonex.store.ui.address.add

import com.contrarywind.interfaces.IPickerViewData

// 省 (assets/china_city_data.json: 省 -> 市 -> 区)
data class ProvinceItem(val id: Int, val name: String, val children: List<CityItem>?) : IPickerViewData {
    override fun getPickerViewText(): String {
        return name
    }
}

// 市
data class CityItem(val id: Int, val name: String, val children: List<AreaItem>?) : IPickerViewData {
    override fun getPickerViewText(): String {
        return name
    }
}
