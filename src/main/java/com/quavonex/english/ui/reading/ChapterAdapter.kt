/*
 * Binds each reading item's original and translated HTML into two WebViews in one row layout, with
 * a shared flag that shows or hides the translation. Toggling the flag notifies every row with a
 * payload, so the payload overload runs and updates only the translation's visibility instead of
 * reloading both pages.
 */
package com.quavonex.english.ui.reading

import android.view.View
import android.webkit.WebView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavonex.english.R
import com.quavonex.english.network.model.ReadingItem

class ChapterAdapter :
    BaseQuickAdapter<ReadingItem, BaseViewHolder>(R.layout.item_chapter_content) {
    var title = ""
    private var showTranslate = false
    fun toggleTranslate() {
        showTranslate = !showTranslate
        val size = data.size
        for (i in 0 until size) {
            // A non-empty payload routes binding to the payload convert below rather than the full
            // one.
            notifyItemChanged(i, "dd")
        }
    }


    /**
     * Both views are looked up with getViewOrNull, so a layout missing either WebView is
     * tolerated. Every "<img" tag gets an inline style capping its width at the view's width.
     */
    override fun convert(holder: BaseViewHolder, item: ReadingItem) {

        holder.getViewOrNull<WebView>(R.id.item_chapter_content_origin)?.apply {
            loadDataWithBaseURL(
                null,
                item.originText.replace("<img", "<img style=\"display:        ;max-width:100%\""),
                "text/html",
                "UTF-8",
                null
            )
        }
        holder.getViewOrNull<WebView>(R.id.item_chapter_content_translate)?.apply {
            loadDataWithBaseURL(
                null,
                item.translateText.replace("<img", "<img style=\"display:        ;max-width:100%\""),
                "text/html",
                "UTF-8",
                null
            )
            visibility = if (showTranslate) View.VISIBLE else View.GONE
        }
    }


    /**
     * Only visibility is set here, so the HTML content in both WebViews is left as it is.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: ReadingItem,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        holder.getViewOrNull<WebView>(R.id.item_chapter_content_translate)?.apply {
            visibility = if (showTranslate) View.VISIBLE else View.GONE
        }
    }
}
