/*
 * Binds SystemMessage items into list rows: title, time, an unread dot, a checkbox shown only in
 * manage mode, content with a coloured action phrase for homework, and a white rounded card with a
 * triangular notch on its left edge. changeManageState flips the shared flag and rebinds every
 * row. Checkbox taps are registered as child clicks, so the adapter's owner decides what a tap
 * does. This class only reads isSelected; it never changes it.
 */
package com.quavonex.main.ui.message

import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.ShapePath
import com.google.android.material.shape.TriangleEdgeTreatment
import com.quavonex.main.R
import com.quavonex.main.network.model.SystemMessage

class MessageAdapter(data: MutableList<SystemMessage>) :
    BaseQuickAdapter<SystemMessage, BaseViewHolder>(R.layout.item_system_message, data),
    LoadMoreModule {

    /** ui标识，是管理状态 */
    private var manageState = false

    init {
        // Routes checkbox taps to the owner's child-click listener instead of handling them here.
        addChildClickViewIds(R.id.item_system_message_check)
    }

    fun changeManageState(state: Boolean) {
        manageState = state
        // A full refresh is needed because the visibility of every row's checkbox depends on this
        // flag.
        this.notifyDataSetChanged()
    }


    override fun convert(holder: BaseViewHolder, item: SystemMessage) {

        holder.setText(R.id.item_system_message_title, item.title)
            .setGone(R.id.item_system_message_dot, !item.isUnread)
            .setText(R.id.item_system_message_time, item.time)
            .setGone(R.id.item_system_message_check, !manageState)
        // Set on every bind, because a recycled CheckBox would otherwise keep the checked state of
        // the previous item.
        holder.getView<CheckBox>(R.id.item_system_message_check).isChecked = item.isSelected

        val tvContent=holder.getViewOrNull<TextView>(R.id.item_system_message_content)
        if(tvContent!=null) {
            if(item.isHomework){
                // The suffix depends on newHomework(): one phrase asks the user to do the work,
                // the other to view it.
                val temp=item.content+if(item.newHomework()) "。点击立即去做" else "。点击立即查看"
                val spanTemp=SpannableStringBuilder(temp)
                // Colours the last four characters, which is the action phrase of either suffix.
                // For example, content "作业" plus "。点击立即去做" gives length 9, so the span covers
                // indices 5 to 9, "立即去做".
                spanTemp.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorTheme)),temp.length-4,temp.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvContent.text=spanTemp
            } else {
                tvContent.text = item.content
            }
        }

        val view=holder.getViewOrNull<View>(R.id.layout)
        if(view!=null) {

            val builder = ShapeAppearanceModel.builder()
            builder.apply {
                setAllCorners(RoundedCornerTreatment())
                setAllCornerSizes(SizeUtils.dp2px(8f).toFloat())
                // An 8dp triangle; passing false for inside makes it point outward from the card.
                setLeftEdge(object : TriangleEdgeTreatment(
                    SizeUtils.dp2px(8f).toFloat(), false
                ) {
                    override fun getEdgePath(
                        length: Float, center: Float, interpolation: Float, shapePath: ShapePath
                    ) {
                        // Replaces the default centre with length minus 16dp, placing the triangle
                        // 16dp before the end of the edge instead of at its middle.
                        super.getEdgePath(
                            length, length - SizeUtils.dp2px(16f), interpolation, shapePath
                        )
                    }
                })
            }
            // The shape model and drawable are rebuilt on every bind, so each row gets its own
            // background instance.
            val model = builder.build()

            val shape = MaterialShapeDrawable(model)
            shape.setTint(Color.parseColor("#FFFFFF"))
            shape.paintStyle = Paint.Style.FILL
            view.background = shape

        }
    }
}
