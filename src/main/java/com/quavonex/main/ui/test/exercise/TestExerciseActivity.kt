/*
 * Shows a subject's practice hub. It reads the exam, subject, tag and goods ids and the subject
 * name from the launching intent, fills three lists (textbooks, assistant books and past exam
 * papers) from TestExerciseViewModel LiveData, and routes taps to detail, paper and practice
 * screens. onCreate must call initRecyclerView before bindViewModel, because the observers write
 * into adapters created there, and bindViewModel before loadData, which uses the view model.
 * isModifyEnable is filled in the background by loadModifyState and handed to every screen opened
 * afterwards. needReload, set before leaving for purchase or scanning, makes onResume query the
 * goods and exam data again.
 */
package com.quavonex.main.ui.test.exercise

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.quavonex.common.network.BaseNetwork
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.network.model.ModifyState
import com.quavonex.course.ui.detail.PurchaseDialogFragment
import com.quavonex.main.databinding.ActivityTestExerciseBinding
import com.quavonex.main.ui.ActivityJumpUtil
import com.quavonex.main.ui.test.combine.FreeCombineActivity
import com.quavonex.main.ui.test.exam.HistoryExamPaperActivity
import com.quavonex.main.ui.test.exercise.list.TextbookListActivity
import com.quavonex.main.ui.test.practice.SelectQuestionTypeActivity
import com.quavonex.main.ui.test.wrong.WrongCollectionActivity
import com.quavonex.store.BaseActivity
import com.quavonex.store.ui.goods.detail.GoodsDetailActivity
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic
import pub.devrel.easypermissions.EasyPermissions

