/*
 * Holds the banner's image view, looked up once when the holder is created.
 */
package com.quavonex.main.ui.textbook

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quavonex.main.R

class BannerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
    var imageView:ImageView = itemView.findViewById(R.id.banner_image)
}
