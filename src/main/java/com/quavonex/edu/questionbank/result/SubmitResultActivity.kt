/*
 * Shows the result screen after a set of questions is submitted. A caller launches it through one
 * of two companion builders, which pack the score, duration, rank, ids and answered questions into
 * Intent extras. onCreate reads those extras back into fields and picks the buttons and header
 * image for the question source type. It then builds the list, wires the listeners and fills the
 * summary, in that order. The source type also decides where tapping a question or the check
 * button leads, and the stored title, record id and edit flag are passed on to every screen opened
 * from here.
 */
package com.quavonex.edu.questionbank.result

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.quavonex.common.BaseActivity
import com.quavonex.common.QUESTION_SOURCE_TYPE_DEFAULT
import com.quavonex.common.QUESTION_SOURCE_TYPE_ENDLESS_MODE
import com.quavonex.common.QUESTION_SOURCE_TYPE_ENDLESS_MODE_WRONG
import com.quavonex.common.QUESTION_SOURCE_TYPE_FREE_COMBINE_WRONG
import com.quavonex.common.QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE
import com.quavonex.common.QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE_WRONG
import com.quavonex.common.QUESTION_SOURCE_TYPE_KNOWLEDGE_FREE_COMBINE_WRONG
import com.quavonex.common.QUESTION_SOURCE_TYPE_TEXTBOOK
import com.quavonex.common.QUESTION_SOURCE_TYPE_TEXTBOOK_PRACTICE_HOMEWORK
import com.quavonex.common.QUESTION_SOURCE_TYPE_TEXTBOOK_WRONG
import com.quavonex.common.util.ActivityJumpUtil
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.Util
import com.quavonex.common.util.Utils
import com.quavonex.edu.questionbank.R
import com.quavonex.edu.questionbank.databinding.ActivitySubmitResultBinding
import com.quavonex.edu.questionbank.endless.EndlessReviewActivity
import com.quavonex.edu.questionbank.network.model.UserAnswer
import com.quavonex.edu.questionbank.question.practice.QuestionPracticeActivity
import com.quavonex.edu.questionbank.question.review.QuestionReviewActivity
import java.util.ArrayList

class SubmitResultActivity : BaseActivity() {

