/*
 * Renders each avatar choice as an image whose stroke colour and check mark reflect the item's
 * selection flag.
 */
package com.quavonex.main.ui.mine.information

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.quavonex.common.util.glide.GlideManager
import com.quavonex.main.R

internal class AvatarAdapter :
    BaseQuickAdapter<AvatarItem, BaseViewHolder>(R.layout.item_choose_avatar) {
    override fun convert(holder: BaseViewHolder, item: AvatarItem) {
        holder.getViewOrNull<ShapeableImageView>(R.id.item_image)?.apply {

            GlideManager.showAvatar(this@AvatarAdapter.context, item.url, this)

            // Selected avatars get the theme-colour stroke and all others get white, so rebinding
            // a recycled row always resets the stroke.
            strokeColor = ColorStateList.valueOf(
                if (item.isSelected) ContextCompat.getColor(
                    this@AvatarAdapter.context,
                    R.color.colorTheme
                ) else Color.WHITE
            )
        }
        // Visibility is set both ways so a reused row never keeps a stale check mark.
        holder.setVisible(R.id.item_checker, item.isSelected)
    }
}
