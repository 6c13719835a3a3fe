/*
 * Dialog that shows an answer card. newInstance packs the title, list and starting position into
 * arguments, and onCreate unpacks them. onViewCreated then sets the title, fills the list, scrolls
 * to the position and hides the submit and answered views. Tapping an item hands that AnswerCard
 * to onItemClickListener and closes the dialog, while the back button only closes it. The listener
 * is a plain property, not an argument, so it is lost when the fragment is recreated and the host
 * must set it again.
 */
package com.quavonex.edu.questionbank.endless

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.DebouncingUtils
import com.quavonex.edu.questionbank.R
import com.quavonex.edu.questionbank.databinding.FragmentAnswerCardBinding
import com.quavonex.edu.questionbank.network.model.AnswerCard

class EndlessAnswerCardFragment : DialogFragment() {

    /**
     * Filled from the "list" argument in onCreate. It stays empty when that argument is missing.
     */
    private val answerList = ArrayList<AnswerCard>()

    private var title = ""
    private var position = 0
    var onItemClickListener: ((AnswerCard) -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.StyleAnswerCard)
        arguments?.run {
            position = getInt("position")
            title = getString("title") ?: ""
            answerList.clear()
            val list = this.getSerializable("list") as ArrayList<AnswerCard>?
            list?.run {
                answerList.addAll(list)
            }

        }
    }

    /**
     * Assigned in onCreateView. Touching it before that throws.
     */
    private lateinit var binding: FragmentAnswerCardBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAnswerCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = title
        initRecyclerView()
        setListener()
        binding.tvSubmit.visibility = View.GONE
        binding.tvAnswered.visibility = View.GONE
    }

    private lateinit var adapter: AnswerCardAdapter
    private fun initRecyclerView() {
        adapter = AnswerCardAdapter()
        binding.recyclerView.adapter = adapter
        // DebouncingUtils.isValid rejects a repeat tap on the recycler view inside its debounce
        // window, so a fast double tap delivers only one item and dismisses once.
        adapter.setOnItemClickListener { _, _, i ->
            if (!DebouncingUtils.isValid(binding.recyclerView)) {
                return@setOnItemClickListener
            }
            val item = adapter.getItem(i)
            onItemClickListener?.invoke(item)
            // The listener is invoked before dismiss, so the host receives the item while this
            // dialog is still attached.
            dismiss()
        }
        adapter.currentIndex = position;
        adapter.setList(answerList)
        // Brings the starting item into view, so a long card opens at the current question instead
        // of the top.
        binding.recyclerView.scrollToPosition(position)
    }


    private fun setListener() {
        binding.ivBack.setOnClickListener {
            dismiss()
        }
        binding.tvSubmit.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        /**
         * @param position  当前在答题卡中的对应的position
         */
        @JvmStatic
        fun newInstance(title:String, list:ArrayList<AnswerCard>, position:Int) =
            EndlessAnswerCardFragment().apply {
                // These keys must match the ones read in onCreate. The list is stored as a
                // Serializable, so its elements must be serializable for the saved arguments to
                // survive.
                arguments = Bundle().apply {
                    putInt("position", position)
                    putString("title", title)
                    putSerializable("list", list)
                }
            }
    }
}