    companion object {
        /**
         * Unlike start, this builder sets show_score, unit_list and subject, so only screens
         * opened this way can show the score block and the unit and subject rows. It never sets
         * practice_type, so that field stays null.
         */
        fun reviewCombine(
            context: Context,
            title: String,
            showScore: Boolean,
            score: Double,
            duration: Long,
            rank: String,
            catalogId: Int,
            recordId: Int,
            isModifyEnable: Boolean,
            questionSourceType: Int,
            list: ArrayList<UserAnswer>,
            unitList: ArrayList<String>,
            subject: String
        ) {
            val intent = Intent(context, SubmitResultActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("show_score", showScore)
            intent.putExtra("score", score)
            intent.putExtra("duration", duration)
            intent.putExtra("rank", rank)
            intent.putExtra("catalog_id", catalogId)
            intent.putExtra("record_id", recordId)
            intent.putExtra("is_modify_enable", isModifyEnable)
            intent.putExtra("question_source_type", questionSourceType)
            intent.putExtra("list", list)
            intent.putExtra("unit_list", unitList)
            intent.putExtra("subject", subject)
            context.startActivity(intent)
        }

        /**
         * Sets no show_score, so the score block stays hidden. unit_list and subject are also
         * absent, so those rows are hidden in showData.
         */
        fun start(
            context: Context,
            title: String,
            score: Double,
            duration: Long,
            rank: String,
            catalogId: Int,
            recordId: Int,
            isModifyEnable: Boolean,
            questionSourceType: Int = QUESTION_SOURCE_TYPE_DEFAULT,
            list: ArrayList<UserAnswer>,
            practiceType: Int? = null
        ) {
            val intent = Intent(context, SubmitResultActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("score", score)
            intent.putExtra("duration", duration)
            intent.putExtra("rank", rank)
            intent.putExtra("catalog_id", catalogId)
            intent.putExtra("record_id", recordId)
            intent.putExtra("is_modify_enable", isModifyEnable)
            intent.putExtra("question_source_type", questionSourceType)
            intent.putExtra("list", list)
            intent.putExtra("practice_type", practiceType)
            context.startActivity(intent)
        }
    }

    /**
     * Set up in initRecyclerView, which onCreate calls after the binding is inflated.
     */
    private lateinit var adapter: SubmitResultAdapter
    private lateinit var binding: ActivitySubmitResultBinding

    private var isModifyEnable: Boolean = false
    private var showScore: Boolean = false
    private var questionSourceType: Int = QUESTION_SOURCE_TYPE_DEFAULT
    private var catalogId: Int = 0
    private var duration: Long = 0L
    private var score: Double = 0.0
    /**
     * Filled once in onCreate. The adapter and the summary counts both read this same list.
     */
    private val questionList = ArrayList<UserAnswer>()
    private var title: String = ""
    /**
     * Matches the fallback used when the rank extra is missing.
     */
    private var rank: String = "0%"
    /**
     * Stays -1 when no record id extra was sent.
     */
    private var recordId: Int = -1
    /**
     * Null unless a positive practice type arrived. It is forwarded as is to both review and
     * practice screens.
     */
    private var practiceType: Int? = null
    private var unitList = ArrayList<String>()
    private var subject: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra reads as -1, and only positive values are kept. A null from start, zero
        // or a negative value therefore leaves practiceType null.
        val intExtra = intent.getIntExtra("practice_type", -1)
        if (intExtra > 0) {
            practiceType = intExtra
        }
        title = intent.getStringExtra("title") ?: ""
        // The fallback is the field's own initial value, false, so the score appears only when the
        // extra is present and true.
        showScore = intent.getBooleanExtra("show_score", showScore)
        score = intent.getDoubleExtra("score", 0.0)
        duration = intent.getLongExtra("duration", 0)
        rank = intent.getStringExtra("rank") ?: "0%"
        catalogId = intent.getIntExtra("catalog_id", 0)
        recordId = intent.getIntExtra("record_id", -1)
        questionSourceType = intent.getIntExtra("question_source_type", QUESTION_SOURCE_TYPE_DEFAULT)
        isModifyEnable = intent.getBooleanExtra("is_modify_enable", isModifyEnable)
        (intent.getSerializableExtra("list") as ArrayList<UserAnswer>?)?.apply {
            questionList.addAll(this)
        }
        unitList = intent.getStringArrayListExtra("unit_list") ?: ArrayList<String>()
        subject = intent.getStringExtra("subject").orEmpty()

        // The binding must exist before any of the visibility changes below.
        binding = ActivitySubmitResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The textbook source is the only one given share, redo and text-back buttons. Every other
        // source hides the rank line and swaps in the smaller header image.
        if (questionSourceType == QUESTION_SOURCE_TYPE_TEXTBOOK) {
            binding.btnShare.visibility = View.VISIBLE
            binding.btnRedo.visibility = View.VISIBLE
            binding.tvBack.visibility = View.VISIBLE
        } else {
            binding.tvRank.visibility = View.GONE
            binding.image.setImageResource(R.drawable.submit_result_bg_small)
            // these sources offer no review button, only a back button
            when (questionSourceType) {
                QUESTION_SOURCE_TYPE_TEXTBOOK_WRONG,
                QUESTION_SOURCE_TYPE_FREE_COMBINE_WRONG,
                QUESTION_SOURCE_TYPE_ENDLESS_MODE_WRONG,
                QUESTION_SOURCE_TYPE_KNOWLEDGE_FREE_COMBINE_WRONG,
                QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE_WRONG,
                QUESTION_SOURCE_TYPE_TEXTBOOK_PRACTICE_HOMEWORK -> {
                    // Leaves btnBack as the only way back for these sources.
                    binding.btnCheck.visibility = View.GONE
                    binding.btnBack.visibility = View.VISIBLE
                }
            }
        }

        // Runs after setContentView so that topView can be found in the inflated layout.
        Utils.transparentStatusBar(this, R.id.topView)
        initRecyclerView()
        setListener()
        showData()
    }

    private fun initRecyclerView() {
        adapter = SubmitResultAdapter()
        binding.recyclerView.adapter = adapter
        adapter.setList(questionList)
        // The tapped position is passed to the review screen as the question to open.
        adapter.setOnItemClickListener { _, _, position ->
            when (questionSourceType) {
                // no per-question review for these sources
                QUESTION_SOURCE_TYPE_TEXTBOOK_WRONG,
                QUESTION_SOURCE_TYPE_FREE_COMBINE_WRONG,
                QUESTION_SOURCE_TYPE_ENDLESS_MODE_WRONG,
                QUESTION_SOURCE_TYPE_KNOWLEDGE_FREE_COMBINE_WRONG,
                QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE_WRONG,
                QUESTION_SOURCE_TYPE_TEXTBOOK_PRACTICE_HOMEWORK -> {
                }
                // Endless review takes no catalogId or practiceType, only the record and the
                // position.
                QUESTION_SOURCE_TYPE_ENDLESS_MODE, QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE -> EndlessReviewActivity.start(
                    context,
                    title,
                    recordId,
                    position,
                    isModifyEnable,
                    questionSourceType
                )
                else -> QuestionReviewActivity.start(
                    context,
                    title,
                    catalogId,
                    recordId,
                    position,
                    isModifyEnable,
                    questionSourceType,
                    practiceType
                )
            }
        }
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener { finish() }
        binding.btnBack.setOnClickListener { finish() }
        binding.tvBack.setOnClickListener { finish() }
        // Opens the whole answer set rather than one question. The endless and wrong-question
        // sources each use their own jump, and every other source goes to the general review
        // screen.
        binding.btnCheck.throttleClick {
            when (questionSourceType) {
                QUESTION_SOURCE_TYPE_ENDLESS_MODE -> {
                    ActivityJumpUtil.jumpEndlessRecordsQuestion(title, recordId, isModifyEnable)
                }
                QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE -> {
                    ActivityJumpUtil.jumpKnowledgeEndlessRecordsQuestion(
                        title,
                        recordId,
                        isModifyEnable
                    )
                }
                // The two wrong-question branches call the same jump and differ only in the
                // boolean: false here, true for the knowledge variant.
                QUESTION_SOURCE_TYPE_ENDLESS_MODE_WRONG -> {
                    ActivityJumpUtil.jumpWrongQuestion(2, false, title, recordId, isModifyEnable)
                }
                QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE_WRONG -> {
                    ActivityJumpUtil.jumpWrongQuestion(2, true, title, recordId, isModifyEnable)
                }
                else -> {
                    // Passes -1 in the slot where item taps pass the tapped position.
                    QuestionReviewActivity.start(
                        context,
                        title,
                        catalogId,
                        recordId,
                        -1,
                        isModifyEnable,
                        questionSourceType,
                        practiceType
                    )
                }
            }
        }
        binding.btnShare.throttleClick { share() }
        // Starts a new practice run for the same catalog and record with 1 in the slot where the
        // reviews take a position.
        binding.btnRedo.throttleClick {
            QuestionPracticeActivity.start(
                context,
                title,
                catalogId,
                recordId,
                1,
                isModifyEnable,
                questionSourceType,
                practiceType
            )
            // Closes this result screen once the new practice screen has been started.
            finish()
        }
    }

    private fun showData() {
        binding.tvName.text = title
        // An empty list hides the whole unit row instead of showing a blank label.
        if (unitList.isEmpty()) {
            binding.unitLayout.visibility = View.GONE
        } else {
            binding.unitLayout.visibility = View.VISIBLE
            // Places each unit name on its own line.
            binding.tvUnit.text = unitList.joinToString("\n") { it }
        }
        if (subject.isEmpty()) {
            binding.subjectLayout.visibility = View.GONE
        } else {
            binding.subjectLayout.visibility = View.VISIBLE
            binding.tvSubject.text = subject
        }
        binding.tvDuration.text =
            StringUtil.format("%s", Util.formatDuration(duration))
        // Only reviewCombine can make this true.
        if (showScore) {
            showScore(score)
        }
        // Called for every source, even when onCreate has hidden tvRank, so the text is set but
        // may not be visible.
        showRank()
        if (!questionList.isNullOrEmpty()) {
            // result: 3 = correct, 1/2 = incorrect, 0 = unanswered
            val correct = questionList.count { it.result == 3 }
            // The rate is in tenths of a percent. For example, 7 correct out of 9 gives 7000 / 9 =
            // 777.78, so the progress is 777 and the accuracy is formatted from 77.778. The thumb
            // is hidden when nothing is correct.
            val rate = correct * 1000f / questionList.size
            binding.progressBar.setShowThumb(rate > 0)
            binding.progressBar.progress = rate.toInt()
            binding.tvCorrectCount.text = String.format("%d", correct)
            binding.tvAccuracy.text = StringUtil.numberFormat(rate / 10)

            val incorrect =
                questionList.count { it.result == 1 || it.result == 2 }
            binding.tvIncorrectCount.text = String.format("%d", incorrect)

            val noAnswer = questionList.count { it.result == 0 }
            binding.tvUnansweredCount.text = String.format("%d", noAnswer)
        }
    }

    private fun showScore(score: Double) {
        // Called only when showScore is true, which also makes the score layout visible.
        binding.tvScore.text = StringUtil.numberFormat("%s", score)
        binding.scoreLayout.visibility = View.VISIBLE
    }

    private fun showRank() {
        // The rank string is embedded as given, with no extra percent sign added, so the caller
        // must supply any unit it needs.
        val originRank = "你已经超过了 ${rank}的同学啦！"
        val spannedString = SpannableString(originRank)
        // Finds where rank sits in the sentence so that only those characters are enlarged. For
        // example, rank "85%" gets its three characters set to 24sp, converted to pixels.
        val index = originRank.indexOf(rank)
        val span = AbsoluteSizeSpan(SizeUtils.sp2px(24f))
        spannedString.setSpan(span, index, index + rank.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvRank.text = spannedString
    }

    private fun share() {
        // The dialog receives only the catalog id and duration, not the score, rank or answer
        // list.
        SharePracticeDialogFragment.newInstance(catalogId, duration)
            .show(supportFragmentManager, "share")
    }
}