class TestExerciseActivity : BaseActivity() {
    private var examId: Int = 0
    private var subjectId: Int = 0
    private var tagId: Int = 0
    private var goodsId = 0
    /**
     * Starts false and changes only when the modify-state request answers, so taps made before
     * that open screens with editing disabled.
     */
    private var isModifyEnable = false
    private var subjectName = ""
    private lateinit var viewModel: TestExerciseViewModel
    private lateinit var binding: ActivityTestExerciseBinding
    private lateinit var textbookAdapter: BookAdapter
    private lateinit var assistantBookAdapter: GoodsAdapter
    private val examAdapter = HistoryExamAdapter()
    /**
     * Set by the purchase and scan paths of showPurchaseDialog and consumed once by onResume.
     */
    var needReload = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra keeps the field's initial 0; a goodsId of 0 makes jump refuse all three
        // practice actions.
        examId = intent.getIntExtra(EXAM_ID, examId)
        subjectId = intent.getIntExtra(SUBJECT_ID, subjectId)
        tagId = intent.getIntExtra(TAG_ID, tagId)
        goodsId = intent.getIntExtra(GOODS_ID, goodsId)
        // With no name extra the title bar is left blank.
        subjectName = intent.getStringExtra(SUBJECT_NAME).orEmpty()
        binding = ActivityTestExerciseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.title = subjectName
        initRecyclerView()
        bindViewModel()
        setListener()
        loadData()
    }

    override fun onResume() {
        super.onResume()
        if (needReload) {
            // Clearing the flag first limits this to one reload per return. Unlike loadData, it
            // shows no loading indicator and does not refresh the modify state.
            needReload = false
            viewModel.loadData(goodsId, examId)
        }
    }

    private fun initRecyclerView() {
        //初始化教材
        textbookAdapter =
            BookAdapter(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(12 * 2F))
        binding.textbookList.adapter = textbookAdapter
        textbookAdapter.setOnItemClickListener { _, view, position ->
            val item = textbookAdapter.getItem(position)
            ActivityJumpUtil.jumpToCourseDetail(item.id)
        }

        //初始化辅导书
        assistantBookAdapter =
            GoodsAdapter( ScreenUtils.getScreenWidth() - SizeUtils.dp2px(12 * 2F))
        binding.assistantBookList.adapter = assistantBookAdapter
        assistantBookAdapter.setOnItemClickListener { _, view, position ->
            val item = assistantBookAdapter.getItem(position)
            GoodsDetailActivity.start(this, item.id)
        }

        binding.examList.adapter = examAdapter
        examAdapter.setOnItemClickListener { _, view, position ->
            val item = examAdapter.getItem(position)
            // Missing paper fields fall back to submitStatus 0, price 0.0, unlockLimit -1 and
            // goodsType 72. REQUEST_MODIFY_PAPER is the code onActivityResult matches to reload
            // the papers.
            ActivityJumpUtil.jumpPaperQuestion(
                this,
                item.name,
                item.id,
                item.submitStatus ?: 0,
                item.price ?: 0.0,
                item.unlockLimit ?: -1,
                item.goodsType ?: 72,
                isModifyEnable,
                REQUEST_MODIFY_PAPER
            )
        }
    }

    private fun bindViewModel() {
        // Scoping the view model to this activity keeps its LiveData across configuration changes.
        viewModel = ViewModelProvider(this)[TestExerciseViewModel::class.java]
        viewModel.textbookList.observe(this) {
            binding.textbookLayout.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            textbookAdapter.setList(it)
        }
        viewModel.goodsList.observe(this) {
            binding.assistantBookLayout.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            assistantBookAdapter.setList(it)
        }
        viewModel.examList.observe(this) {
            // Only the exam list dismisses the loading indicator shown in loadData; textbook and
            // goods results leave it untouched.
            hideLoading()
            binding.examLayout.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            examAdapter.setList(it)
        }
    }

    private fun setListener() {
        //教材列表
        binding.tvMoreTextbook.throttleClick {
            // The trailing 1 here and 2 below are the only difference between the two "more"
            // buttons.
            TextbookListActivity.start(this, subjectName, examId, 1)
        }
        //辅导书列表
        binding.tvMoreAssistantBook.throttleClick {
            TextbookListActivity.start(this, subjectName, examId, 2)
        }
        binding.tvMoreExam.throttleClick {
            // Passing launcher means an OK result from that screen reloads only the exam papers.
            HistoryExamPaperActivity.start(this, examId, isModifyEnable,launcher)
        }
        binding.tvCombination.throttleClick {
            jump(1)
        }
        binding.tvDoExercise.throttleClick {
            jump(2)
        }
        binding.tvWrongCollection.throttleClick {
            jump(3)
        }
    }

    override fun loadData() {
        // The modify-state request is started but not awaited, so the lists may arrive before or
        // after isModifyEnable is set.
        loadModifyState()
        showLoading()
        viewModel.loadData(goodsId, examId)
    }

    private fun jump(action: Int) {
        // With no goods id, all three practice buttons only show a toast.
        if (goodsId <= 0) {
            showToast("暂未开放")
            return
        }
        // Action codes come from setListener: 1 combine, 2 exercise, 3 wrong collection; any other
        // value does nothing.
        when (action) {
            1 -> {
                FreeCombineActivity.combineTest(
                    this,
                    examId,
                    subjectId,
                    tagId,
                    goodsId,
                    isModifyEnable,
                    subjectName
                )
            }
            2 -> {
                SelectQuestionTypeActivity.start(this, examId, isModifyEnable)
            }
            3 -> WrongCollectionActivity.start(this, examId, isModifyEnable)
        }
    }

    private fun showPurchaseDialog() {
        // Both the purchase and scan paths set needReload, so returning to this screen refreshes
        // its data.
        val dialog = PurchaseDialogFragment.newInstance()
        dialog.setOnPurchase {
            needReload = true
            ActivityJumpUtil.jumpToSettlement(dialog.requireActivity(), goodsId, -99, 123)
        }
        dialog.setOnScan {
            // Without camera permission the dialog stays open and needReload is not set; after
            // granting, the user has to tap scan again, since the permission callback is empty.
            if (!EasyPermissions.hasPermissions(dialog.requireContext(), Manifest.permission.CAMERA)) {
                AlertDialog.Builder(dialog.requireContext())
                    .setTitle("职学园需要相机权限")
                    .setMessage("用于扫码。如果您选择不开启，则无法使用相关功能；但不影响使用与此权限无关的功能")
                    .setNegativeButton("取消") { di, i -> }
                    .setPositiveButton("下一步") { di, i ->
                        checkPermissions(Manifest.permission.CAMERA) {}
                    }
                    .show()
            } else {
                dialog.dismiss()
                needReload = true
                // Dismissing before navigating keeps the dialog from lingering over this screen on
                // return.
                ARouter.getInstance().build("/main/scan")
                    .withInt("type", 2)
                    .navigation()
            }

        }
        dialog.show(supportFragmentManager, "purchase")
    }

    private fun loadModifyState() {
        // Runs the request on the IO scheduler; both success with no data and failure leave
        // editing disabled.
        BaseNetwork.instance.baseApi.getModifyState(examId, 3)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<ModifyState?>() {
                override fun onSuccess(data: ModifyState?) {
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

    companion object {
        private const val EXAM_ID = "exam_id"
        private const val SUBJECT_ID = "subject_id"
        private const val TAG_ID = "tag_id"
        private const val SUBJECT_NAME = "subject_name"
        private const val GOODS_ID = "goods_id"
        /**
         * Request code for paper screens opened from the exam list, checked in onActivityResult.
         */
        private const val REQUEST_MODIFY_PAPER = 544545
        @JvmStatic
        fun start(context: Context, examId: Int, subjectId: Int?, tagId: Int?, goodsId: Int, subjectName: String) {
            // subjectId and tagId are nullable here, while onCreate reads every id back with
            // getIntExtra.
            context.startActivity(
                Intent(context, TestExerciseActivity::class.java)
                    .apply {
                        putExtra(EXAM_ID, examId)
                        putExtra(SUBJECT_ID, subjectId)
                        putExtra(TAG_ID, tagId)
                        putExtra(GOODS_ID, goodsId)
                        putExtra(SUBJECT_NAME, subjectName)
                    }
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only paper screens returning OK trigger a refresh, and only of the exam papers, not the
        // textbooks or goods.
        if (requestCode == REQUEST_MODIFY_PAPER && resultCode == Activity.RESULT_OK) {
            viewModel.loadExamPaper(examId)
        }
    }
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                viewModel.loadExamPaper(examId)
            }
        }
}
