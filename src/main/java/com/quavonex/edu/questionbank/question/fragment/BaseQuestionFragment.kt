/*
 * Base for the per-type question fragments. The factories pick a subclass from the question type
 * and pass the question, catalog and display flags as arguments, which onCreate reads back into
 * protected fields. Subclasses override the empty open hooks for refreshing, media control and
 * analysis. Shared helpers wire the manual correct/incorrect toggle to the question's result
 * state, and load stem or analysis video info, storing it on the question before calling back.
 */
package com.quavonex.edu.questionbank.question.fragment

import android.os.Bundle
import android.widget.TextView

import com.quavonex.common.BaseFragment
import com.quavonex.common.QUESTION_SOURCE_TYPE_HOMEWORK
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.util.ToastUtil
import com.quavonex.edu.questionbank.network.Network
import com.quavonex.edu.questionbank.network.model.QuestionData
import com.quavonex.edu.questionbank.network.model.QuestionVideoInfo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class BaseQuestionFragment : BaseFragment() {

    companion object {

        @JvmStatic
        fun newInstance(
            catalogId: Int, question: QuestionData, showUserAnswer: Boolean, disableAnswer: Boolean
        ): BaseQuestionFragment {
            // Types 1–3 map to the choice fragment, 4 to essay, 6 to listening, 7–8 to reading and
            // 9–10 to completion; 5 or any unlisted type falls back to BlankQuestionFragment.
            val fragment: BaseQuestionFragment = when (question.questionType) {
                1, 2, 3 -> ChoiceQuestionFragment()
                4 -> EssayQuestionFragment()
                6 -> ListeningQuestionFragment()
                7, 8 -> ReadingComprehensionFragment()
                9, 10 -> CompletionQuestionFragment()
                else -> BlankQuestionFragment()
            }
            val args = Bundle()
            args.putInt("catalog_id", catalogId)
            args.putSerializable("question", question)
            args.putBoolean("show_user_answer", showUserAnswer)
            args.putBoolean("disable_answer", disableAnswer)
            fragment.arguments = args
            return fragment
        }

        /**
         * Uses the same type mapping, but the question may be null, show_user_answer is always
         * true and disable_answer is not set, so onCreate leaves disableAnswer false.
         */
        fun newInstance(catalogId: Int, question: QuestionData?, questionType: Int): BaseQuestionFragment {
            val fragment: BaseQuestionFragment = when (questionType) {
                1, 2, 3 -> ChoiceQuestionFragment()
                4 -> EssayQuestionFragment()
                6 -> ListeningQuestionFragment()
                7, 8 -> ReadingComprehensionFragment()
                9, 10 -> CompletionQuestionFragment()
                else -> BlankQuestionFragment()
            }
            val args = Bundle()
            args.putInt("catalog_id", catalogId)
            args.putSerializable("question", question)
            args.putBoolean("show_user_answer", true)
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Open hooks default to doing nothing, so a subclass that does not override one simply ignores
     * the call.
     */
    open fun update() {

    }

    open fun update(data: QuestionData?) {

    }

    open fun pauseStemAudio() {

    }

    open fun autoPauseStemAudio() {

    }

    open fun autoResumeStemAudio() {

    }

    open fun autoPauseAnalysisMedia() {

    }

    open fun stopMedia() {

    }

    open fun showAnalysis() {

    }

    open fun setCurrentItem() {

    }

    open fun setVideoView() {

    }

    open fun next() {

    }

    protected open fun showAnalysis(item: QuestionData) {

    }

    open fun notifyDataChanged() {

    }


    open fun notifyDataChanged(question: QuestionData?) {

    }

    /**
     * Filled from the fragment arguments in onCreate; before that, or when there are no arguments,
     * they keep these defaults.
     */
    protected var question: QuestionData? = null
    protected var catalogId = 0
    protected var showUserAnswer: Boolean = true
    protected var showAnswerImage = false
    protected var disableAnswer = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            this@BaseQuestionFragment.catalogId = getInt("catalog_id")
            question = getSerializable("question") as QuestionData?
            showUserAnswer = getBoolean("show_user_answer", true)
            // A missing flag keeps the current value, which is false by default.
            disableAnswer = getBoolean("disable_answer", disableAnswer)
            question?.let {
                // The answer image is enabled only for QUESTION_SOURCE_TYPE_HOMEWORK while answering
                // is allowed.
                if (it.questionSourceType == QUESTION_SOURCE_TYPE_HOMEWORK && !disableAnswer) {
                    showAnswerImage = true
                }
            }
        }
    }

    /**
     * The initial selection comes from manualResult: 3 selects the correct view, 1 the incorrect
     * view, and any other value selects neither.
     */
    protected fun setManualListener(tvCorrect: TextView, tvIncorrect: TextView) {
        question?.apply {
            val result = manualResult
            tvCorrect.isSelected = result == 3
            tvIncorrect.isSelected = result == 1
        }

        // Each tap selects one view, clears the other and records the choice through
        // markResultState.
        tvCorrect.throttleFirstClick(300) {
            tvCorrect.isSelected = true
            tvIncorrect.isSelected = false
            question?.markResultState(true)
        }

        tvIncorrect.throttleFirstClick(300) {
            tvCorrect.isSelected = false
            tvIncorrect.isSelected = true
            question?.markResultState(false)
        }

        // Once the analysis has been watched, the manual result can no longer be changed
        if (question?.analysisWatched == true) {
            tvCorrect.setOnClickListener(null)
            tvIncorrect.setOnClickListener(null)
        }
    }

    /**
     * Type 1 stores the result as the stem video and any other type as the analysis video; the
     * fetched info is tagged with the requested vid.
     */
    protected fun loadVideoInfo(question: QuestionData, vid: String, type: Int, block: () -> Unit) {
        Network.getInstance().questionApi.loadQuestionVideoInfo(question.id, vid, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<QuestionVideoInfo>() {
                override fun onSuccess(videoInfo: QuestionVideoInfo?) {
                    // A null success result returns without calling block.
                    videoInfo ?: return
                    videoInfo.vid = vid
                    if (type == 1) {
                        question.stemVideoInfo = videoInfo
                    } else {
                        question.analysisVideoInfo = videoInfo
                    }
                    block.invoke()
                }

                override fun onFail(msg: String) {
                    // block still runs on failure so the caller can continue, and the error
                    // message is then shown as a toast.
                    block.invoke()
                    ToastUtil.showShort(msg)
                }
            })
    }

}
