/*
 * Drives the review of one endless-practice record. The screen's settings come from intent extras,
 * then the view model delivers the answer card and the page list. Pages are swapped only by Next
 * and the answer card, never by swiping. Selecting a page whose question is not loaded calls
 * loadPage with that page's first card index. loadingIndex blocks repeat requests, and
 * fillQuestions places each reply into its plain or big-question page. pendingChild carries a
 * child selection made before its big question arrived until fillQuestions can apply it.
 */
package com.quavonex.edu.questionbank.endless

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.quavonex.common.QUESTION_SOURCE_TYPE_DEFAULT
import com.quavonex.common.util.ToastUtil
import com.quavonex.edu.questionbank.BaseActivity
import com.quavonex.edu.questionbank.databinding.ActivityEndlessQuestionBinding
import com.quavonex.edu.questionbank.network.model.AnswerCard
import com.quavonex.edu.questionbank.network.model.QuestionData

/**
 * Base of the endless-practice record review: the answer card is loaded first, one page per plain
 * question or big question is built from it, and the questions of each block of PAGE_SIZE card
 * entries are fetched when a page of that block is first shown. Every question shows its analysis.
 */
abstract class BaseEndlessReviewActivity : BaseActivity() {
    protected lateinit var binding: ActivityEndlessQuestionBinding
    protected val viewModel: EndlessReviewViewModel by viewModels()
    protected var questionTitle = ""
    protected var questionSourceType = QUESTION_SOURCE_TYPE_DEFAULT
    /**
     * -1 when the intent carries no record id.
     */
    protected var recordId = -1
    protected var isModifyEnable = false

    /**
     * 打开时定位到的答题卡索引
     */
    private var questionIndex = 0
    /**
     * Created only once the page list arrives, so click handlers and fillQuestions check
     * isInitialized first.
     */
    private lateinit var adapter: EndlessQuestionFragmentAdapter
    /**
     * One entry per page. questionNumber is the answer-card index of the page's first entry, and
     * question stays null until fetched.
     */
    private val questionList = ArrayList<EndlessQuestion>()
    /**
     * Flat card entries in order; a child entry carries its big question's id as parentId.
     */
    private val answerCardList = ArrayList<AnswerCard>()

    /**
     * 正在加载的答题卡起始索引，避免同一页重复请求
     */
    private val loadingIndex = HashSet<Int>()

