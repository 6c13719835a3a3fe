/*
 * Runs a timed quiz challenge. Questions come from ChallengeViewModel page by page and are shown
 * one at a time, either with a choice adapter or with a fill-in adapter, and each question runs
 * its own CountDownTimer. An answer goes into answerMap when the user presses Next or when the
 * timer ends. Pending answers are sent to the view model in batches during play and all at once at
 * settlement, and the saveResult observer opens the result screen. A wrong answer either spends a
 * revive through a dialog or ends the challenge, and runs of sizeInRound correct answers in a row
 * are counted for the result screen.
 */
package com.quavonex.main.ui.challenge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.quavonex.common.ui.CustomDialogFragment
import com.quavonex.common.util.EventTrigger
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.Utils
import com.quavonex.main.R
import com.quavonex.main.databinding.ActivityChallengeBinding
import com.quavonex.main.network.model.AnswerParams
import com.quavonex.main.network.model.ChallengeCompletionOption
import com.quavonex.main.network.model.ChallengeQuestion
import com.quavonex.main.network.model.ChallengeQuestionOption
import com.quavonex.main.ui.BaseActivity
import me.wcy.htmltext.HtmlText

class ChallengeActivity : BaseActivity() {

    /**
     * Number of rounds in which sizeInRound answers in a row were correct; passed to
     * ChallengeResultActivity.
     */
    private var continuousRoundCount: Int = 0
    /**
     * Current streak of correct answers. It resets to 0 on a wrong answer or once it reaches
     * sizeInRound.
     */
    private var correctCountInRound: Int = 0
    /**
     * Page 1 replaces questionList, and every later page is appended to it.
     */
    private var pageIndex = 1
    /**
     * Set only from positive values emitted by the view model. While it is null, -1 is sent.
     */
    private var recordId: Int? = null
    private var questionIndex = 0 //当前处理的题目下标
    private var reviveCount = 1 //复活次数
    private var totalSeconds = 60   //该轮总答题时间 秒
    private var timer: CountDownTimer? = null     //计时器
    /**
     * Set when a later page comes back empty; after that no more pages are requested.
     */
    private var noMoreData = false
    /**
     * Keyed by question id, so a second entry for the same question overwrites the first.
     */
    private val answerMap = mutableMapOf<Int, AnswerParams>() //用户选择的答案map  提交用
    private val questionList = arrayListOf<ChallengeQuestion>()
    /**
     * Comes from config. A value of 0 or less turns off round counting in
     * calculateContinuousCorrect.
     */
    private var sizeInRound: Int = 0
    /**
     * Number of pending answers that triggers an interim save in nextQuestion.
     */
    private var savedAnswerThreshold = 50
    private lateinit var adapter: QuestionOptionAdapter
    private lateinit var completionAdapter: QuestionBlankAdapter
    private lateinit var viewModel: ChallengeViewModel
    lateinit var binding: ActivityChallengeBinding
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChallengeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utils.transparentStatusBar(this, R.id.topView)
        initRecyclerView()
        bindViewModel()
        setListener()
        loadData()
        // The question layout stays hidden for a fixed 2000 ms; ivBack only serves as the view
        // used to post the delayed task.
        binding.ivBack.postDelayed({
            binding.questionLayout.visibility = View.VISIBLE
        }, 2000)
    }

    private fun initRecyclerView() {
        adapter = QuestionOptionAdapter()
        completionAdapter = QuestionBlankAdapter()
        binding.recyclerView.itemAnimator = null
        // The answer is stored as the option's position as a string, the same form showQuestion
        // matches against correctAnswer. Single choice clears the previous selection first, while
        // multiple choice toggles the tapped option.
        adapter.setOnItemClickListener { _, _, position ->
            if (this.adapter.showRightAnswer) return@setOnItemClickListener      //已选择好答案 不能再次选择
            val question = questionList[questionIndex]
            val option = this.adapter.getItem(position)
            if (question.isSingleChoice()) {
                this.adapter.data.firstOrNull { it.isSelected }?.let {
                    it.isSelected = false
                    this.adapter.notifyItemChanged(this.adapter.getItemPosition(it))
                }
                option.isSelected = true
                question.changeAnswer(position.toString())
                this.adapter.notifyItemChanged(position)
            } else {
                if (option.isSelected) {
                    option.isSelected = false
                    question.removeAnswer(position.toString())
                } else {
                    option.isSelected = true
                    question.addAnswer(position.toString())
                }
                this.adapter.notifyItemChanged(position)
            }
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this)[ChallengeViewModel::class.java]
        viewModel.message.observe(this) { showToast(it) }
        viewModel.config.observe(this) { config ->
            reviveCount = config?.resurrectionCount ?: 0
            totalSeconds = config?.challengeDuration ?: 60
            sizeInRound = config?.challengAnswerNum ?: 0
        }
        viewModel.recordId.observe(this) { if (it > 0) recordId = it }
        // The pair's first value true means the save succeeded and moves on to the result screen.
        // First false with second false closes the activity, and first false with second true
        // leaves it open.
        viewModel.saveResult.observe(this) {
            if (it.first) {     //保存成功
                hideLoading()
                ChallengeResultActivity.start(context, recordId ?: -1, continuousRoundCount)
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                if (!it.second) {
                    finish()
                }
            }
        }
        // Any non-null list clears needReloadAfterLogin, which nextQuestion sets before each page
        // request.
        viewModel.list.observe(this) {
            if (it != null) {
                needReloadAfterLogin = false
            }
            if (pageIndex == 1) {
                // An empty or null first page leaves nothing to play, so the activity closes.
                if (it.isNullOrEmpty()) {
                    showToast("暂无获取到题目")
                    finish()
                } else {
                    EventTrigger.questionChallenge()
                    questionList.clear()
                    questionList.addAll(it)
                    showQuestion()
                }
            } else {
                // A null later page is ignored. An empty one marks the end of the data.
                it?.let { list ->
                    questionList.addAll(list)
                    if (list.isEmpty()) {
                        noMoreData = true
                    }
                }
            }
        }
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener { back() }
        binding.btnNext.throttleClick { onNextClick() }
    }

    /**
     * Requests the config and the current page; the observers in bindViewModel apply both results.
     */
    override fun loadData() {
        viewModel.loadData()
        viewModel.loadQuestion(recordId, pageIndex)
    }

    /**
     * A first press checks the input, reveals the answer and records it. A press after the answer
     * is shown either settles on the last question or reopens the wrong-answer flow; for a correct
     * answer it does nothing, because delayNext already advances.
     */
    private fun onNextClick() {
        val question = questionList[questionIndex]
        val answered = if (question.isCompletionQuestion()) completionAdapter.showRightAnswer else adapter.showRightAnswer
        if (answered) {
            if (isLastQuestion()) finishChallenge() else if (!question.isAnswerCorrect()) onAnswerIncorrect()
            return
        }
        if (question.isCompletionQuestion()) {
            // Every blank must have content before the answer is revealed.
            if (completionAdapter.data.any { it.content.isEmpty() }) {
                showToast("你还有未完成的填空")
                return
            }
            completionAdapter.showRightAnswer = true
            completionAdapter.notifyDataSetChanged()
        } else {
            if (adapter.data.count { it.isSelected } <= 0) {
                showToast("请先选择答案")
                return
            }
            adapter.showRightAnswer = true
            adapter.notifyDataSetChanged()
        }
        // The timer is cancelled so that onTimeOver cannot record this question a second time.
        timer?.cancel()
        answerMap[question.id] = AnswerParams(question.id, question.myAnswer, if (question.isAnswerCorrect()) 1 else 0)
        delayNext(question.isAnswerCorrect())
    }

    /**
     * The 300 ms delay keeps the highlighted right answer on screen before the view moves on.
     */
    private fun delayNext(isAnswerCorrect: Boolean) {
        calculateContinuousCorrect(isAnswerCorrect)
        binding.recyclerView.postDelayed({
            if (isLastQuestion()) {  //最后一题
                finishChallenge()
            } else {
                if (isAnswerCorrect) {
                    nextQuestion()
                } else {
                    onAnswerIncorrect()
                }
            }
        }, 300L)
    }

    /**
     * For example, with sizeInRound 5, five correct answers in a row make continuousRoundCount 1
     * and set the counter back to 0. Four correct answers followed by a wrong one only reset the
     * counter.
     */
    private fun calculateContinuousCorrect(isAnswerCorrect: Boolean) {
        if (sizeInRound <= 0) return
        if (!isAnswerCorrect) {
            correctCountInRound = 0
        } else if (++correctCountInRound >= sizeInRound) {
            correctCountInRound = 0
            continuousRoundCount++
        }
    }

    /**
     * Also true when questionList is empty, since size - 1 is then -1.
     */
    private fun isLastQuestion() = questionIndex >= questionList.size - 1

    /**
     * For example, with 20 loaded questions and questionIndex 14, 20 - 1 - 14 = 5 questions
     * remain, so the next page is requested.
     */
    private fun isLoadNextThreshold() = questionList.size - 1 - questionIndex <= 5

    private fun nextQuestion() {
        // Interim saves happen only while the network is connected. Otherwise answers keep piling
        // up until settlement.
        if (answerMap.size >= savedAnswerThreshold && NetworkUtils.isConnected()) {
            saveAnswer(false)
        }
        questionIndex++
        showQuestion()
        //接近最后时自动加载下一页
        if (!noMoreData && isLoadNextThreshold()) {
            // pageIndex is raised before the request so that the list observer treats the reply as
            // an appended page.
            pageIndex++
            needReloadAfterLogin = true
            viewModel.loadQuestion(recordId, pageIndex)
        }
    }

    /**
     * 提交答案
     * @param finish 是否提交所有  true 总提交  false临时提交
     */
    private fun saveAnswer(finish: Boolean) {
        if (finish) showLoading()
        // The map is serialized as JSON keyed by question id and cleared straight after the
        // hand-off, whatever the result turns out to be.
        viewModel.saveAnswer(finish, recordId ?: -1, Gson().toJson(answerMap))
        answerMap.clear()
    }

    private fun showQuestion() {
        // Guards against questionIndex pointing past the loaded questions.
        if (questionList.isEmpty() || questionList.size < questionIndex + 1) {
            showToast("数据错误")
            return
        }
        val question = questionList[questionIndex]
        binding.tvQuestionType.text = question.questionTypeName
        binding.tvIndex.text = StringUtils.format("第%d题", questionIndex + 1)
        // Posting waits until tvStem is attached, so the image getter has the view to render into.
        binding.tvStem.post {
            HtmlText.from(question.questionStem, context)
                .setImageLoader(ChallengeQuestionOptionImageGetter(context, binding.tvStem))
                .into(binding.tvStem)
        }
        if (question.isChoice()) {
            binding.recyclerView.adapter = adapter
            val list = arrayListOf<ChallengeQuestionOption>()
            // An option is marked right when correctAnswer contains its index as a string.
            question.questionOptions.forEachIndexed { index, s ->
                val option = ChallengeQuestionOption(s)
                if (question.correctAnswer.contains(index.toString())) {
                    option.isRightAnswer = true
                }
                list.add(option)
            }
            adapter.showRightAnswer = false
            adapter.setList(list)
        } else {
            binding.recyclerView.adapter = completionAdapter
            val list = arrayListOf<ChallengeCompletionOption>()
            // Each entry of correctAnswer becomes one blank, and an empty answer is added to the
            // question for each blank.
            question.correctAnswer.forEach {
                list.add(ChallengeCompletionOption("", it))
                question.addAnswer("")
            }
            completionAdapter.question = question
            completionAdapter.showRightAnswer = false
            completionAdapter.setList(list)
        }
        //计时器
        binding.progressBar.progress = 60 * 1000
        startCountDown()
    }

    /**
     * 答案不正确处理
     * 有复活次数时   提示
     * 无复活次数时   结算
     */
    private fun onAnswerIncorrect() {
        // Counts correct answers across all loaded questions, for the dialog to display.
        val correctCount = questionList.count { it.isAnswerCorrect() }
        if (reviveCount > 0) {
            // No dialog is shown after the state is saved, because a fragment transaction would
            // then throw. The answer stays revealed, so a later Next press enters this method
            // again.
            if (supportFragmentManager.isStateSaved) {
                return
            }
            val dialog = DialogChallengeFinished.newInstance(correctCount, reviveCount)
            // Continuing spends one revive and moves on to the next question.
            dialog.onContinue = {
                reviveCount--
                nextQuestion()
            }
            dialog.onFinish = {
                finishChallenge()
            }
            dialog.show(supportFragmentManager, "finish")
        } else {
            finishChallenge()
        }
    }

    /**
     * 结算
     */
    private fun finishChallenge() {
        // Without a network only a toast appears. The user can retry through Next, since the
        // revealed last question calls finishChallenge again.
        if (networkUnavailable()) {
            return
        }
        // Pending answers go out as the final save, and the saveResult observer then navigates.
        // With nothing pending, the activity goes straight to the result screen.
        if (answerMap.isNotEmpty()) {
            saveAnswer(true)
        } else {
            ChallengeResultActivity.start(context, recordId ?: -1, continuousRoundCount)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun networkUnavailable(): Boolean {
        if (!NetworkUtils.isConnected()) {
            showToast("网络连接断开 请检查")
            return true
        }
        return false
    }

    /**
     * On time-out the answer is revealed and recorded with whatever myAnswer holds, even if
     * nothing was chosen, and then follows the same path as Next.
     */
    private fun onTimeOver() {
        val question = questionList[questionIndex]
        if (question.isCompletionQuestion()) {
            completionAdapter.showRightAnswer = true
            completionAdapter.notifyDataSetChanged()
        } else {
            adapter.showRightAnswer = true
            adapter.notifyDataSetChanged()
        }
        answerMap[question.id] = AnswerParams(question.id, question.myAnswer, if (question.isAnswerCorrect()) 1 else 0)
        delayNext(question.isAnswerCorrect())
    }

    private fun startCountDown() {
        timer?.cancel()
        // The progress bar works in milliseconds so that it can follow the 100 ms ticks.
        binding.progressBar.max = totalSeconds * 1000
        timer = object : CountDownTimer(totalSeconds * 1000L, 100L) {
            override fun onTick(millisUntilFinished: Long) {
                binding.progressBar.progress = millisUntilFinished.toInt()
                // Seconds are truncated, so 59,950 ms left shows as 59.
                val second = (millisUntilFinished / 1000f).toInt()
                // The text is updated only when the displayed second changes, not on every 100 ms
                // tick.
                if (binding.tvTime.text != second.toString()) binding.tvTime.text = StringUtil.format("%d", second)
            }

            override fun onFinish() {
                binding.progressBar.progress = 0
                binding.tvTime.text = StringUtil.format("%d", 0)
                onTimeOver()
            }
        }.apply { start() }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        back()
    }

    /**
     * Leaving always asks for confirmation first, for both the back arrow and the system back
     * action.
     */
    private fun back() {
        CustomDialogFragment.newInstance().apply {
            setMessage("确定退出答题挑战？")
            setNegativeButton("取消") {
                dismiss()
            }
            setPositiveButton("退出") {
                dismiss()
                finish()
            }
            show(supportFragmentManager, "back")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops any later tick or onFinish from touching the binding after the activity
        // is destroyed.
        timer?.cancel()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, launcher: ActivityResultLauncher<Intent>? = null) {
            if (launcher == null) {
                context.startActivity(Intent(context, ChallengeActivity::class.java))
            } else {
                launcher.launch(Intent(context, ChallengeActivity::class.java))
            }
        }
    }
}
