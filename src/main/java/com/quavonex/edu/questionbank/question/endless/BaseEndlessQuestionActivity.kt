/*
 * Drives the endless-practice screens: a ViewPager2 of question pages that the user moves through
 * only with the next button. Further pages are loaded from EndlessQuestionViewModel as the current
 * question nears the end of what is loaded. The data observer numbers each question globally,
 * merges children of a big question that spans two pages, and keeps questionNumber as the count
 * loaded so far. Page changes and child-question changes both trigger an AnswerManager upload
 * check and a prefetch check. Submitting gathers the answers from questionList, and a successful
 * result opens the result screen, returns the IDs and finishes.
 */
package com.quavonex.edu.questionbank.question.endless

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.quavonex.common.QUESTION_SOURCE_TYPE_DEFAULT
import com.quavonex.common.ui.CustomDialogFragment
import com.quavonex.common.util.EventUtils
import com.quavonex.common.util.ToastUtil
import com.quavonex.edu.questionbank.BaseActivity
import com.quavonex.edu.questionbank.databinding.ActivityEndlessQuestionBinding
import com.quavonex.edu.questionbank.network.model.QuestionData
import com.quavonex.edu.questionbank.network.model.UserAnswer
import com.quavonex.edu.questionbank.question.AnswerManager
import com.quavonex.edu.questionbank.question.PolyvVideoManager
import com.quavonex.edu.questionbank.question.QuestionFragmentAdapter
import com.quavonex.edu.questionbank.question.ScreenOrientationChangeListener
import com.quavonex.edu.questionbank.result.SubmitResultActivity

/**
 * Base of the endless-practice screens (practice and record review): pages of questions loaded in
 * turn from EndlessQuestionViewModel, a timer, answers saved every 20 and submitted at the end.
 */
abstract class BaseEndlessQuestionActivity : BaseActivity() {
    protected lateinit var binding: ActivityEndlessQuestionBinding
    protected val viewModel: EndlessQuestionViewModel by viewModels()
    protected var catalogId = 0
    private var examId = 0
    protected lateinit var adapter: QuestionFragmentAdapter
    protected var isReviewMode = false
    /**
     * Set by the option-clicked event; until then back closes the screen without asking.
     */
    private var hasOptionClicked = false
    protected var questionSourceType = QUESTION_SOURCE_TYPE_DEFAULT
    protected val questionList = ArrayList<QuestionData>()
    /**
     * Count of numbered questions loaded so far, counting each child of a big question separately;
     * it is also the start number given to the next loaded question.
     */
    protected var questionNumber = 0
    /**
     * Page requested by loadData; loadMore raises it before each request after the first page.
     */
    protected var pageIndex = 1
        private set
    private var questionTypes = ""
    /**
     * Stays -1 until the intent extra or the view model's record ID supplies a positive value.
     */
    protected var recordId = -1
    protected var questionTitle = ""
    /**
     * Blocks a second submit while a request is in flight; cleared when submitResult arrives.
     */
    private var isSubmitting = false
    protected val userAnswerList = ArrayList<UserAnswer>()
    /**
     * Starts true and becomes false once extractAnswer finds any answered question; nothing sets
     * it back to true.
     */
    private var answerIsEmpty = true
    /**
     * Pager position of the previously selected page, -1 before the first selection.
     */
    private var lastItemIndex = -1
    private var noMoreData = false
    /**
     * True from loadData until the data observer finishes, so loadMore requests one page at a
     * time.
     */
    private var isLoading = false

