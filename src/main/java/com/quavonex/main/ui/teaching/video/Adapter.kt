/*
 * Binds VideoCatalog items to rows inflated from item_material_catalog_section, with
 * BaseQuickAdapter handling list storage and view holder creation.
 */
package com.quavonex.main.ui.teaching.video

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.main.R
import com.quavonex.main.network.model.VideoCatalog

class Adapter : BaseQuickAdapter<VideoCatalog, BaseViewHolder>(R.layout.item_material_catalog_section) {
    override fun convert(holder: BaseViewHolder, item: VideoCatalog) {

    }
}
