/*
 * Shows a paged set of questions in a ViewPager2, fed page by page by NewQuestionViewModel, and
 * tracks the user's answers, collect state and an optional pay gate for paid papers. onCreate
 * reads the intent extras, then calls initViewPager, bindViewModel and setListener in that order.
 * The adapter is only built when the first page of data arrives, so every handler checks that it
 * exists first. Each data page gets running question numbers, and the page-change callback and the
 * child-index event use them to update the counter, load more pages and set the next-button text.
 * extractAnswer rebuilds userAnswerList from questionList; the answer card and the submit check
 * read that list, and subclasses fill in the submit, uploadAnswer and back hooks.
 */
package com.quavonex.edu.questionbank.question

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quavonex.common.QUESTION_SOURCE_TYPE_DEFAULT
import com.quavonex.common.QUESTION_SOURCE_TYPE_EXAM_PAPER
import com.quavonex.common.QUESTION_SOURCE_TYPE_EXAM_PAPER_WRONG
import com.quavonex.common.QUESTION_SOURCE_TYPE_FREE_COMBINE
import com.quavonex.common.QUESTION_SOURCE_TYPE_FREE_COMBINE_WRONG
import com.quavonex.common.QUESTION_SOURCE_TYPE_HOMEWORK
import com.quavonex.common.QUESTION_SOURCE_TYPE_HOMEWORK_ANSWER
import com.quavonex.common.QUESTION_SOURCE_TYPE_HOMEWORK_WRONG
import com.quavonex.common.QUESTION_SOURCE_TYPE_TEXTBOOK
import com.quavonex.common.QUESTION_SOURCE_TYPE_TEXTBOOK_COLLECTED
import com.quavonex.common.QUESTION_SOURCE_TYPE_TEXTBOOK_WRONG
import com.quavonex.common.util.ActivityJumpUtil
import com.quavonex.common.util.EventTrigger
import com.quavonex.common.util.EventUtils
import com.quavonex.common.util.ToastUtil
import com.quavonex.edu.questionbank.BaseActivity
import com.quavonex.edu.questionbank.databinding.ActivityNewQuestionBinding
import com.quavonex.edu.questionbank.network.model.QuestionData
import com.quavonex.edu.questionbank.network.model.UserAnswer
import com.quavonex.edu.questionbank.network.model.combineParent
import com.quavonex.edu.questionbank.network.model.combineQuestion
import com.youth.banner.transformer.AlphaPageTransformer
import java.lang.reflect.Field

/**
 * Open base activity for answering and reviewing questions. Subclasses override loadData, submit,
 * uploadAnswer and back, and may extend bindViewModel and setListener.
 */
open class BaseQuestionActivity : BaseActivity() {

    protected lateinit var binding: ActivityNewQuestionBinding
    protected lateinit var viewModel: NewQuestionViewModel
    /**
     * Position that onPageSelected last handled, or -1 before the first page. It lets a repeated
     * selection of the same page return early, and it names the page whose audio and media get
     * paused.
     */
    private var lastItemIndex = -1

    /**
     * Replaced with the data of page 1 and passed to the adapter when the adapter is created;
     * later pages go straight into adapter.data.
     */
    protected val questionList = ArrayList<QuestionData>()
    protected lateinit var adapter: QuestionFragmentAdapter

    /**
     * isLoading and noMoreData both stop loadMore; isLoading is set in loadData and cleared when a
     * data page arrives.
     */
    private var isLoading = false
    private var noMoreData = false
    /**
     * Passed to the adapter's constructor, so it must be final before the first data page arrives.
     */
    protected var showUserAnswer = true

    protected var practiceType: Int? = null
    protected var homeworkId = 0
    /**
     * Running total of numbered questions. Each child of a big question counts as one, so it is
     * also the total shown after "/".
     */
    protected var questionNumber = 0
    protected var pageIndex = 1
    protected var title = ""
    protected var catalogId = 0
    protected var recordId = 0
    /**
     * One-based? No: an index into userAnswerList, taken from the intent, used once after the
     * first data page to jump there, and then reset to -1.
     */
    private var questionIndex = -1
    protected var questionSourceType = QUESTION_SOURCE_TYPE_DEFAULT

    private var showCollect = false
    protected var disableAnswer = false
    protected var isReviewMode = false
    protected var isModifyEnable = false

