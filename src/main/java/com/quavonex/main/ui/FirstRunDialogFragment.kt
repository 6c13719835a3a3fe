/*
 * Shows a first-run consent dialog with a title, HTML content whose links open in an external
 * viewer, and agree and disagree buttons. newInstance packs the title and content into the
 * arguments, and onViewCreated reads them back. It then records each link's visible text through
 * parseLinkText and renders the HTML with RichText. Agreeing clears the stored first-run flag,
 * runs the app's init, passes the click to the listener given to setListener, and dismisses.
 * Disagreeing dismisses and also finishes the host activity.
 */
package com.quavonex.main.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.quavonex.common.util.DataStore
import com.quavonex.common.util.Log
import com.quavonex.main.R
import com.quavonex.main.app.ProjectApp
import com.zzhoujay.richtext.RichText

class FirstRunDialogFragment : DialogFragment() {
    /**
     * Called only after the user agrees; it is held in a field, not in the arguments bundle.
     */
    private var listener: View.OnClickListener? = null
    /**
     * Maps each link URL in the content to the text it is shown with. It is filled by
     * parseLinkText, and a repeated URL keeps the text of its last occurrence.
     */
    private val linkTextMap: MutableMap<String, CharSequence> = HashMap()


    companion object {
        fun newInstance(
            title: String?,
            content: String?,
        ): FirstRunDialogFragment {
            val args = Bundle()
            args.putString("title", title)
            args.putString("content", content)
            val fragment = FirstRunDialogFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    fun setListener(listener: View.OnClickListener?) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.custom_dialog_first_run, container, false)
    }

    /**
     * Makes the window full width and as tall as its content, and clears the window background so
     * only the layout's own background shows.
     */
    override fun onResume() {
        val params = dialog?.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = params
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null title or content from newInstance becomes an empty string here.
        val title = arguments?.getString("title") ?: ""
        val content = arguments?.getString("content") ?: ""
        view.findViewById<TextView>(R.id.tv_title).text = title
        parseLinkText(content)
        // 内容
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        // Links are drawn red, and a click opens the URL with ACTION_VIEW and returns true to mark
        // the click as handled.
        RichText.fromHtml(content)
            .linkFix { holder ->
                Log.d("ccc", "UserProtocolDialogFragment.fix: ${holder.url}")
                holder.setColor(Color.RED)
            }
            .urlClick { url: String ->
                Log.e("ccc", "UserProtocolDialogFragment.urlClicked: url = $url")
                val text = linkTextMap[url]
                val title = text?.toString()
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                true
            }
            .into(tvContent)
        // 不同意
        view.findViewById<View>(R.id.btn_disagree)
            .setOnClickListener {
                dismiss()
                // Declining closes the host screen as well as the dialog.
                activity?.finish()
            }

        // 同意
        view.findViewById<View>(R.id.btn_agree)
            .setOnClickListener {
                // The flag is stored and init has run before the listener is told, so the app is
                // already set up when the host reacts.
                DataStore.putBoolean("is_first_run", false)
                ProjectApp.getInstance().init()
                listener?.onClick(it)
                dismiss()
            }

        // 空白取消
        view.findViewById<View>(R.id.root)
            .setOnClickListener {
                // Tapping the root layout closes the dialog only when it is cancelable, and it
                // neither stores the flag nor calls the listener.
                if (isCancelable) dismiss()
            }
    }

    private fun parseLinkText(
        htmlText: String,
    ) {
        // Legacy mode parsing is used only to find anchor spans. For example, an anchor with href
        // u and text Terms adds the entry u mapped to Terms. With no links the map stays empty.
        val spanned: Spanned = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
        val urls: Array<out URLSpan>? = spanned.getSpans(0, spanned.length, URLSpan::class.java)
        if (urls != null) {
            for (span in urls) {
                val start = spanned.getSpanStart(span)
                val end = spanned.getSpanEnd(span)
                val url = span.url
                linkTextMap[url] = spanned.subSequence(start, end)
            }
        }
    }
}