    /**
     * 题目数据尚未加载时选中的大题页面及其子题索引
     */
    private var pendingChild: Pair<Int, Int>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        questionTitle = intent.getStringExtra("title") ?: ""
        questionSourceType = intent.getIntExtra("question_source_type", QUESTION_SOURCE_TYPE_DEFAULT)
        recordId = intent.getIntExtra("record_id", -1)
        isModifyEnable = intent.getBooleanExtra("is_modify_enable", false)
        questionIndex = intent.getIntExtra("question_index", 0)
        binding = ActivityEndlessQuestionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvTitle.text = questionTitle
        // A record review has no timer and nothing to remove.
        binding.timer.visibility = View.INVISIBLE
        binding.tvRemoveWrong.visibility = View.GONE
        // Swiping is off; pages change only through Next or the answer card.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val question = questionList[position]
                showQuestionIndex(question)
                // A page without data triggers a fetch of the block starting at its first card
                // index.
                if (question.question == null) {
                    loadPage(question.questionNumber)
                }
            }
        })
        bindViewModel()
        setListener()
    }

    override fun loadData() {
        viewModel.loadAnswerCard(questionSourceType, recordId)
    }

    private fun bindViewModel() {
        viewModel.message.observe(this) {
            ToastUtil.showShort(it)
        }
        viewModel.answerCardList.observe(this) {
            answerCardList.clear()
            answerCardList.addAll(it)
            // The total appears as "/N", e.g. "/40" for 40 card entries.
            binding.tvQuestionCount.text = String.format("/%d", answerCardList.size)
        }
        viewModel.questionList.observe(this) { list ->
            hideLoading()
            // An empty page list leaves nothing to review, so the screen closes.
            if (list.isNullOrEmpty()) {
                ToastUtil.showShort("未获取到题目数据")
                finish()
                return@observe
            }
            questionList.clear()
            questionList.addAll(list)
            // A new adapter is built for each page list, then the review jumps to the card entry
            // given by question_index.
            adapter = EndlessQuestionFragmentAdapter(this, questionList)
            binding.viewPager.adapter = adapter
            setCurrentCard(questionIndex)
            showQuestionIndex(questionList[binding.viewPager.currentItem])
        }
        viewModel.data.observe(this) { (cardIndex, list) ->
            loadingIndex.remove(cardIndex)
            fillQuestions(list)
        }
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvAnalysis.setOnClickListener {
            if (!::adapter.isInitialized || questionList.isEmpty()) return@setOnClickListener
            adapter.showAnalysis(binding.viewPager.currentItem)
        }
        // Clicks within 300 ms after an accepted click are ignored.
        binding.tvNext.throttleFirstClick(300L) {
            if (!::adapter.isInitialized || questionList.isEmpty()) return@throttleFirstClick
            val pos = binding.viewPager.currentItem
            val question = questionList[pos]
            // Inside a big question Next steps through its children first.
            if (question.hasChildQuestion && question.childQuestionIndex + 1 < question.childSize) {
                adapter.next(pos)
                showQuestionIndex(question)
            } else if (pos < questionList.size - 1) {
                // Without animation; the page change then fires onPageSelected, which fetches the
                // page's data if needed.
                binding.viewPager.setCurrentItem(pos + 1, false)
            } else {
                showAnswerCard()
            }
        }
    }

    private fun showQuestionIndex(question: EndlessQuestion) {
        // The shown number is the card index plus one. questionNumber 10 with child 2 shows 13,
        // and if that is the last card entry the button reads "答题卡".
        val index = question.questionNumber + question.childQuestionIndex
        binding.tvQuestionIndex.text = String.format("%d", index + 1)
        binding.tvNext.text = if (index + 1 >= answerCardList.size) "答题卡" else "下一题"
    }

    private fun showAnswerCard() {
        val question = questionList[binding.viewPager.currentItem]
        // The fragment gets a copy of the card list and the current card index.
        val fragment = EndlessAnswerCardFragment.newInstance(
            questionTitle,
            ArrayList(answerCardList),
            question.questionNumber + question.childQuestionIndex
        )
        fragment.onItemClickListener = { card ->
            setCurrentCard(answerCardList.indexOf(card))
        }
        fragment.show(supportFragmentManager, "card")
    }

    /**
     * Moves to the page holding the card entry at cardIndex; for a child of a big question the
     * child is selected too.
     */
    private fun setCurrentCard(cardIndex: Int) {
        val card = answerCardList.getOrNull(cardIndex) ?: return
        // A plain entry matches its own page by questionId; a child matches the big question's
        // page by parentId.
        val position = questionList.indexOfFirst { it.id == card.questionId || it.id == card.parentId }
        if (position < 0) return
        val question = questionList[position]
        // A new jump cancels any child selection still waiting for data.
        pendingChild = null
        if (card.parentId != null) {
            // Children follow their big question on the card, so the offset from its first entry
            // is the child's index.
            val childIndex = cardIndex - question.questionNumber
            // For example, a big question at card index 10 opened at entry 12 selects child 2.
            question.question?.childQuestionIndex = childIndex
            // With the big question not yet loaded, the child index is kept for fillQuestions to
            // apply.
            if (question.question == null) pendingChild = position to childIndex
            adapter.setCurrentItem(position)
        }
        binding.viewPager.setCurrentItem(position, false)
        showQuestionIndex(question)
    }

    /**
     * Requests the questions of the PAGE_SIZE card entries from cardIndex, plus the rest of a big
     * question cut off at the end of the block.
     */
    private fun loadPage(cardIndex: Int) {
        // Out-of-range indexes and blocks already requested are skipped, since HashSet.add returns
        // false for a start index already present.
        if (cardIndex < 0 || cardIndex >= answerCardList.size || !loadingIndex.add(cardIndex)) return
        val end = minOf(cardIndex + PAGE_SIZE, answerCardList.size)
        var last = end - 1
        val parentId = answerCardList[last].parentId
        // If the block's last entry is a child, the following entries with the same parentId are
        // added, so a big question is never split across requests. Two more siblings raise last by
        // two.
        while (parentId != null && last + 1 < answerCardList.size && answerCardList[last + 1].parentId == parentId) {
            last++
        }
        // The ids are sent as a JSON array, e.g. [5,7,9].
        val ids = Gson().toJson((cardIndex..last).map { answerCardList[it].questionId })
        viewModel.loadReviewQuestionList(questionSourceType, cardIndex, ids, recordId)
    }

    /**
     * Puts fetched questions into their pages (children into their big question) and refreshes
     * the pages that were waiting for them.
     */
    private fun fillQuestions(list: List<QuestionData>) {
        // Insertion order and uniqueness let each changed page be refreshed once, in order.
        val changed = LinkedHashSet<Int>()
        for (data in list) {
            data.showAnalysis = true
            val parentId = data.parentId
            if (parentId == null) {
                val index = questionList.indexOfFirst { it.id == data.id }
                // Only an empty page is filled, so a repeated reply never replaces data already
                // shown.
                if (index >= 0 && questionList[index].question == null) {
                    questionList[index].question = data
                    changed.add(index)
                }
            } else {
                val index = questionList.indexOfFirst { it.id == parentId }
                if (index < 0) continue
                val bigQuestion = questionList[index]
                if (bigQuestion.question == null) {
                    // The big question's own data is looked for in the same reply; if absent, the
                    // page stays empty but still collects children.
                    bigQuestion.question = list.find { it.id == bigQuestion.id }
                    val pending = pendingChild
                    // The waiting child index is applied only when it belongs to this page and the
                    // big question's data was found.
                    if (pending != null && pending.first == index && bigQuestion.question != null) {
                        bigQuestion.question?.childQuestionIndex = pending.second
                        pendingChild = null
                    }
                }
                // A child already attached is not added twice.
                if (bigQuestion.childQuestionList?.find { it.id == data.id } == null) {
                    bigQuestion.addChildQuestion(data)
                }
                changed.add(index)
            }
        }
        // Data that arrives before the page adapter exists stays only in questionList.
        if (!::adapter.isInitialized) return
        for (index in changed) {
            questionList[index].question?.let { adapter.update(index, it) }
        }
        // The index label is refreshed only when the visible page was among those updated.
        if (binding.viewPager.currentItem in changed) {
            showQuestionIndex(questionList[binding.viewPager.currentItem])
        }
    }
}
