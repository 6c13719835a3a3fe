package com.quavonex.store.ui.address.add

/**
 * 地区选择完成: 省、市、区在列表中的位置, 区的 id 和完整的地区名
 */
interface OnAddressConfirmListener {
    /**
     * cityIndex and areaIndex are 0 when that level had no choices. id belongs to the deepest
     * level that was chosen.
     */
    fun onAddressConfirm(provinceIndex: Int, cityIndex: Int, areaIndex: Int, id: Int, address: String)
}
