/*
 * Shows each word-library module as an icon loaded through GlideManager, with its name as the
 * label.
 */
package com.quavonex.main.ui.textbook

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.main.R
import com.quavonex.main.network.model.WordLibraryModule

class ModuleAdapter: BaseQuickAdapter<WordLibraryModule,BaseViewHolder>(
    R.layout.home_module_item) {

    override fun convert(holder: BaseViewHolder, item: WordLibraryModule) {
        GlideManager.showImage(context,item.icon,holder.getView(R.id.module_icon))
        holder.setText(R.id.module_name,item.name)
    }
}
