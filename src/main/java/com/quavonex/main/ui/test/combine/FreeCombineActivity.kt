/*
 * Builds a test paper from a chosen difficulty and knowledge-point labels, on top of
 * BaseCombineActivity. onCreate reads the subject and tag, binds the view model's observers, wires
 * the clicks and asks for the first load. The view model's list fills the adapter, and its auth
 * info chooses between the paid confirm button and the free-combine button with its remaining
 * count. Picking labels through the launcher reloads the data. Purchase, scan and free jumps set
 * needRefreshAuth, so onResume checks the auth again once the user comes back.
 */
package com.quavonex.main.ui.test.combine

import android.Manifest.permission.CAMERA
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.quavonex.common.ui.dialog.ConfirmDialog
import com.quavonex.common.util.ActivityJumpUtil
import com.quavonex.course.ui.detail.PurchaseDialogFragment
import com.quavonex.main.ui.test.combine.label.SelectLabelActivity
import com.quavonex.teacher.network.model.BookCatalog
import com.quavonex.teacher.ui.exam.create.ExamAuthInfo
import pub.devrel.easypermissions.EasyPermissions

class FreeCombineActivity : BaseCombineActivity() {
    companion object {
        @JvmStatic
        fun start(
            context: Context,
            examId: Int,
            isModifyEnable: Boolean,
            subjectName: String,
            isKnowledge: Boolean = false
        ) {
            // Puts no subject_id or tag_id, so onCreate keeps both at their initial 0 for launches
            // from here.
            val intent = Intent(context, FreeCombineActivity::class.java)
            intent.putExtra("exam_id", examId)
            intent.putExtra("is_modify_enable", isModifyEnable)
            intent.putExtra("subject_name", subjectName)
            intent.putExtra("is_knowledge", isKnowledge)
            context.startActivity(intent)
        }

        @JvmStatic
        fun combineTest(
            context: Context,
            examId: Int,
            subjectId: Int,
            tagId: Int,
            goodsId: Int,
            isModifyEnable: Boolean,
            subjectName: String
        ) {
            val intent = Intent(context, FreeCombineActivity::class.java)
            intent.putExtra("exam_id", examId)
            intent.putExtra("subject_id", subjectId)
            intent.putExtra("tag_id", tagId)
            intent.putExtra("goods_id", goodsId)
            // Sends a fixed goods_type of -99 along with the goods id, unlike start().
            intent.putExtra("goods_type", -99)
            intent.putExtra("is_modify_enable", isModifyEnable)
            intent.putExtra("subject_name", subjectName)
            intent.putExtra("is_knowledge", false)
            context.startActivity(intent)
        }
    }

    /**
     * Set just before leaving for purchase, scan or a free combine; onResume reads it and clears
     * it.
     */
    var needRefreshAuth = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The field's current value is the default, so a missing extra leaves 0. Both are assigned
        // before super.onCreate, so they are set before any base setup runs.
        subjectId = intent.getIntExtra("subject_id", subjectId)
        tagId = intent.getIntExtra("tag_id", tagId)

        super.onCreate(savedInstanceState)
        bindViewModel()
        setListener()

        // Must follow bindViewModel, because loadData uses the lateinit viewModel and would throw
        // if it were not yet assigned.
        loadData()

