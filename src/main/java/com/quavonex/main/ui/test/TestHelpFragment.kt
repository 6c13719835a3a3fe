/*
 * Drives a test-help screen with a banner, a list of past exams, a book list and three entry
 * buttons that open combination, practice and wrong-question screens. The exam id, goods id and
 * subject name come from the arguments in onCreate. onViewCreated builds the views, binds the view
 * model and starts the modify-state request, and the first onResume asks the view model for the
 * screen data, which comes back through LiveData observers. When hasPurchased is false, a button
 * calls purchase with an action code and the hasAuthority observer either jumps with that same
 * code or shows a purchase dialog. isModifyEnable is filled in by the network callback and handed
 * to every screen the buttons open.
 */
package com.quavonex.main.ui.test

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.quavonex.common.BaseFragment
import com.quavonex.common.app.AppData
import com.quavonex.common.network.BaseNetwork
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.network.model.ModifyState
import com.quavonex.course.ui.detail.PurchaseDialogFragment
import com.quavonex.main.R
import com.quavonex.main.databinding.FragmentTestHelpBinding
import com.quavonex.main.network.model.BannerItem
import com.quavonex.main.ui.ActivityJumpUtil
import com.quavonex.main.ui.test.combine.FreeCombineActivity
import com.quavonex.main.ui.test.practice.SelectQuestionTypeActivity
import com.quavonex.main.ui.test.wrong.WrongCollectionActivity
import com.quavonex.main.ui.textbook.BannerImageAdapter
import com.youth.banner.indicator.RectangleIndicator
import io.reactivex.schedulers.Schedulers
import pub.devrel.easypermissions.EasyPermissions

class TestHelpFragment : BaseFragment() {

    private lateinit var binding: FragmentTestHelpBinding
    private var examId = 0
    /**
     * Never read from the arguments. Only the hasAuthority observer sets it to true, and from then
     * on button taps skip the authority check.
     */
    private var hasPurchased = false
    /**
     * Stays 0 when the argument is missing, and purchase treats any value <= 0 as unavailable.
     */
    internal var goodsId = 0
    /**
     * Stays false until loadModifyState gets a response, so a tap before that passes false to the
     * launched screen.
     */
    private var isModifyEnable = false
    private var subjectName = ""
    private lateinit var adapter: HistoryExamAdapter
    private val bookAdapter: BookAdapter = BookAdapter()

    /**
     * Makes onResume load the screen data only once per fragment instance, so coming back from a
     * launched screen does not reload it.
     */
    private var isFirst = true
    private lateinit var viewModel: TestHelpViewModel