    /**
     * Pay-gate settings from the intent. A free count below zero turns the gate off in
     * showQuestionIndex.
     */
    private var examPaperPrice: Double = 0.0
    private var examPaperFreeCount: Int = -1
    /**
     * Passed as is to the settlement jump and to checkAuthority.
     */
    private var paperGoodsType: Int = 72
    //当前考试试卷是否已购买
    private var examPaperPurchased = false
    /**
     * The last purchase dialog created. It is kept so a second one is not stacked on a visible
     * one, and so it can be dismissed once authority is confirmed.
     */
    private var purchasedDialog: DialogPurchaseExamPaper? = null
    /**
     * Runs on return from the modify screen whatever the result code, and asks the view model to
     * refetch the question on the current page; the reply comes back through updateData.
     */
    private val modifyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        questionList[binding.viewPager.currentItem].id.also {
            viewModel.update(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each default is the field's own initial value, so a missing extra leaves the field
        // unchanged.
        examPaperPrice = intent.getDoubleExtra("exam_paper_price", examPaperPrice)
        examPaperFreeCount = intent.getIntExtra("exam_paper_free_count", examPaperFreeCount)
        paperGoodsType = intent.getIntExtra("paper_goods_type", paperGoodsType)
        //保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        //状态栏使用深色图标
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        //intent 数据
        intent.getIntExtra("practice_type", -1).also {
            // Zero or negative values leave practiceType null, and null is what gets passed to the
            // practice and wrong-question events.
            if (it > 0) {
                practiceType = it
            }
        }

        homeworkId = intent.getIntExtra("homework_id", 0)
        title = intent.getStringExtra("title") ?: ""
        catalogId = intent.getIntExtra("catalog_id", 0)
        // The default here is -1, not the field's initial 0.
        recordId = intent.getIntExtra("record_id", -1)
        questionIndex = intent.getIntExtra("question_index", questionIndex)
        questionSourceType = intent.getIntExtra("question_source_type", QUESTION_SOURCE_TYPE_DEFAULT)
        isModifyEnable = intent.getBooleanExtra("is_modify_enable", isModifyEnable)
        intent.getBooleanExtra("show_collect", showCollect).also {
            showCollect = it
        }

        // QUESTION_SOURCE_TYPE_TEXTBOOK_COLLECTED is the only source that hides the user's own
        // answers from the adapter.
        showUserAnswer = questionSourceType != QUESTION_SOURCE_TYPE_TEXTBOOK_COLLECTED

        // The binding must exist before the three init calls below, since all of them touch its
        // views.
        binding = ActivityNewQuestionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvCollect.visibility = if (showCollect) View.VISIBLE else View.GONE
        binding.tvTitle.text = title
        // initViewPager only registers the page callback; the adapter is created later in the data
        // observer, which is why the click handlers check this::adapter.isInitialized.
        initViewPager()
        bindViewModel()
        setListener()

        // Fires when the child index inside a big question changes without a page change, and
        // repeats the counter, load-more and next-text work of onPageSelected. For example, a big
        // question numbered 10 that shows child 2 gives the zero-based index 12, and the counter
        // shows 13.
        EventUtils.subscribe(this, "event_child_question_index_changed", object : EventUtils.Callback<Any?>() {
            override fun onEvent(t: Any?) {
                uploadAnswer()
                val question = adapter.data[binding.viewPager.currentItem]
                loadMore(question.questionNumber + question.childQuestionIndex)
                showQuestionIndex(question.questionNumber + question.childQuestionIndex + 1)
                // A one-based number equal to the total means this is the last question, so the
                // next button shows the submit or card text instead of the next-question text.
                if (question.questionNumber + question.childQuestionIndex + 1 == questionNumber) {
                    binding.tvNext.text = lastNextText
                } else {
                    binding.tvNext.text = "下一题"
                }

                // The add-wrong button is shown or hidden only in review mode, for these three
                // source types, following the essay flag of the current child or of the question.
                if (isReviewMode) {
                    when (questionSourceType) {
                        QUESTION_SOURCE_TYPE_HOMEWORK_ANSWER, QUESTION_SOURCE_TYPE_HOMEWORK, QUESTION_SOURCE_TYPE_EXAM_PAPER -> {
                            val visibility = if (question.isBigQuestion) {
                                question.childQuestionList?.get(question.childQuestionIndex)?.isEssayQuestion ?: false
                            } else {
                                question.isEssayQuestion
                            }
                            binding.tvAddWrong.visibility = if (visibility) View.VISIBLE else View.GONE
                        }
                    }
                }

                // Only the collect state of a child is refreshed here; the state of a plain
                // question is set in onPageSelected.
                val childQuestion = question.childQuestionList?.get(question.childQuestionIndex)
                if (childQuestion != null) {
                    binding.tvCollect.isSelected = childQuestion.isCollected
                }
            }
        })

        //设置视频全屏回调监听
        VideoManager.getInstance().setListener(object : ScreenOrientationChangeListener {
            // Enters fullscreen: it sets the window flag and immersive UI flags on the video view,
            // empties the view's current parent, and adds the view to the content root at full
            // size.
            override fun landscapeScreen() {
                val videoView = VideoManager.getInstance().videoView
                videoView?.also {
                    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    it.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                    (VideoManager.getInstance().videoView?.parent as? ViewGroup)?.removeAllViews()
                    (findViewById<ViewGroup>(android.R.id.content)).addView(it, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT)
                    )
                }
            }

            // Leaves fullscreen and takes the video view off the content root. A big question's
            // page is rebound through adapter.update; otherwise the view goes back into the parent
            // held by VideoManager.
            override fun portraitScreen() {
                val videoView = VideoManager.getInstance().videoView
                videoView?.also {
                    it.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    (VideoManager.getInstance().videoView?.parent as? ViewGroup)?.removeView(it)
                    if (adapter.data[binding.viewPager.currentItem].isBigQuestion) {
                        adapter.update(binding.viewPager.currentItem)
                    } else {
                        VideoManager.getInstance().parent?.addView(it, FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        ))
                    }
                }
            }
        })

