/*
 * Builds an exam paper from a chosen question bank, filters, deadline and a list of question types
 * with counts and scores, then submits it through CreateExamViewModel. onCreate reads the launch
 * extras and wires the observers and click handlers. It then requests the authorization info
 * (loadData) and the question types (loadQuestionData). Selections from the filter screen come
 * back through launcher; they update sectionList and labelList, and checkFilter then reloads the
 * question types. The authorization info sets isFree and totalQuestionCount, and confirm relies on
 * both. A successful creation or a returning purchase triggers a fresh loadData.
 */
package com.quavonex.teacher.ui.exam.create

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.quavonex.common.BaseInputActivity
import com.quavonex.common.ui.dialog.ConfirmDialog
import com.quavonex.common.util.ActivityJumpUtil
import com.quavonex.common.util.StringUtil
import com.quavonex.teacher.R
import com.quavonex.teacher.databinding.ActivityCreateExamBinding
import com.quavonex.teacher.network.model.BookCatalog
import com.quavonex.teacher.network.model.QuestionSetting
import com.quavonex.teacher.ui.exam.filter.ExamFilterActivity
import com.quavonex.teacher.ui.exam.records.ExamRecordsActivity
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CreateExamActivity : BaseInputActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Launched this way, every id stays 0, so tapping the filter only shows the
            // subject-error toast because subjectId is not positive.
            context.startActivity(Intent(context, CreateExamActivity::class.java))
        }

        @JvmStatic
        fun start(context: Context, examId: Int, subjectId: Int, subjectName: String, goodsId: Int, tagId: Int? = null) {
            val intent = Intent(context, CreateExamActivity::class.java)
            intent.putExtra("exam_id", examId)
            intent.putExtra("subject_id", subjectId)
            intent.putExtra("subject_name", subjectName)
            intent.putExtra("goods_id", goodsId)
            // The cast makes the call use the Serializable overload, so a null tagId is stored as
            // null. onCreate's getIntExtra then reads it back as the default 0.
            intent.putExtra("tag_id", tagId as Serializable?)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityCreateExamBinding
    private lateinit var viewModel: CreateExamViewModel
    private val adapter = QuestionSettingAdapter()

    /**
     * These defaults also serve as the fallbacks passed to getIntExtra in onCreate.
     */
    private var subjectId: Int = 0
    private var subjectName: String = ""
    private var examId: Int = 0
    private var goodsId: Int = 0
    private var tagId: Int = 0

    /**
     * Set after a successful creation and consumed once in onResume, so the authorization info is
     * refreshed on returning from the records screen.
     */
    private var needReload = false
    /**
     * Registered as a field initializer, so it exists before the activity starts. A list is
     * replaced only when its extra is present; otherwise the previous selection stays. checkFilter
     * still runs either way and reloads the question types.
     */
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            @Suppress("UNCHECKED_CAST")
            val selectedSectionList = it.data?.getSerializableExtra("section_list") as? ArrayList<BookCatalog>
            if (selectedSectionList != null) {
                sectionList.clear()
                sectionList.addAll(selectedSectionList)
            }
            @Suppress("UNCHECKED_CAST")
            val selectedLabelList = it.data?.getSerializableExtra("label_list") as? ArrayList<BookCatalog>
            if (selectedLabelList != null) {
                labelList.clear()
                labelList.addAll(selectedLabelList)
            }
            checkFilter()
        }
    }

    private var bankType = 0//试题库类型，0公共题库-章节，1个人题库
    /**
     * 展示的是章节还是知识点
     */
    private var showSection = true

    /**
     * Section ids are sent only while showSection is true. Label ids are always sent.
     */
    private val sectionList = arrayListOf<BookCatalog>()
    private val labelList = arrayListOf<BookCatalog>()

    /**
     * True only when the authorization info says the exam is not purchased. It is passed to
     * viewModel.confirm.
     */
    private var isFree = false
    /**
     * Stays at 50 until the authorization info arrives. confirm compares the sum of the selected
     * counts against this value.
     */
    private var totalQuestionCount = 50

    override fun onCreate(savedInstanceState: Bundle?) {
        subjectId = intent.getIntExtra("subject_id", subjectId)
        subjectName = intent.getStringExtra("subject_name") ?: subjectName
        examId = intent.getIntExtra("exam_id", examId)
        goodsId = intent.getIntExtra("goods_id", goodsId)
        tagId = intent.getIntExtra("tag_id", tagId)
        super.onCreate(savedInstanceState)
        binding = ActivityCreateExamBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initRecyclerView()

        bindViewModel()
        setListener()
        // Hidden again when the data or result observer fires.
        showLoading()
        loadData()
        // The first load uses bankType 0 with empty lists. If tagId is positive, it is sent as the
        // only knowledge id.
        loadQuestionData()
        binding.tvSubject.text = subjectName
        // With a positive tagId, checkFilter never rewrites this text, so the label stays marked
        // as selected.
        if (tagId > 0) {
            binding.tvFilter.text = "已选"
        }
    }

    override fun onResume() {
        super.onResume()
        if (needReload) {
            needReload = false
            loadData()
        }
    }

    private fun initRecyclerView() {
        // Without an item animator, toggling an item redraws it without the default change
        // animation.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.empty_view_no_data)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // The selection flag lives on the item itself. confirm reads it back from
            // adapter.data.
            item.isSelected = !item.isSelected
            adapter.notifyItemChanged(position)
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this)[CreateExamViewModel::class.java]
        viewModel.message.observe(this) { showToast(it) }
        viewModel.authInfo.observe(this) { showAuthInfo(it) }
        viewModel.data.observe(this) {
            hideLoading()
            adapter.setList(it)
            // An empty result means the current filters matched nothing, so the dialog asks for
            // other filter conditions.
            if (it.isEmpty()) {
                ConfirmDialog.newInstance("未查询到对应筛选项数据，\n请重新选择筛选条件").show(supportFragmentManager, "dialog")
            }
        }
        viewModel.result.observe(this) {
            hideLoading()
            // Both buttons are re-enabled whether or not creation succeeded, undoing the disabling
            // done in confirm.
            binding.tvConfirm.isEnabled = true
            binding.tvFreeCombine.isEnabled = true
            if (it) {
                showToast("创建成功")
                ExamRecordsActivity.start(this)
                needReload = true
            }
        }
    }

    private fun setListener() {
        throttleClick(binding.tvRecords) { ExamRecordsActivity.start(this) }
        throttleClick(binding.tvEndTime) { showTimePicker() }
        // Starts in the common bank, matching bankType 0 and showSection true.
        binding.btnCommonBank.isSelected = true
        throttleClick(binding.btnCommonBank) {
            binding.btnCommonBank.isSelected = true
            binding.btnPersonalBank.isSelected = false
            showSection = true
            bankType = 0
            checkFilter()
        }
        throttleClick(binding.btnPersonalBank) {
            binding.btnCommonBank.isSelected = false
            binding.btnPersonalBank.isSelected = true
            // sectionList is kept but ignored while in the personal bank; switching back sends it
            // again.
            showSection = false
            bankType = 1
            checkFilter()
        }
        throttleClick(binding.tvFilter) {
            if (subjectId <= 0) {
                showToast("科目数据错误")
                return@throttleClick
            }
            // Hands over the current selections so the filter screen can show them. Its result
            // arrives in the launcher callback.
            ExamFilterActivity.start(this, subjectId, showSection, sectionList, labelList, tagId, launcher)
        }
        throttleClick(binding.tvConfirm) { confirm() }
        throttleClick(binding.tvFreeCombine) { confirm() }
        throttleClick(binding.tvPurchase) { purchase() }
    }

    private fun showTimePicker() {
        // setMinTime with the current time keeps a deadline in the past from being picked.
        CardDatePickerDialog.builder(this).setTitle("选择截止时间")
            .setWrapSelectorWheel(false).setDisplayType(arrayListOf(0, 1, 2, 3, 4))
            .setDefaultTime(0).setMinTime(Date().time).showBackNow(false)
            .setOnChoose {
                // Seconds are appended, so choosing 09:05 gives text ending in "09:05:00". The
                // text stays empty until a time is chosen, which confirm rejects.
                binding.tvEndTime.text = (SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(it) + ":00")
            }.build().show()
    }

    private fun checkFilter() {
        // In section mode either list counts as a filter; in the personal bank only labels do.
        val flag = if (showSection) sectionList.isNotEmpty() || labelList.isNotEmpty()
        else labelList.isNotEmpty()
        if (tagId <= 0) {
            if (flag) {
                binding.tvFilter.text = "已选"
            } else {
                binding.tvFilter.text = ""
            }
        }
        // Every bank switch or filter change reloads the question types with the new criteria.
        loadQuestionData()
    }

    override fun loadData() {
        viewModel.loadData(examId, goodsId)
    }

    private fun showAuthInfo(info: ExamAuthInfo?) {
        // A null info falls back to 50, then the method returns right after setting the text.
        totalQuestionCount = info?.totalQuestionCount ?: 50
        val str = "单次组卷限制$totalQuestionCount" + "题"
        val ssb = SpannableStringBuilder(str)
        val span = ForegroundColorSpan(Color.parseColor("#FE9E38"))
        // Colors only the first two characters of the text.
        ssb.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val count = totalQuestionCount.toString()
        // For 50 the text is "单次组卷限制50题". The digits start at index 6, so the bold colored span
        // covers 6 to 8.
        val start = str.indexOf(count)
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#FE9E38")), start, start + count.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(StyleSpan(Typeface.BOLD), start, start + count.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvFreeCount.text = ssb
        if (info == null) return
        // A purchased exam shows the plain confirm button. Otherwise the free-combine layout is
        // shown, and its button is enabled only while remainCount is above zero.
        if (info.purchased) {
            isFree = false
            binding.tvConfirm.visibility = View.VISIBLE
            binding.freeCombineLayout.visibility = View.GONE
        } else {
            isFree = true
            binding.tvConfirm.visibility = View.GONE
            binding.freeCombineLayout.visibility = View.VISIBLE
            binding.tvFreeCombine.isEnabled = info.remainCount > 0
            binding.tvFreeCombine.text = "组卷（免费${info.remainCount}次）"
        }
    }

    private fun loadQuestionData() {
        val sectionIds = arrayListOf<Int>()
        if (showSection) {
            // Section ids are dropped in the personal bank even though sectionList still holds
            // them.
            sectionIds.addAll(sectionList.map { it.id })
        }
        val knowledgeIds = arrayListOf<Int>()
        knowledgeIds.addAll(labelList.map { it.id })
        // tagId stands in as the knowledge filter only when no labels were chosen.
        if (tagId > 0 && knowledgeIds.isEmpty()) {
            knowledgeIds.add(tagId)
        }
        viewModel.loadQuestionData(subjectId, bankType, sectionIds, knowledgeIds)
    }

    /**
     * The checks run in order, and the first failure shows a toast and stops submission.
     */
    private fun confirm() {
        val name = binding.etInput.text.toString()
        if (name.isEmpty()) {
            showToast("请输入试卷名称")
            return
        }
        val endTime = binding.tvEndTime.text.toString()
        if (endTime.isEmpty()) {
            showToast("请选择截止时间")
            return
        }
        if (adapter.data.isEmpty()) {
            showToast("未获取到题型数据")
            return
        }
        val selectedQuestionTypeList = adapter.data.filter { it.isSelected }
        if (selectedQuestionTypeList.isEmpty()) {
            showToast("请选择题型")
            return
        }
        //校验数量
        val sum = selectedQuestionTypeList.sumOf { it.count }
        // The total is checked before the per-type checks. With a limit of 50, counts of 30 and 25
        // sum to 55 and are rejected.
        if (totalQuestionCount < sum) {
            showToast(StringUtil.format("题目总数量不能超过%s", totalQuestionCount))
            return
        }
        // forEach is inline, so each return here leaves confirm itself.
        selectedQuestionTypeList.forEach {
            if (it.count <= 0) {
                showToast(StringUtil.format("请设置%s题型数量", it.type))
                return
            }
            if (it.score == null) {
                showToast(StringUtil.format("请输入%s题型分数", it.type))
                return
            }
            // A score that is present but zero or negative is rejected here; a missing score was
            // already caught above.
            if ((it.score ?: 0) <= 0) {
                showToast(StringUtil.format("%s题型分数不能为0", it.type))
                return
            }
        }
        val sectionIds = arrayListOf<Int>()
        if (showSection) {
            sectionIds.addAll(sectionList.map { it.id })
        }
        val knowledgeIds = arrayListOf<Int>()
        // Unlike loadQuestionData, tagId is not added here, so only the labels actually chosen are
        // submitted.
        knowledgeIds.addAll(labelList.map { it.id })
        showLoading()
        // Disabling both buttons blocks repeat submissions until the result observer re-enables
        // them.
        binding.tvConfirm.isEnabled = false
        binding.tvFreeCombine.isEnabled = false
        viewModel.confirm(examId, isFree, name, endTime, subjectId, bankType, sectionIds, knowledgeIds, selectedQuestionTypeList)
    }

    private fun purchase() {
        goodsId.let {
            // Request code 123 is the one onActivityResult matches when the settlement screen
            // returns.
            ActivityJumpUtil.jumpToSettlement(this, it, -99, 123)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful return from settlement reloads the authorization info, which can switch the
        // screen from the free path to the purchased path.
        if (resultCode == RESULT_OK && requestCode == 123) {
            loadData()
        }
    }
}