    companion object {
        @JvmStatic
        fun newInstance(
            examId: Int,
            hasPurchased: Boolean,
            goodsId: Int,
            subjectName: String
        ): TestHelpFragment {
            // These bundle keys must match the ones read back in onCreate.
            val fragment = TestHelpFragment()
            val bundle = Bundle()
            bundle.putInt("exam_id", examId)
            bundle.putBoolean("has_purchased", hasPurchased)
            bundle.putInt("goods_id", goodsId)
            bundle.putString("subject_name", subjectName)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            goodsId = it.getInt("goods_id", 0)
            examId = it.getInt("exam_id", 0)
            // When the key is absent, the current value, the empty default, is kept.
            subjectName = it.getString("subject_name", subjectName)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTestHelpBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // viewModel is a lateinit assigned in onViewCreated, which runs before onResume, so it is
        // ready here.
        if (isFirst) {
            isFirst = false
            //加载数据
            viewModel.loadData(examId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBanner()
        initRecyclerView()
        bindViewModel()
        setListener()
        loadData()
    }

    private fun initBanner() {
        val bannerAdapter = BannerImageAdapter(mutableListOf())
        binding.banner.setAdapter(bannerAdapter)
            .addBannerLifecycleObserver(this)
            .setIndicator(RectangleIndicator(context))
            .setOnBannerListener { _, position ->
                val bannerInfo = binding.banner.adapter.getData(position) as BannerItem
                // Type 1 opens course detail, type 4 opens basic knowledge, and any other type
                // opens webUrl through ACTION_VIEW. For example, a type 2 item with an empty
                // webUrl does nothing when tapped.
                when (bannerInfo.type) {
                    1 -> {
                        ActivityJumpUtil.jumpToCourseDetail(bannerInfo.id)
                    }
                    4 -> {
                        ActivityJumpUtil.jumpBasicKnowledge(
                            requireContext(),
                            bannerInfo.id,
                            bannerInfo.name
                        )
                    }
                    else -> {
                        if (bannerInfo.webUrl.isNotEmpty()) {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(bannerInfo.webUrl)))
                        }
                    }
                }
            }.start()
    }

    private fun initRecyclerView() {
        adapter = HistoryExamAdapter()
        binding.recyclerView.adapter = adapter
        // Shown by the adapter when the exam list set from the view model is empty.
        adapter.setEmptyView(R.layout.empty_view_no_exam)
        binding.bookList.adapter = bookAdapter
        bookAdapter.setOnItemClickListener { _, _, position ->
            if (AppData.getInstance().isLogin) {
                ActivityJumpUtil.jumpToCourseDetail(bookAdapter.getItem(position).id, true)
            } else {
                ActivityJumpUtil.jumpToLogin()
            }
        }
    }

    private fun bindViewModel() {
        // Scoped to the fragment, while every observer below is tied to viewLifecycleOwner, so the
        // observers are removed when the view is destroyed.
        viewModel = ViewModelProvider(this)[TestHelpViewModel::class.java]
        viewModel.message.observe(viewLifecycleOwner, Observer {
            showToast(it)
        })
        viewModel.data.observe(viewLifecycleOwner, Observer {
            // Loading is hidden before the null check, so even a null result shows the scroll
            // layout.
            binding.loadingLayout.visibility = View.INVISIBLE
            binding.scrollLayout.visibility = View.VISIBLE
            it?: return@Observer
            // The banner section is only ever made visible here. A later empty banner list leaves
            // it as it was.
            if (!it.banners.isNullOrEmpty()) {
                binding.bannerLayout.visibility = View.VISIBLE
                binding.banner.setDatas(it.banners)
            }
            adapter.setList(it.list)
            bookAdapter.setList(it.bookList)
            // Visibility follows the adapter contents after setList, so an empty or null book list
            // hides the section.
            binding.bookLayout.visibility =
                if (bookAdapter.data.isEmpty()) View.GONE else View.VISIBLE
        })
        viewModel.hasAuthority.observe(viewLifecycleOwner,Observer {
            // first tells whether access is granted. second is the action code passed to
            // checkAuthority, so jump reopens the screen the user tapped.
            if (it.first) {
                hasPurchased = true
                jump(it.second)
            } else {
                val dialog = PurchaseDialogFragment.newInstance()
                dialog.setOnPurchase {
                    ActivityJumpUtil.jumpToSettlement(
                        dialog.requireActivity(),
                        goodsId,
                        -99,
                        123
                    )
                }
                dialog.setOnScan {
                    // Without camera permission, an explanation dialog is shown first. Its
                    // positive button starts the permission request, and the purchase dialog stays
                    // open so scan can be tapped again.
                    if (!EasyPermissions.hasPermissions(dialog.requireContext(),Manifest.permission.CAMERA)) {
                        val builder = AlertDialog.Builder(dialog.requireContext())
                            .setTitle("晨光课堂需要相机权限")
                            .setMessage("用于扫码。如果您选择不开启，则无法使用相关功能；但不影响使用与此权限无关的功能")
                            .setNegativeButton(
                                "取消"
                            ) { _, _ -> }
                        builder.setPositiveButton(
                            "下一步"
                        ) { _, _ ->
                            checkPermissions(Manifest.permission.CAMERA) { }
                        }.show()
                    } else {
                        // With permission already granted, the purchase dialog closes before the
                        // scan route opens.
                        dialog.dismiss()
                        ARouter.getInstance().build("/main/scan")
                            .withInt("type", 2)
                            .navigation()
                    }
                }
                dialog.show(childFragmentManager, "purchase")
            }
        })
    }

    private fun setListener() {
        // Each button opens its screen directly once purchased and otherwise starts the authority
        // check with its own code: 1, 2 or 3.
        binding.combination.throttleClick {
            if (hasPurchased) {
                FreeCombineActivity.start(requireContext(), examId, isModifyEnable, subjectName)
            } else {
                purchase(1)
            }
        }
        binding.doExercise.throttleClick {
            if (hasPurchased) {
                SelectQuestionTypeActivity.start(requireContext(), examId, isModifyEnable)
            } else {
                purchase(2)
            }
        }
        binding.wrongCollection.throttleClick {
            if (hasPurchased) {
                WrongCollectionActivity.start(requireContext(), examId, isModifyEnable)
            } else {
                purchase(3)
            }
        }
    }

    private fun jump(action: Int) {
        // The codes match those given to purchase in setListener. A code outside 1 to 3 does
        // nothing.
        when (action) {
            1 -> {
                FreeCombineActivity.start(requireContext(), examId, isModifyEnable, subjectName)
            }
            2 -> {
                SelectQuestionTypeActivity.start(requireContext(), examId, isModifyEnable)
            }
            3 -> {
                WrongCollectionActivity.start(requireContext(), examId, isModifyEnable)
            }
        }
    }

    private fun purchase(action: Int) {
        // A missing or non-positive goods id shows a toast and sends no authority request.
        if (goodsId <= 0) {
            showToast("暂未开放")
            return
        }
        viewModel.checkAuthority(goodsId, action)
    }

    /**
     * Only the modify state loads here. The exam data loads in the first onResume.
     */
    override fun loadData() {
        loadModifyState()
    }

    private fun loadModifyState() {
        // Subscribed on the IO scheduler and not switched back to the main thread, so the
        // callbacks below only assign a field and touch no views.
        BaseNetwork.instance.baseApi.getModifyState(examId, 3)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<ModifyState>() {
                override fun onSuccess(data: ModifyState?) {
                    // A null response or a null flag both leave editing disabled, just as a
                    // failure does.
                    isModifyEnable = data?.isEnable ?: false
                }

                override fun onFail(msg: String) {
                    isModifyEnable = false
                }

                override fun checkLogin(): Boolean {
                    return false
                }
            })
    }
}