        //设置视频全屏回调监听
        PolyvVideoManager.getInstance().setListener(object : ScreenOrientationChangeListener {
            // Same fullscreen handling as above, for the view held by PolyvVideoManager.
            override fun landscapeScreen() {
                PolyvVideoManager.getInstance().videoView?.also {
                    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    it.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                    (PolyvVideoManager.getInstance().videoView?.parent as? ViewGroup)?.removeAllViews()
                    (findViewById<ViewGroup>(android.R.id.content)).addView(it, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT)
                    )
                }
            }

            // Same return from fullscreen as above, putting the view back in PolyvVideoManager's
            // parent.
            override fun portraitScreen() {
                PolyvVideoManager.getInstance().videoView?.also {
                    it.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    (PolyvVideoManager.getInstance().videoView?.parent as? ViewGroup)?.removeView(it)
                    if (adapter.data[binding.viewPager.currentItem].isBigQuestion) {
                        adapter.update(binding.viewPager.currentItem)
                    } else {
                        PolyvVideoManager.getInstance().parent?.addView(it, FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT)
                        )
                    }
                }
            }
        })
    }

    private fun initViewPager() {
        val viewPager = binding.viewPager

        // Makes horizontal swipes need three times the usual travel before the pager takes them;
        // see changeSlop.
        changeSlop(viewPager)
        when (questionSourceType) {
            // QUESTION_SOURCE_TYPE_HOMEWORK_WRONG and QUESTION_SOURCE_TYPE_EXAM_PAPER_WRONG page
            // without the alpha fade.
            QUESTION_SOURCE_TYPE_HOMEWORK_WRONG, QUESTION_SOURCE_TYPE_EXAM_PAPER_WRONG -> {}
            else -> {
                binding.viewPager.setPageTransformer(AlphaPageTransformer())
            }
        }

        // Page-change handling: upload the answer, set the add-wrong button, attach video, load
        // more, pause the previous page, update the counter and the collect state, then set the
        // next-button text.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Runs before the repeat check, so the answer is uploaded even when the same
                // position is reselected.
                uploadAnswer()

                if (position == lastItemIndex) {
                    return
                }

                // The page's question always exists here, because the pager only offers positions
                // the adapter holds.
                val question = adapter.data[position]

                //是复习模式并且题目类型和是否是主观题，显示添加错题按钮
                if (isReviewMode) {
                    when (questionSourceType) {
                        QUESTION_SOURCE_TYPE_HOMEWORK_ANSWER, QUESTION_SOURCE_TYPE_HOMEWORK, QUESTION_SOURCE_TYPE_EXAM_PAPER -> {
                            val visibility = if (question.isBigQuestion) {
                                question.childQuestionList?.get(question.childQuestionIndex)?.isEssayQuestion ?: false
                            } else {
                                question.isEssayQuestion
                            }
                            binding.tvAddWrong.visibility = if (visibility) View.VISIBLE else View.GONE
                        }
                        else -> {}
                    }
                }

                if (question.isBigQuestion) {
                    // Big questions get their video view attached when their page becomes current.
                    adapter.setVideoView(position)
                }

                // Passes the zero-based number of the current question, or of its current child.
                loadMore(question.questionNumber + question.childQuestionIndex)

                // lastItemIndex still holds the old page here. The range check skips the first
                // selection (-1) and any stale index.
                if (lastItemIndex > -1 && lastItemIndex <= adapter.data.size - 1) {
                    //暂停上一页的音频和媒体
                    adapter.pauseStemAudio(lastItemIndex)
                    adapter.stopMedia(lastItemIndex)
                }

                showQuestionIndex(question.questionNumber + question.childQuestionIndex + 1)

                // For a big question the collect button follows the current child; otherwise it
                // follows the question.
                if (adapter.data.isNotEmpty()) {
                    if (question.isBigQuestion) {
                        question.childQuestionList?.run {
                            binding.tvCollect.isSelected = this[question.childQuestionIndex].isCollected
                        }
                    } else {
                        binding.tvCollect.isSelected = adapter.data[position].isCollected
                    }
                }
                // Updated only after the old value has been used to pause the previous page.
                lastItemIndex = position

                // With children, "last" means the last numbered question overall; without, it
                // means the last page. Example: with a total of 20, a child numbered 19 (shown as
                // 20) gets the last text.
                if (question.hasChildQuestion) {
                    if (question.questionNumber + question.childQuestionIndex + 1 == questionNumber) {
                        binding.tvNext.text = lastNextText
                    } else {
                        binding.tvNext.text = "下一题"
                    }
                } else {
                    if (position == adapter.itemCount - 1) {
                        binding.tvNext.text = lastNextText
                    } else {
                        binding.tvNext.text = "下一题"
                    }
                }
            }
        })
    }

    private fun showQuestionIndex(questionIndex: Int) {
        // Returns when the text would not change, so the same number never shows the purchase
        // dialog twice in a row.
        if (binding.tvQuestionIndex.text == String.format("%d", questionIndex)) {
            return
        }
        binding.tvQuestionIndex.text = String.format("%d", questionIndex)
        // A negative free count, the default when no extra is passed, turns the pay gate off
        // entirely.
        if (examPaperFreeCount < 0) {
            return
        }

        val showPurchased = when (questionSourceType) {
            7, 71 -> true
            else -> false
        }

        // Example: with 5 free questions, reaching number 6 on an unpaid paper shows the dialog.
        // Cancelling tries to jump back to number 5 and closes the activity if no question has
        // that number.
        if (!examPaperPurchased && showPurchased && questionIndex > examPaperFreeCount) {
            showPurchaseDialog(examPaperPrice) {
                if (switchTo(examPaperFreeCount)) {
                    purchasedDialog?.dismiss()
                } else {
                    finish()
                }
            }
        }
    }

    /**
     * Shows at most one visible purchase dialog. Confirm opens settlement with request code
     * 123344, which onActivityResult turns into a new authority check; cancel runs the caller's
     * block.
     */
    private fun showPurchaseDialog(price: Double, cancelBlock: () -> Unit) {
        if (purchasedDialog?.isVisible == true) {
            return
        }
        val dialog = DialogPurchaseExamPaper.newInstance(price)
        dialog.onConfirm = {
            ActivityJumpUtil.jumpToSettlement(this, catalogId, paperGoodsType, 123344)
        }
        dialog.onCancel = cancelBlock
        purchasedDialog = dialog
        dialog.show(supportFragmentManager, "purchase")
    }

    /**
     * Finds the question, or the child, whose zero-based questionNumber plus one equals the
     * one-based index. It moves the pager there without animation and returns true, or returns
     * false if none matches. For a child it sets childQuestionIndex first, so the page opens on
     * that child.
     */
    private fun switchTo(index: Int): Boolean {
        questionList.forEachIndexed { pagerIndex, question ->
            if (question.hasChildQuestion) {
                question.childQuestionList?.forEachIndexed { childQuestionIndex, childQuestion ->
                    if (childQuestion.questionNumber + 1 == index) {
                        question.childQuestionIndex = childQuestionIndex
                        binding.viewPager.setCurrentItem(pagerIndex, false)
                        return true
                    }
                }
            } else {
                if (question.questionNumber + 1 == index) {
                    binding.viewPager.setCurrentItem(pagerIndex, false)
                    return true
                }
            }
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from settlement (request code 123344) re-checks purchase
        // authority; the answer arrives in the hasAuthority observer.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                123344 -> {
                    viewModel.checkAuthority(catalogId, paperGoodsType)
                }
            }
        }
    }

    /**
     * Text of the next button on the last question: the answer card when answering is off or in
     * review mode, otherwise submit.
     */
    private val lastNextText: String
        get() = if (disableAnswer) {
            "答题卡"
        } else if (isReviewMode) {
            //答题卡
            "答题卡"
        } else {
            //提交
            "提交"
        }

    open fun bindViewModel() {
        // The observers below drive everything after loading: data pages, collect results,
        // messages, refreshed questions and purchase authority.
        viewModel = ViewModelProvider(this).get(NewQuestionViewModel::class.java)
        viewModel.noMoreData.observe(this) {
            noMoreData = it
        }
        viewModel.data.observe(this) {
            // An empty or null page shows a toast and closes the activity, whatever page it is.
            if (it.isNullOrEmpty()) {
                ToastUtil.showShort("未获取到题目数据")
                hideLoading()
                finish()
                return@observe
            }
            needReloadAfterLogin = false
            val newData = ArrayList<QuestionData>()
            newData.addAll(it)
            // If the previous data ends with a big question, the count restarts from that
            // question's number and goes up once for each of its children, which may have grown.
            // Example: a big question numbered 1 that now has 5 children makes the count 6 before
            // this page is numbered.
            val lastQuestion = getLastQuestion()
            if (lastQuestion != null) {
                questionNumber = lastQuestion.questionNumber

                lastQuestion.childQuestionList?.run {
                    forEach { child ->
                        questionNumber++
                        child.showAnalysis = isReviewMode
                    }
                }
                // The adapter rebinds that trailing question so its new children and analysis
                // flags show.
                adapter.notifyDataChanged(adapter.data.indexOf(lastQuestion))
            }

            // Each new question takes the running count as its zero-based number, then moves it on
            // by its child count, or by one. Example: starting at 6, a plain question gets 6, a
            // big question with 3 children gets 7, and the count ends at 10.
            newData.forEach { question ->
                question.questionNumber = questionNumber
                question.showAnalysis = isReviewMode
                if (question.hasChildQuestion) {
                    question.childQuestionList?.run {
                        forEach { child ->
                            questionNumber++
                            child.showAnalysis = isReviewMode
                        }
                    }
                } else {
                    questionNumber++
                }
            }
            // Only the first page replaces questionList and sends the EventTrigger call that
            // matches the source type.
            if (pageIndex == 1) {
                questionList.clear()
                questionList.addAll(newData)
                if (questionSourceType == QUESTION_SOURCE_TYPE_FREE_COMBINE) {
                    EventTrigger.freeCombine()
                }
                if (questionSourceType == QUESTION_SOURCE_TYPE_FREE_COMBINE_WRONG) {
                    EventTrigger.questionWrong()
                }
                if (questionSourceType == QUESTION_SOURCE_TYPE_TEXTBOOK) {
                    EventTrigger.englishPractice(practiceType)
                }
                if (questionSourceType == QUESTION_SOURCE_TYPE_TEXTBOOK_WRONG) {
                    EventTrigger.englishWrong(practiceType)
                }
            }

            binding.tvQuestionCount.text = String.format("/%d", questionNumber)
            val startIndex: Int
            // Later pages are appended to the adapter's list with a range insert; the first page
            // creates the adapter and attaches it to the pager.
            if (this::adapter.isInitialized) {
                startIndex = adapter.data.size
                adapter.data.addAll(newData)
                adapter.notifyItemRangeInserted(startIndex, newData.size)
            } else {
                adapter = QuestionFragmentAdapter(this, questionList, showUserAnswer, catalogId, disableAnswer)
                binding.viewPager.adapter = adapter
            }

            hideLoading()

            isLoading = false
            // questionIndex counts children one by one because it indexes userAnswerList. An index
            // out of range is ignored, and the reset means only the first load jumps.
            if (questionIndex != -1) {
                extractAnswer()
                val size = userAnswerList.size
                if (questionIndex in 0 until size) {
                    val userAnswer = userAnswerList[questionIndex]
                    setCurrentItem(userAnswer.questionPosition, userAnswer.childQuestionPosition)
                }
                questionIndex = -1
            }
        }
        // The triple holds a success flag, the question or child id, and the new collect state. On
        // success the result carries catalog_id so the caller can refresh.
        viewModel.collectState.observe(this) {
            hideLoading()
            if (it.first) {
                val (id, collect) = Pair(it.second, it.third)
                val data = Intent()
                data.putExtra("catalog_id", catalogId)
                setResult(RESULT_CODE_COLLECTED_CHANGE, data)

                // A big question updates only the child whose id matches; a plain question is
                // updated directly.
                val question = adapter.data[binding.viewPager.currentItem]
                if (question.isBigQuestion) {
                    val childQuestion = question.childQuestionList?.firstOrNull { child ->
                        child.id == id
                    }
                    childQuestion?.isCollect = if (collect) 1 else 0
                } else {
                    question.isCollect = if (collect) 1 else 0
                }
                binding.tvCollect.isSelected = collect

                if (collect) {
                    ToastUtil.showShort("已收藏")
                } else {
                    ToastUtil.showShort("已取消收藏")
                }
            }
        }
        viewModel.message.observe(this) {
            ToastUtil.showShort(it)
        }
        // A single item is a plain question. It is merged with combineQuestion and put back at the
        // same index of both questionList and the adapter.
        viewModel.updateData.observe(this) {
            if (it.isEmpty()) return@observe
            when (it.size) {
                1 -> {
                    val newQuestion = it.first()
                    val oldQuestion = questionList.firstOrNull { old ->
                        old.id == newQuestion.id
                    }
                    oldQuestion?.also { old ->
                        val combineQuestion = combineQuestion(newQuestion, old)
                        val pos = questionList.indexOf(old)
                        questionList.removeAt(pos)
                        questionList.add(pos, combineQuestion)
                        adapter.update(pos, combineQuestion)
                    }
                }
                else -> {
                    // Several items are a big question and its children. Items with a parentId are
                    // merged into the matching children of the first parent found, in place. The
                    // item without a parentId is then merged into the parent with combineParent,
                    // keeping the old child list, which now holds the merged children.
                    var parentQuestion: QuestionData? = null
                    val questionData = it.filter { child ->
                        child.parentId != null
                    }
                    if (questionData.isNotEmpty()) {
                        for (child in questionData) {
                            parentQuestion = questionList.firstOrNull { parent ->
                                parent.id == child.parentId
                            }
                            if (parentQuestion != null) {
                                break
                            }
                        }
                        val childList = parentQuestion?.childQuestionList
                        // Returns without touching the parent when no parent is found or it has no
                        // children.
                        if (childList.isNullOrEmpty()) return@observe
                        questionData.forEach { child ->
                            childList.firstOrNull { old ->
                                child.id == old.id
                            }?.also { old ->
                                val pos = childList.indexOf(old)
                                childList.removeAt(pos)
                                childList.add(pos, combineQuestion(child, old))
                            }
                        }
                    }
                    val bigQuestion = it.firstOrNull { parent ->
                        parent.parentId == null
                    }

                    if (bigQuestion != null) {
                        val oldQuestion = questionList.firstOrNull { old ->
                            old.id == bigQuestion.id
                        }
                        oldQuestion?.also { old ->
                            val combineQuestion = combineParent(bigQuestion, old)
                            combineQuestion.childQuestionList = old.childQuestionList
                            val pos = questionList.indexOf(old)
                            questionList.removeAt(pos)
                            questionList.add(pos, combineQuestion)
                            adapter.notifyDataChanged(pos, combineQuestion)
                        }
                    }
                }
            }
        }
        // Also set when the purchase is not confirmed, so examPaperPurchased always mirrors the
        // latest check.
        viewModel.hasAuthority.observe(this) {
            examPaperPurchased = it
            if (it) {
                purchasedDialog?.dismiss()
            }
        }
    }

    open fun setListener() {
        // The modify button exists only when the intent allowed it, and it opens the current
        // page's question through modifyLauncher.
        if (isModifyEnable) {
            binding.tvModify.visibility = View.VISIBLE
            throttleClick(binding.tvModify) {
                if (questionList.isNotEmpty()) {
                    ActivityJumpUtil.jumpToModify(context, 3, questionList[binding.viewPager.currentItem].id, modifyLauncher)
                }
            }
        }

        binding.ivBack.setOnClickListener {
            back()
        }
        binding.ivAnswerCard.setOnClickListener {
            // Each handler below returns early until the adapter exists and holds data.
            if (!this::adapter.isInitialized || adapter.data.isEmpty()) {
                return@setOnClickListener
            }
            extractAnswer()
            showAnswerCard()
        }
        binding.tvAnalysis.setOnClickListener {
            if (!this::adapter.isInitialized || adapter.data.isEmpty()) {
                return@setOnClickListener
            }
            adapter.showAnalysis(binding.viewPager.currentItem)
        }
        throttleClick(binding.tvCollect) {
            if (!this::adapter.isInitialized || adapter.data.isEmpty()) {
                return@throttleClick
            }
            collect()
        }
        // The next button ignores further taps for 500 ms after one is handled.
        val interval: Long = 500
        throttleFirstClick(binding.tvNext, interval) {
            if (!this::adapter.isInitialized || adapter.data.isEmpty()) {
                return@throttleFirstClick
            }
            val currentPosition = binding.viewPager.currentItem
            val question = adapter.data[currentPosition]
            // On a big question, next first moves through its children. After the last child it
            // goes to the next page or, on the last page, to the answer card, unless the submit
            // check fails.
            if (question.hasChildQuestion) {
                if (question.childQuestionIndex + 1 >= question.childSize) {

                    if (currentPosition == adapter.itemCount - 1) {
                        extractAnswer()

                        if (getToastCantSubmit()) {
                            ToastUtil.showShort("当前未做答，无法提交")
                            return@throttleFirstClick
                        }

                        showAnswerCard()
                    } else {
                        binding.viewPager.setCurrentItem(currentPosition + 1)
                    }
                } else {
                    adapter.next(currentPosition)
                }
                return@throttleFirstClick
            }

            // On a plain question, the last page opens the answer card after the submit check; any
            // other page moves forward by one.
            if (currentPosition == adapter.itemCount - 1) {
                extractAnswer()

                if (getToastCantSubmit()) {
                    ToastUtil.showShort("当前未做答，无法提交")
                    return@throttleFirstClick
                }

                showAnswerCard()
                return@throttleFirstClick
            } else {
                binding.viewPager.setCurrentItem(currentPosition + 1)
            }
        }
    }

    /**
     * Blocks submit only when answering is on, review mode is off and extractAnswer has found no
     * answer. Nothing in this class sets answerIsEmpty back to true.
     */
    private fun getToastCantSubmit(): Boolean {
        return if (disableAnswer) {
            false
        } else {
            answerIsEmpty && !isReviewMode
        }
    }

    /**
     * Hook called from the answer card's submit button; it does nothing here.
     */
    open fun submit() {}

    override fun loadData() {
        // isLoading stays true until the data observer clears it. For source type 7 this base
        // version also asks for purchase authority.
        isLoading = true
        when (questionSourceType) {
            7 -> {
                viewModel.checkAuthority(catalogId, paperGoodsType)
            }
            else -> {
            }
        }
    }

    /**
     * Hook called on every page or child change, before the new position is handled.
     */
    protected open fun uploadAnswer() {}

    /**
     * Hook for the back icon; it does nothing here.
     */
    open fun back() {
    }

    /**
     * currentIndex 从 0 开始
     */
    private fun loadMore(currentIndex: Int) {
        // Example: with 20 numbered questions, reaching zero-based index 15 asks for the next
        // page; 14 does not.
        if (isLoading || noMoreData) return
        if (currentIndex + 5 >= questionNumber) {
            pageIndex++
            needReloadAfterLogin = true
            loadData()
        }
    }

    /**
     * PAGE_SIZE is a companion field shared by every instance; when it is null, the paging helpers
     * give null.
     */
    protected fun getPageIndexOrNull(): Int? = if (PAGE_SIZE != null) pageIndex else null

    protected fun getLastQuestion(): QuestionData? {
        // Returns the trailing question only when it is a big question, since only that kind may
        // continue on the next page.
        if (PAGE_SIZE == null || !this::adapter.isInitialized) return null
        val lastQuestion = adapter.data.last()
        return lastQuestion.takeIf {
            it.isBigQuestion
        }
    }

    /**
     * 修改 ViewPager2 的触摸滑动灵敏度
     */
    private fun changeSlop(viewPager: ViewPager2) {
        //mRecyclerView属性是2 中RecyclerView的，主要作用是持有2中的RecyclerView
        val mRecyclerViewField: Field = ViewPager2::class.java.getDeclaredField("mRecyclerView").apply {
            isAccessible = true
        }
        val mRecyclerView: RecyclerView = mRecyclerViewField.get(viewPager) as RecyclerView

        //mTouchSlop属性 判断是否将事件拦截交给 2 处理
        val mTouchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop").apply {
            isAccessible = true
        }
        val slop = mTouchSlopField[mRecyclerView];
        mTouchSlopField[mRecyclerView] = (slop as Int) * 3//越大灵敏度越差
    }

    /**
     * 收藏/取消收藏
     */
    private fun collect() {
        // Targets the current child of a big question, or the question itself when there is no
        // child id. The new state is the opposite of the button's selected state. The loading view
        // shown here is hidden in the collectState observer.
        if (adapter.data.isEmpty()) return

        showLoading()
        var examId = -1
        val question = adapter.data[binding.viewPager.currentItem]
        if (question.isBigQuestion) {
            examId = question.childQuestionList?.get(question.childQuestionIndex)?.id ?: -1
        }
        if (examId < 0) {
            examId = question.id
        }
        val collected = if (binding.tvCollect.isSelected) 0 else 1
        viewModel.changeCollectStatus(questionSourceType, catalogId, examId, collected)

    }

    private fun showAnswerCard() {
        // Passes the zero-based number of the current question or child so the card can mark it.
        // Tapping an item jumps to its question and child. Submit calls submit() unless source
        // type 7 is still unpaid, in which case a purchase dialog with price 0.0 is shown and its
        // cancel only dismisses it.
        if (adapter.data.isEmpty()) return
        val question = adapter.data[binding.viewPager.currentItem]
        val questionIndex = question.questionNumber + question.childQuestionIndex

        val fragment = AnswerCardFragment.newInstance(title, userAnswerList, questionIndex, isReviewMode, disableAnswer, questionSourceType)
        if (questionSourceType == QUESTION_SOURCE_TYPE_HOMEWORK) {
            fragment.buttonText = "提交"
        }
        fragment.setOnItemClickListener {
            setCurrentItem(it.first, it.second)
        }
        fragment.setOnSubmitListener {
            if (examPaperPurchased || questionSourceType != 7) {
                submit()
            } else {
                showPurchaseDialog(0.0) {
                    purchasedDialog?.dismiss()
                }
            }
        }
        fragment.show(supportFragmentManager, "card")
    }

    /**
     * Sets the child index and tells the adapter before paging, so the target page binds on the
     * right child; the move has no animation.
     */
    protected fun setCurrentItem(questionIndex: Int, childIndex: Int) {
        val question = adapter.data[questionIndex]
        if (question.hasChildQuestion) {
            question.childQuestionIndex = childIndex
            adapter.setCurrentItem(questionIndex)
        }
        binding.viewPager.setCurrentItem(questionIndex, false)
    }

    protected fun extractAnswer() {
        // Rebuilds the whole list each time: one entry per child of a big question, or one per
        // plain question. Each entry holds its page position and child position, which the answer
        // card and the questionIndex jump use.
        userAnswerList.clear()

        questionList.forEach {
            if (it.hasChildQuestion) {
                it.childQuestionList?.forEachIndexed { index, childQuestion ->
                    val userAnswer = UserAnswer(
                        childQuestion.id,
                        childQuestion.myAnswer,
                        parseAnswerResult(childQuestion),
                        childQuestion.userAnswerImg
                    )
                    userAnswer.questionPosition = questionList.indexOf(it)
                    userAnswer.childQuestionPosition = index
                    userAnswerList.add(userAnswer)

                    // answerIsEmpty only ever goes from true to false here, as soon as one
                    // answered question or child is found.
                    if (answerIsEmpty && childQuestion.hasAnswered()) {
                        answerIsEmpty = false
                    }
                }
                return@forEach
            }
            val userAnswer = UserAnswer(
                it.id,
                it.myAnswer,
                parseAnswerResult(it),
                it.userAnswerImg
            )
            userAnswer.questionPosition = questionList.indexOf(it)
            userAnswerList.add(userAnswer)

            if (answerIsEmpty && it.hasAnswered()) {
                answerIsEmpty = false
            }
        }
    }

    /**
     * 解析答题结果
     */
    private fun parseAnswerResult(data: QuestionData): Int {
        // For QUESTION_SOURCE_TYPE_HOMEWORK and QUESTION_SOURCE_TYPE_HOMEWORK_WRONG, an essay
        // result is derived locally: 4 if any non-empty text or image answer exists, else 0.
        return when (questionSourceType) {
            QUESTION_SOURCE_TYPE_HOMEWORK, QUESTION_SOURCE_TYPE_HOMEWORK_WRONG -> {
                //主观题
                if (data.isEssayQuestion) {
                    // Any non-empty text answer decides the result first. Only when there is none
                    // are the images checked, and a null image list counts as no answer.
                    val hasAnswer = data.myAnswer.firstOrNull {
                        it.isNotEmpty()
                    } ?: data.userAnswerImg?.firstOrNull {
                        it.isNotEmpty()
                    }
                    if (hasAnswer == null) {
                        0
                    } else {
                        4
                    }
                } else {
                    data.answerResult
                }
            }
            else -> data.answerResult
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            if (!this@BaseQuestionActivity::adapter.isInitialized) {
                return
            }
            // Resumes the current page's stem audio when coming back; exceptions are printed and
            // the resume is skipped.
            adapter.autoResumeStemAudio(binding.viewPager.currentItem)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            if (!this@BaseQuestionActivity::adapter.isInitialized) {
                return
            }
            // Pauses the stem audio and the analysis media of the current page; exceptions are
            // printed, not rethrown.
            adapter.autoPauseStemAudio(binding.viewPager.currentItem)
            adapter.autoPauseAnalysisMedia(binding.viewPager.currentItem)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // If the VideoManager view does not consume the key, false is returned at once, so
        // PolyvVideoManager and the default handling never see it. If it does consume it, handling
        // goes on.
        VideoManager.getInstance().videoView?.also {
            val result = it.onKeyDown(keyCode, event)
            if (!result) {
                return false
            }
        }
        PolyvVideoManager.getInstance().videoView?.also {
            val result = it.onKeyDown(keyCode, event)
            // A key the Polyv player consumes is not handled again; otherwise the activity's own
            // handling runs.
            if (result) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The result codes are set for the calling screen; PAGE_SIZE is a global switch read by
     * getPageIndexOrNull and getLastQuestion.
     */
    companion object {
        const val RESULT_CODE_COLLECTED_CHANGE = 567
        const val RESULT_CODE_WRONG_CHANGE = 5679
        var PAGE_SIZE: Int? = null
    }

    /**
     * Declared last, but property initializers run at construction, so the list exists before any
     * callback uses it.
     */
    protected val userAnswerList = ArrayList<UserAnswer>()
    protected var answerIsEmpty = true
}
