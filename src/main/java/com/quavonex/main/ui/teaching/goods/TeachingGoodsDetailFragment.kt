/*
 * Shows a textbook's HTML introduction. newInstance puts the goods id in the arguments, and
 * onCreate reads it back. onViewCreated binds the view model and then asks it for data. The
 * introduction LiveData feeds showData, which renders the HTML and its images into tvIntroduction.
 * Messages from the view model appear as toasts.
 */
package com.quavonex.main.ui.teaching.goods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.quavonex.common.BaseFragment
import com.quavonex.common.util.MyImageGetter
import com.quavonex.main.databinding.FragmentTeachingGoodsDetailBinding

import me.wcy.htmltext.HtmlText

/**
 * 课本详情
 */
class TeachingGoodsDetailFragment : BaseFragment() {
    private lateinit var binding: FragmentTeachingGoodsDetailBinding

    /**
     * Stays 0 when arguments are absent or have no goods_id.
     */
    private var goodsId = 0
    private lateinit var viewModel: TeachingGoodsDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            goodsId = it.getInt("goods_id",goodsId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTeachingGoodsDetailBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindViewModel must come first because loadData uses the lateinit viewModel, which would
        // throw if it were still unset.
        bindViewModel()
        loadData()
    }

    private fun bindViewModel() {
        // Scoped to this fragment, so the view model and its posted values live as long as the
        // fragment does.
        viewModel = ViewModelProvider(this).get(TeachingGoodsDetailViewModel::class.java)
        // Using viewLifecycleOwner stops updates once the view is destroyed, so binding is never
        // touched after onDestroyView.
        viewModel.message.observe(viewLifecycleOwner) {
            showToast(it)
        }
        viewModel.introduction.observe(viewLifecycleOwner) {
            showData(it)
        }
    }

    private fun showData(introduction: String) {
        // post queues the rendering on the view's UI thread instead of running it inside the
        // observer callback.
        binding.tvIntroduction.post {
            HtmlText
                .from(introduction, requireContext())
                .setImageLoader(MyImageGetter(requireContext(), binding.tvIntroduction))
                .into(binding.tvIntroduction)
        }
    }

    /**
     * Overrides BaseFragment's loadData and only forwards the goodsId read from the arguments.
     */
    override fun loadData() {
        viewModel.loadData(goodsId)
    }

    companion object {
        @JvmStatic
        fun newInstance(goodsId: Int): TeachingGoodsDetailFragment {
            val fragment = TeachingGoodsDetailFragment()
            fragment.arguments = Bundle().also {
                it.putInt("goods_id",goodsId)
            }
            return fragment
        }
    }
}