    /**
     * Lets subclasses set the flag that loadMore checks; the data observer also clears it after
     * each page.
     */
    protected fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        questionTitle = intent.getStringExtra("title") ?: ""
        examId = intent.getIntExtra("exam_id", 0)
        questionTypes = intent.getStringExtra("question_types") ?: ""
        questionSourceType = intent.getIntExtra("question_source_type", QUESTION_SOURCE_TYPE_DEFAULT)
        catalogId = intent.getIntExtra("catalog_id", 0)
        recordId = intent.getIntExtra("record_id", -1)
        binding = ActivityEndlessQuestionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvTitle.text = questionTitle
        binding.tvRemoveWrong.visibility = if (isReviewMode) View.VISIBLE else View.GONE
        initViewPager()
        bindViewModel()
        setListener()
        // Any option click marks the session as touched, so back() then checks for answers before
        // leaving.
        EventUtils.subscribe(this, "event_question_option_clicked", object : EventUtils.Callback<Any?>() {
            override fun onEvent(t: Any?) {
            hasOptionClicked = true
        }
        })
        // Moving to another child of a big question is handled like a page change: upload check,
        // prefetch check and counter update. With the page's questionNumber 10 and
        // childQuestionIndex 2 the label reads 13, and if the loaded count is also 13 the next
        // button shows the last-question text.
        EventUtils.subscribe(this, "event_child_question_index_changed", object : EventUtils.Callback<Any?>() {
            override fun onEvent(t: Any?) {
            uploadAnswer()
            val data = adapter.data[binding.viewPager.currentItem]
            loadMore(data.questionNumber + data.childQuestionIndex)
            binding.tvQuestionIndex.text = String.format("%d",data.questionNumber + data.childQuestionIndex + 1)
            if (data.questionNumber + data.childQuestionIndex + 1 == questionNumber) {
                binding.tvNext.text = getLastNextText()
            } else {
                binding.tvNext.text = "下一题"
            }
        }
        })
        //视频横屏竖屏监听
        PolyvVideoManager.getInstance().setListener(object : ScreenOrientationChangeListener {
            override fun landscapeScreen() {
                val videoView = PolyvVideoManager.getInstance().videoView
                if (videoView != null) {
                    // The fullscreen window flag plus the immersive-sticky flags hide the status
                    // and navigation bars while the video fills the screen.
                    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    videoView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            )
                    //先从之前的父布局中移除
                    val parent = PolyvVideoManager.getInstance().videoView?.parent
                    // removeAllViews empties the old parent entirely; the view must have no parent
                    // before addView, or Android throws.
                    if (parent is ViewGroup) {
                        parent.removeAllViews()
                    }
                    //再添加到新的父布局中
                    val decorView = findViewById<ViewGroup>(android.R.id.content)
                    val lp = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                    decorView.addView(videoView, lp)
                }
            }

            override fun portraitScreen() {
                val videoView = PolyvVideoManager.getInstance().videoView
                if (videoView != null) {
                    // The light status bar flag is applied later through post, after the
                    // fullscreen flag is cleared below.
                    videoView.post {
                        videoView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
                    //退出全屏，清除全屏标志位
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    //先从之前的父布局中移除
                    val parent = PolyvVideoManager.getInstance().videoView?.parent
                    if (parent is ViewGroup) {
                        parent.removeView(videoView)
                    }

                    // A big question's page is refreshed through the adapter instead of re-adding
                    // the view to the manager's stored parent.
                    if (adapter.data[binding.viewPager.currentItem].isBigQuestion) {
                        adapter.update(binding.viewPager.currentItem)
                       return
                    }
                    //再添加到新的父布局中
                    PolyvVideoManager.getInstance().parent?.addView(
                        videoView,
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                    )
                }
            }

        })
    }

    private fun initViewPager() {
        // Swiping is off, so pages change only through setCurrentItem calls.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Runs before the repeat check, so even reselecting the same page can trigger an
                // upload once AnswerManager holds a batch.
                uploadAnswer()
                // Reselecting the current page, as when the adapter is replaced and its position
                // restored, skips the rest.
                if (position == lastItemIndex) return
                val data = adapter.data[position]
                if (data.isBigQuestion) {
                    adapter.setVideoView(position)
                }
                loadMore(data.questionNumber + data.childQuestionIndex)
                // Stops the stem audio and media of the page being left, when that index is still
                // inside the data.
                if (lastItemIndex > -1 && lastItemIndex <= adapter.data.size - 1) {//释放音频资源
                    adapter.pauseStemAudio(lastItemIndex)
                    adapter.stopMedia(lastItemIndex)
                }
                binding.tvQuestionIndex.text = String.format("%d",data.questionNumber + data.childQuestionIndex + 1)
                lastItemIndex = position
                // For a page with children, the last-question test uses the global number of the
                // current child; for a plain page it uses the last loaded position. For example,
                // children numbered from 30 with childQuestionIndex 4 give 35, which counts as
                // last when questionNumber is 35.
                if (data.hasChildQuestion) {
                    if (data.questionNumber + data.childQuestionIndex + 1 == questionNumber) {
                        binding.tvNext.text = getLastNextText()
                    } else {
                        binding.tvNext.text = "下一题"
                    }
                } else {
                    if (position == adapter.itemCount - 1) {
                        binding.tvNext.text = getLastNextText()
                    } else {
                        binding.tvNext.text = "下一题"
                    }
                }
            }
        })
    }

    private fun getLastNextText(): String {
        return if (isReviewMode) {
            "答题卡"
        } else {
            "提交"
        }
    }

    open fun bindViewModel() {
        viewModel.recordId.observe(this) {
            // A positive record ID from the intent is kept; the server's value is used only when
            // none was given.
            if (recordId <= 0) {
                recordId = it
            }

        }
        // Shows "/total"; a total of 0 or less falls back to the count loaded so far.
        viewModel.totalCount.observe(this) {
            binding.tvQuestionCount.text = String.format(
                "/%d",
                if (it <= 0) {
                    questionNumber
                } else {
                    it
                }
            )
        }
        viewModel.noMoreData.observe(this) {
            noMoreData = it
        }
        // An empty first page closes the screen; any other page is numbered and added to the
        // pager.
        viewModel.data.observe(this) { list ->
            if (pageIndex == 1 && (list == null || list.isEmpty())) {
                ToastUtil.showShort("未获取到题目数据")
                hideLoading()
                finish()
                return@observe
            }
            val temp = ArrayList<QuestionData>()
            temp.addAll(list)
            var isBigQuestion = false
            //处理大题题目列表
            val bigQuestion = getLastQuestion()
            // When the last loaded item is a big question, children in this page with its parentId
            // belong to it. Each pass moves one of them, at most list.size in all, into the big
            // question and drops it from temp, so it does not become a page of its own.
            if (bigQuestion != null && bigQuestion.isBigQuestion) {
                for (i in 0 until list.size) {
                    val childQuestion = temp.find { it.parentId == bigQuestion.id }
                    if (childQuestion != null) {
                        isBigQuestion = true
                        bigQuestion.addChildQuestion(childQuestion)
                        temp.remove(childQuestion)
                    }
                }
                //需要界面刷新只要在循环外面刷新一次就可以了
                if (isBigQuestion) {
                    // Numbering restarts from the big question's own number: numbered from 40 with
                    // 3 old and 2 new children, questionNumber becomes 45.
                    questionNumber = bigQuestion.questionNumber
                    bigQuestion.childQuestionList?.forEach { qContext ->
                        questionNumber++
                        qContext.showAnalysis = isReviewMode
                    }
                    val index = adapter.data.indexOf(bigQuestion)
                    adapter.notifyDataChanged(index)
                }
            }

            //处理普通题目列表
            temp.forEach { qContext ->
                qContext.questionNumber = questionNumber
                qContext.showAnalysis = isReviewMode
                // Each item takes the running count as its start number; a big question then
                // advances the count by its number of children, any other item by one. Starting at
                // 45, a plain question gets 45, and a big question with 4 children then gets 46
                // and leaves 50.
                if (qContext.hasChildQuestion) {
                    qContext.childQuestionList?.forEach { sqContext ->
                        questionNumber++
                        sqContext.showAnalysis = isReviewMode
                    }
                } else {
                    questionNumber++
                }
            }
            // Only the first page replaces questionList; later pages reach the adapter through
            // adapter.data.
            if (pageIndex == 1) {
                questionList.clear()
                questionList.addAll(temp)
            }
            if (::adapter.isInitialized) {
                // After merging children the adapter is rebuilt and the current page is restored
                // without animation. Otherwise the new items are appended with a range insert
                // starting at the old size.
                if (isBigQuestion) {
                    val currentItem = binding.viewPager.currentItem
                    adapter = QuestionFragmentAdapter(this, questionList, true, catalogId)
                    adapter.data.addAll(temp)
                    binding.viewPager.adapter = adapter
                    binding.viewPager.setCurrentItem(currentItem, false)
                } else {
                    val start = adapter.data.size
                    adapter.data.addAll(temp)
                    adapter.notifyItemRangeInserted(start, temp.size)
                }
            } else {
                // For the first page, the adapter starts from questionList.
                adapter = QuestionFragmentAdapter(this, questionList, true, catalogId)
                binding.viewPager.adapter = adapter
            }
            hideLoading()
            isLoading = false
        }
        viewModel.message.observe(this) {
            ToastUtil.showShort(it)
        }
        viewModel.submitResult.observe(this) {
            hideLoading()
            // Cleared on both outcomes, so a failed submit can be retried; only a success leaves
            // the screen.
            isSubmitting = false
            if (it.first) {
                EventUtils.postEvent("EVENT_UPDATE_HOME")
                // Elapsed seconds since the timer's base; the report rounds minutes up, so 125 s
                // is 2 min with a remainder and reports 3.
                val time = (SystemClock.elapsedRealtime() - binding.timer.base) / 1000
                var duration = (time / 60).toInt()
                val reTime = (time % 60).toInt()
                if (reTime > 0) {
                    duration++
                }
                // Result 3 counts as correct; every other entry, unanswered ones included, is
                // reported as wrong.
                val correctCount = userAnswerList.count { answer -> answer.result == 3 }
                viewModel.submitToStudyReport(duration, correctCount, userAnswerList.size - correctCount)
                SubmitResultActivity.start(
                    context,
                    questionTitle,
                    0.0,
                    time,
                    it.second,
                    0,
                    recordId,
                    false,
                    questionSourceType,
                    userAnswerList
                )
                // Returns the catalog and record IDs with is_submit to the caller before closing.
                val intent = Intent()
                intent.putExtra("catalog_id", catalogId)
                intent.putExtra("record_id", recordId)
                intent.putExtra("is_submit", true)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

        }
        viewModel.exit.observe(this) {
            finish()
        }
    }

    open fun setListener() {
        binding.ivBack.setOnClickListener { back() }
        binding.tvAnalysis.setOnClickListener {
            if (adapter.data.isEmpty()) return@setOnClickListener
            val pos = binding.viewPager.currentItem
            adapter.showAnalysis(pos)
        }
        // Clicks within 300 ms of the first are ignored. Inside a big question the button steps
        // through children with adapter.next and leaves the page only after the last child:
        // childSize 4 and childQuestionIndex 3 give 4 >= 4. On the last loaded page that step
        // submits instead.
        binding.tvNext.throttleFirstClick(300L) {
            if (adapter.data.isEmpty()) return@throttleFirstClick
            val pos = binding.viewPager.currentItem
            val data = adapter.data[pos]
            if (data.hasChildQuestion) {
                if (data.childQuestionIndex + 1 >= data.childSize) {//大题最后一题
                    if (pos == adapter.itemCount - 1) {//最后一题
                        submit()
                    } else {
                        binding.viewPager.setCurrentItem(pos + 1)
                    }
                } else {
                    adapter.next(pos)
                }
            } else {
                if (pos == adapter.itemCount - 1) {//最后一题
                    submit()
                } else {
                    binding.viewPager.setCurrentItem(pos + 1)
                }
            }

        }
    }

    private fun uploadAnswer() {
        // Review mode never uploads; otherwise a batch is sent only when AnswerManager reports
        // enough stored answers, with the timer text as the elapsed time.
        if (isReviewMode) return
        if (AnswerManager.needUpload()) {
            val time = binding.timer.text
            viewModel.uploadAnswer(questionSourceType, recordId, time)
        }
    }

    open fun submit() {
        if (adapter.data.isEmpty()) return
        if (isSubmitting) return
        // extractAnswer refreshes userAnswerList and answerIsEmpty; submitting is refused until at
        // least one question is answered.
        extractAnswer()
        if (answerIsEmpty) {
            ToastUtil.showShort("您还未作答案，无法交卷")
            return
        }
        submitPractice()
    }

    /**
     * Shared by submit and the back dialog; the dialog path skips the empty-answer check.
     */
    private fun submitPractice() {
        showLoading()
        isSubmitting = true
        val time = binding.timer.text
        viewModel.submitAnswer(questionSourceType, recordId, time)
    }

    override fun loadData() {
        isLoading = true
        viewModel.loadQuestionList(questionSourceType, examId, questionTypes, recordId, pageIndex)
    }

    private fun loadMore(currentIndex: Int) {
        if (!isLoading && !noMoreData) {
            // Prefetches when the current question is within five of the loaded count: with 20
            // loaded, index 15 gives 15 + 5 >= 20 and requests the next page.
            if (currentIndex + 5 >= questionNumber) {
                pageIndex++
                loadData()
            }
        }
    }

    /**
     * Returns the last loaded item only if it is a big question, so the next page's children can
     * be merged into it; returns null before the adapter exists.
     */
    protected fun getLastQuestion(): QuestionData? {
        return if (::adapter.isInitialized) {
            val data = adapter.data.last()
            if (data.isBigQuestion) {
                data
            } else {
                null
            }
        } else {
            null
        }
    }

    protected fun extractAnswer() {
        // Rebuilt from questionList on each call: one entry for each child of a big question,
        // carrying the parent's list index and the child's index, and one entry for each plain
        // question.
        userAnswerList.clear()
        questionList.forEach { data ->
            if (data.hasChildQuestion) {//大题
                data.childQuestionList?.forEachIndexed { index, childContext ->
                    val temp = UserAnswer(childContext.id, childContext.myAnswer, childContext.answerResult, childContext.userAnswerImg)
                    temp.questionPosition = questionList.indexOf(data)
                    temp.childQuestionPosition = index
                    userAnswerList.add(temp)
                    if (answerIsEmpty && childContext.hasAnswered()) {
                        answerIsEmpty = false
                    }
                }
            } else {//普通题
                val answer = UserAnswer(data.id, data.myAnswer, data.answerResult, data.userAnswerImg)
                answer.questionPosition = questionList.indexOf(data)
                userAnswerList.add(answer)
                if (answerIsEmpty && data.hasAnswered()) {
                    answerIsEmpty = false
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        back()
    }

    /**
     * Leaves at once when no option was ever clicked or nothing is answered; otherwise asks the
     * user to submit first.
     */
    open fun back() {
        if (!hasOptionClicked) {
            finish()
            return
        }
        extractAnswer()
        if (answerIsEmpty) {
            finish()
            return
        }
        showBackDialog()
    }

    private fun showBackDialog() {
        val dialog = CustomDialogFragment.newInstance()
        dialog.setMessage("退出将无法保存记录。请先提交！")
        dialog.setNegativeButton("取消") {
            dialog.dismiss()
        }
        dialog.setPositiveButton("立即提交") {
            submitOnBack()
            dialog.dismiss()
        }
        dialog.show(supportFragmentManager, "exit")
    }

    /**
     * Ignored while a submit is already in progress.
     */
    private fun submitOnBack() {
        if (isSubmitting) return
        submitPractice()
    }

    override fun onResume() {
        super.onResume()
        // Resumes stem audio on the current page; any exception is printed instead of breaking the
        // lifecycle call.
        try {
            if (::adapter.isInitialized) {
                adapter.autoResumeStemAudio(binding.viewPager.currentItem)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the stem audio and analysis media of the current page when the screen leaves the
        // foreground.
        try {
            if (::adapter.isInitialized) {
                adapter.autoPauseStemAudio(binding.viewPager.currentItem)
                adapter.autoPauseAnalysisMedia(binding.viewPager.currentItem)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The video view handles the key first. If it consumes the key, true is returned; otherwise
        // the activity's default handling runs.
        PolyvVideoManager.getInstance().videoView?.let {
            if (it.onKeyDown(keyCode, event)) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
