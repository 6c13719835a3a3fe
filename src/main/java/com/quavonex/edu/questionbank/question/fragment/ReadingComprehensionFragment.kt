/*
 * Shows a passage question as a stem above a resizable bottom drawer; the drawer's pager and tabs
 * are handed to BaseBigQuestionFragment for the child questions. The audio controller of the
 * shared listening layout is hidden. Dragging the bar changes the drawer height, and the bar's
 * bottom margin follows that height. When the soft keyboard appears the drawer fills the drag
 * area.
 */
package com.quavonex.edu.questionbank.question.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import com.quavonex.common.util.KeyboardUtil
import com.quavonex.edu.questionbank.databinding.FragmentListeningQuestionBinding
import com.quavonex.edu.questionbank.view.DragListener
import me.wcy.htmltext.HtmlText

/**
 * 阅读理解、完形填空：上方是文章，下方可拖动的抽屉里是小题。与听力题同一布局，没有音频。
 */
class ReadingComprehensionFragment : BaseBigQuestionFragment() {
    private lateinit var binding: FragmentListeningQuestionBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentListeningQuestionBinding.inflate(inflater, container, false)
        // The base class's viewPager and tabLayout fields point at this layout's views.
        viewPager = binding.viewPager
        tabLayout = binding.tabLayout
        // No audio in a reading question.
        binding.controllerLayout.visibility = View.GONE
        // Without child questions, the drag bar and drawer are hidden with INVISIBLE, which keeps
        // their space in the layout.
        if (question == null || question!!.childQuestionList.isNullOrEmpty()) {
            binding.dragLayout.visibility = View.INVISIBLE
            binding.bottomDrawer.visibility = View.INVISIBLE
        }
        return binding.root
    }

    override fun updateParent() {
        showData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListener()
        showData()
        binding.dragLayout.setListener(object : DragListener {
            override fun onViewPositionChanged(changedView: View, top: Int, dy: Int) {
                // Dragging the bar up gives a negative dy, so the drawer grows by the distance.
                binding.bottomDrawer.updateLayoutParams {
                    height -= dy
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Aligns the bar once the drawer has a measured height; before the first layout the height
        // is 0 and nothing changes.
        layoutDragBar()
    }

    override fun update() {
        super.update()
        updateDragBar()
    }

    private fun layoutDragBar() {
        val params = binding.dragBar.layoutParams as RelativeLayout.LayoutParams
        if (binding.bottomDrawer.height > 0 && params.bottomMargin != binding.bottomDrawer.height) {
            params.bottomMargin = binding.bottomDrawer.height
            binding.dragBar.layoutParams = params
        }
    }

    /**
     * Unlike layoutDragBar, this copies the drawer height even when it is 0 or unchanged.
     */
    private fun updateDragBar() {
        val params = binding.dragBar.layoutParams as RelativeLayout.LayoutParams
        params.bottomMargin = binding.bottomDrawer.height
        binding.dragBar.layoutParams = params
    }

    /**
     * The drawer takes all of the drag area except the bar: a 1200 px area and a 40 px bar give a
     * 1160 px drawer and a 1160 px margin.
     */
    private fun fullBottomDrawer() {
        binding.bottomDrawer.updateLayoutParams {
            height = binding.dragLayout.height - binding.dragBar.height
        }
        val params = binding.dragBar.layoutParams as RelativeLayout.LayoutParams
        params.bottomMargin = binding.dragLayout.height - binding.dragBar.height
        binding.dragBar.layoutParams = params
    }

    private fun setListener() {
        //监听软键盘显示隐藏
        activity?.also {
            // The listener is on the activity window, and only a resumed fragment reacts: a shown
            // keyboard expands the drawer, a hidden one realigns the bar.
            KeyboardUtil.registerSoftInputChangedListener(it.window) { height ->
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    if (height > 0) fullBottomDrawer() else updateDragBar()
                }
            }
        }
    }

    private fun showData() {
        // Nothing is drawn when question is null; images in the stem load into the stem view and
        // open a preview when tapped.
        question?.also {
            binding.tvQuestionType.text = it.questionTypeName
            HtmlText.from(it.questionStem, context)
                .setImageLoader(QuestionImageGetter(context, binding.tvQuestionStem))
                .setOnTagClickListener(QuestionImageClickListener())
                .into(binding.tvQuestionStem)
        }
    }
}
