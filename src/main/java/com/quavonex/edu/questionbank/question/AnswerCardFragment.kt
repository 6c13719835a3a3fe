/*
 * Shows a dialog-style answer card: a grid of UserAnswer items that the user taps to jump to a
 * question, plus an optional submit button. newInstance packs every setting into the arguments
 * Bundle, onCreate reads them back into fields, and onViewCreated builds the list and sets what is
 * visible. Visibility depends first on analyse mode and then on the question source type. The item
 * and submit callbacks live only on the instance and are not in the Bundle, so they must be set on
 * the same object that is shown.
 */
package com.quavonex.edu.questionbank.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.DebouncingUtils
import com.quavonex.common.QUESTION_SOURCE_TYPE_DEFAULT
import com.quavonex.common.QUESTION_SOURCE_TYPE_HOMEWORK
import com.quavonex.common.QUESTION_SOURCE_TYPE_HOMEWORK_ANSWER
import com.quavonex.common.QUESTION_SOURCE_TYPE_HOMEWORK_WRONG
import com.quavonex.edu.questionbank.R
import com.quavonex.edu.questionbank.databinding.FragmentAnswerCardBinding
import com.quavonex.edu.questionbank.network.model.UserAnswer

class AnswerCardFragment : DialogFragment() {

    private val answerList = ArrayList<UserAnswer>()
    private var title: String = ""
    private var position: Int = 0 //默认当前题目位置为0
    /**
     * Read only in onViewCreated, and only outside analyse mode. It is not stored in the
     * arguments, so it must be assigned before the view is created.
     */
    var buttonText: String = "提交并查看结果"

    /**
     * 可隐藏 "提交" 按钮
     */
    private var hideSubmit: Boolean = false

    /**
     * 是否是解析模式，如果是解析的话，不可交互
     */
    private var isAnalyseMode: Boolean = false
    private var questionSourceType: Int = QUESTION_SOURCE_TYPE_DEFAULT

    private lateinit var binding: FragmentAnswerCardBinding
    /**
     * Receives Pair(questionPosition, childQuestionPosition) of the tapped card item; when null,
     * taps still dismiss the dialog.
     */
    private var onItemClickListener: ((pos: Pair<Int, Int>) -> Unit)? = null
    private lateinit var adapter: AnswerCardAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL or STYLE_NO_TITLE,
            R.style.StyleAnswerCard
        )
        // If there are no arguments, every field keeps its default: position 0, empty title,
        // answer mode, empty list.
        arguments?.let {
            position = it.getInt("position", 0)
            title = it.getString("title").orEmpty()

            //是否是解析模式
            isAnalyseMode = it.getBoolean("is_analyse_mode", false)
            // Falls back to the field's current value, false, when the key is missing.
            hideSubmit = it.getBoolean("hide_submit", hideSubmit)
            questionSourceType = it.getInt("question_source_type", questionSourceType)

            // Clearing first keeps answerList equal to the argument list, with no leftover
            // entries.
            answerList.clear()
            // A missing "list" key gives null here, and the card then shows no items.
            val list =
                it.getSerializable("list") as ArrayList<UserAnswer>?
            if (list != null) {
                answerList.addAll(list)
            }
        }
    }

    /**
     * Stored only on this instance, so a fragment the system recreates has no listener and taps
     * just dismiss.
     */
    fun setOnItemClickListener(l: (Pair<Int, Int>) -> Unit) {
        this.onItemClickListener = l
    }

    private var onSubmitListener: (() -> Unit)? = null
    fun setOnSubmitListener(l: () -> Unit) {
        this.onSubmitListener = l
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAnswerCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = title
        initRecyclerView()
        setListener()

        // Analyse mode hides the submit and "answered" views; answer mode instead hides the
        // correct and incorrect views.
        if (isAnalyseMode) {
            binding.run {
                tvSubmit.visibility = View.GONE
                tvAnswered.visibility = View.GONE
            }
        } else {
            binding.run {
                tvSubmit.text = buttonText
                tvCorrect.visibility = View.GONE
                tvIncorrect.visibility = View.GONE
            }
        }
        // These source-type checks run after the mode block, so they override its visibility
        // choices; QUESTION_SOURCE_TYPE_HOMEWORK_ANSWER hides submit and the legend in either
        // mode.
        if (questionSourceType == QUESTION_SOURCE_TYPE_HOMEWORK) {
            //如果是解析模式
            if (isAnalyseMode) {
                binding.tvHalfRight.visibility = View.VISIBLE
            } else if (hideSubmit) {
                binding.tvSubmit.visibility = View.GONE
            }
        }
        // For wrong-question sources, the half-right view is shown and the correct view hidden,
        // whatever the mode.
        if (questionSourceType == QUESTION_SOURCE_TYPE_HOMEWORK_WRONG) {
            binding.tvHalfRight.visibility = View.VISIBLE
            binding.tvCorrect.visibility = View.GONE
        }
        if (questionSourceType == QUESTION_SOURCE_TYPE_HOMEWORK_ANSWER) {
            binding.legend.visibility = View.GONE
            binding.tvSubmit.visibility = View.GONE
        }
    }

    private fun initRecyclerView() {
        // The adapter gets the mode so it can render items for analyse or answer mode.
        adapter = AnswerCardAdapter(isAnalyseMode)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            //防快速点击
            if (!DebouncingUtils.isValid(binding.recyclerView)) {
                return@setOnItemClickListener
            }

            adapter.getItem(position).let {
                onItemClickListener?.invoke(Pair(it.questionPosition, it.childQuestionPosition))
            }
            // Dismisses after the callback, so the caller navigates before the card closes.
            dismiss()
        }
        adapter.setList(answerList)
        // position comes from the arguments, for example 12 scrolls so item 12 is visible; it must
        // run after setList so the item exists.
        binding.recyclerView.scrollToPosition(position)
    }

    private fun setListener() {

        binding.ivBack.setOnClickListener {
            dismiss() //关闭弹窗
        }

        binding.tvSubmit.setOnClickListener {
            // Submit notifies the caller first and then closes, whether or not a listener was set.
            onSubmitListener?.invoke()
            dismiss() //关闭弹窗
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            title: String,
            list: ArrayList<UserAnswer>,
            position: Int,
            /**
             * 是否是解析模式，如果是解析的话，不可交互
             */
            isAnalyseMode: Boolean = false,
            /**
             * 是否隐藏"提交"按钮
             */
            hideSubmit: Boolean = false,
            questionSourceType: Int = QUESTION_SOURCE_TYPE_DEFAULT

        ): AnswerCardFragment {
            // Everything passed here goes into the Bundle, so it survives recreation of the
            // fragment, unlike buttonText and the listeners.
            val fragment = AnswerCardFragment()

            val bundle = Bundle().apply {
                putInt("position", position) //从第几个开始显示
                putString("title", title)
                putSerializable("list", list)
                putBoolean("is_analyse_mode", isAnalyseMode) //是否是解析模式
                putBoolean("hide_submit", hideSubmit) //是否隐藏提交按钮
                putInt("question_source_type", questionSourceType)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