        binding.tvQuestionScore.text = "难度"
        binding.scoreLayout.visibility = View.GONE
        binding.knowledgePointLayout.visibility = View.VISIBLE
        // A tag passed in from combineTest counts as already selected before any label is picked.
        if (tagId > 0) {
            binding.tvSelectKnowledgePoint.text = "已选"
        }
    }

    override fun onResume() {
        super.onResume()
        if (needRefreshAuth) {
            // Cleared before the call, so each return from purchase or scan triggers only one auth
            // check.
            needRefreshAuth = false
            viewModel.checkAuth(examId, goodsId)
        }
    }

    private lateinit var viewModel: FreeCombineViewModel
    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(FreeCombineViewModel::class.java)

        viewModel.list.observe(this) {
            // Each emission replaces the whole adapter list. An empty result also shows a dialog
            // asking the user to change the filters.
            adapter.setList(it)

            if (it.isEmpty()){
                ConfirmDialog.newInstance("未查询到对应筛选项数据，\n请重新选择筛选条件")
                    .show(supportFragmentManager, "dialog")
            }
        }

        viewModel.authInfo.observe(this) {
            showAuthInfo(it)
        }
    }

    /**
     * Set by showAuthInfo and read by jump; it stays false until auth info with purchased false
     * arrives.
     */
    private var isFree = false

    private fun showAuthInfo(authInfo: ExamAuthInfo?) {
        // Falls back to 50 when authInfo is null, and the limit text is still built before the
        // null return below. Example: 30 gives "单次组卷限制30题". The first span colours indices 0 to 2;
        // indexOf("30") is 6, so the number gets colour and bold over 6 to 8. The prefix has no
        // digits, so the first match is the number.
        totalQuestionCount = authInfo?.totalQuestionCount ?: 50
        "单次组卷限制${totalQuestionCount}题".apply {
            val spannableString = SpannableStringBuilder(this)
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FE9E38")),
                0,
                2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val index = this.indexOf(totalQuestionCount.toString())
            val endIndex = index + totalQuestionCount.toString().length
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FE9E38")),
                index,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                index,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvFreeCount.text = spannableString
        }

        // A null auth leaves both buttons in whatever state they already had.
        if (authInfo == null) return
        if (authInfo.purchased) {//已购买
            isFree = false
            binding.tvConfirm.visibility = View.VISIBLE
            binding.freeCombineLayout.visibility = View.GONE
        } else {//未购买
            isFree = true
            binding.tvConfirm.visibility = View.GONE
            binding.freeCombineLayout.visibility = View.VISIBLE

            // Zero or a negative remaining count disables the button, but it still shows the
            // count.
            binding.tvFreeCombine.isEnabled = authInfo.remainCount > 0
            binding.tvFreeCombine.text = "组卷（免费${authInfo.remainCount}次）"
        }
    }

    private fun setListener() {
        binding.tvRecords.throttleClick {
            CombineRecordsActivity.start(this, examId, isModifyEnable, false)
        }
        binding.run {
            knowledgePointLayout.throttleClick {
                // Passes the current labels and the launcher, so the selection comes back to the
                // launcher callback below.
                SelectLabelActivity.start(this@FreeCombineActivity, subjectId, tagId, labelList, launcher)
            }
            tvConfirm.throttleClick { confirm() }
            tvFreeCombine.throttleClick { confirm() }
            tvPurchase.throttleClick { showPurchaseDialog() }
        }
    }

    private fun showPurchaseDialog() {
        //购买弹窗
        val dialog = PurchaseDialogFragment.newInstance("")
        // Raises the refresh flag before the settlement page opens, so a finished payment is
        // picked up in onResume. The value 123 is passed along with goodsId and goodsType.
        dialog.onPurchase = {
            //购买提醒，用户支付完成后需重新请求接口
            needRefreshAuth = true
            ActivityJumpUtil.jumpToSettlement(dialog.requireActivity(), goodsId, goodsType, 123)
        }
        dialog.onScan = {
            if (!EasyPermissions.hasPermissions(dialog.requireContext(), CAMERA)) {
                AlertDialog.Builder(dialog.requireContext())
                    .setTitle("职学园需要相机权限")
                    .setMessage("用于扫码。如果您选择不开启，则无法使用相关功能；但不影响使用与此权限无关的功能")
                    .setNegativeButton("取消") { _, _ -> }
                    .setPositiveButton("下一步") { _, _ ->
                        checkPermissions(CAMERA) {

                        }
                    }.show()
            } else {
                // With permission, the dialog closes and the auth is re-checked on return from the
                // /main/scan route, opened with type 2.
                dialog.dismiss()
                needRefreshAuth = true
                ARouter.getInstance().build("/main/scan")
                    .withInt("type", 2)
                    .navigation()
            }
        }
        dialog.show(supportFragmentManager, "purchase")
    }

    private val labelList = ArrayList<BookCatalog>()
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only RESULT_OK is handled. A missing label_list keeps the previous labels, but the
            // label text is still refreshed and the data reloaded.
            if (it.resultCode == Activity.RESULT_OK) {
                val data = it.data
                val list =
                    data?.getSerializableExtra("label_list") as ArrayList<BookCatalog>?
                if (list != null) {
                    labelList.clear()
                    labelList.addAll(list)
                }
                val sb = StringBuilder()
                // An empty text means neither a preset tag nor any label is selected.
                if (tagId > 0 || labelList.isNotEmpty()) sb.append("已选")
                binding.tvSelectKnowledgePoint.text = sb.toString()

                loadData()
            }
        }
    private var subjectId = 0
    private var tagId = 0
    /**
     * Selected labels take priority over the preset tag. Labels 3 and 7 with tagId 5 give [3, 7];
     * no labels with tagId 5 give [5]; with neither, an empty list is sent.
     */
    override fun loadData() {
        val tagIds = ArrayList<Int>()
        tagIds.addAll(labelList.map { label -> label.id })
        if (tagIds.isEmpty()) {
            if (tagId > 0) {
                tagIds.add(tagId)
            }
        }
        viewModel.loadData(
            examId,
            goodsId,
            tagIds
        )
    }

    override fun jump(
        title: String,
        totalScore: Double,
        questionTypes: String
    ) {
        // A free combine uses up one of the remaining free counts, so the auth info is fetched
        // again on return.
        if (isFree) {
            needRefreshAuth = true
        }
        // Builds the same tag id list as loadData, so the questions requested match the filter the
        // list was loaded with.
        val tagIds = ArrayList<Int>()
        tagIds.addAll(labelList.map { label -> label.id })
        if (tagIds.isEmpty()) {
            if (tagId > 0) {
                tagIds.add(tagId)
            }
        }
        ActivityJumpUtil.jumpFreeCombineQuestion(
            this,
            title,
            examId,
            isFree,
            tagIds,
            questionTypes,
            isModifyEnable,
            999
        )
    }
}
