/*
 * Runs a practice session on a combined paper, reached through the route /questionBank/doCombine.
 * onCreate copies the launch extras into fields: source type, total score, a JSON type list, unit
 * ids, tag ids and the free flag. loadData then turns those fields into a request map whose keys
 * depend on the source type, and passes it to viewModel.loadCombineQuestionList. bindViewModel
 * keeps recordId in step with the view model. On back, the activity closes at once unless the user
 * has entered answers; in that case a dialog asks them to keep going or submit.
 */
package com.quavonex.edu.questionbank.question.combine

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quavonex.common.QUESTION_SOURCE_TYPE_DEFAULT
import com.quavonex.common.QUESTION_SOURCE_TYPE_FREE_COMBINE
import com.quavonex.common.QUESTION_SOURCE_TYPE_KNOWLEDGE_FREE_COMBINE
import com.quavonex.common.QUESTION_SOURCE_TYPE_UNIT_COMBINE
import com.quavonex.common.ui.CustomDialogFragment
import com.quavonex.edu.questionbank.network.model.QuestionSettingBean
import com.quavonex.edu.questionbank.network.model.QuestionTypeParam
import com.quavonex.edu.questionbank.question.NewQuestionActivity

@Route(path = "/questionBank/doCombine")
open class CombineQuestionActivity : NewQuestionActivity() {

    /**
     * 试卷包含的类型信息
     */
    private val questionTypes = arrayListOf<QuestionTypeParam>()

    /**
     * 自定义试卷包含的类型信息
     */
    private val typeList = arrayListOf<QuestionSettingBean>()

    /**
     * 单元id列表
     */
    private var unitIds: ArrayList<Int>? = null

    /**
     * 标签id列表
     */
    private var tagIds: ArrayList<Int>? = null

    /**
     * 是否为免费试卷
     */
    private var isFree = false

    /**
     * All extras are read before super.onCreate is called, so these fields are already set when
     * the base class's onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val intent = intent
        questionSourceType = intent.getIntExtra("question_source_type", QUESTION_SOURCE_TYPE_DEFAULT)
        // A missing total_score extra leaves totalScore at 0.0.
        totalScore = intent.getDoubleExtra("total_score", 0.0)
        // A missing question_types_string extra becomes an empty string, which skips parsing. Both
        // type lists then stay empty.
        val typesString = intent.getStringExtra("question_types_string") ?: ""
        if (typesString.isNotEmpty()) {
            // QUESTION_SOURCE_TYPE_FREE_COMBINE and QUESTION_SOURCE_TYPE_UNIT_COMBINE carry custom
            // paper settings; all other types carry question type params. Malformed JSON is only
            // logged and leaves the list empty.
            if (questionSourceType == QUESTION_SOURCE_TYPE_FREE_COMBINE || questionSourceType == QUESTION_SOURCE_TYPE_UNIT_COMBINE) {
                try {
                    val list: List<QuestionSettingBean> = Gson().fromJson(
                        typesString,
                        object : TypeToken<List<QuestionSettingBean>>() {}.type
                    )
                    // The list is cleared before the parsed items are added, so repeated parsing
                    // replaces the contents instead of appending to them.
                    typeList.clear()
                    typeList.addAll(list)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    val list: List<QuestionTypeParam> = Gson().fromJson(
                        typesString,
                        object : TypeToken<List<QuestionTypeParam>>() {}.type
                    )
                    questionTypes.clear()
                    questionTypes.addAll(list)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // An empty id list is turned into null, so the request map then holds null for these keys
        // rather than an empty list. For example, unit_ids = [] gives "unitIds" to null.
        unitIds = intent.getIntegerArrayListExtra("unit_ids")
        if (unitIds?.isEmpty() == true) unitIds = null

        tagIds = intent.getIntegerArrayListExtra("tag_ids")
        if (tagIds?.isEmpty() == true) tagIds = null
        // The current value false is the default, so a missing is_free extra keeps the paper
        // non-free.
        isFree = intent.getBooleanExtra("is_free", isFree)

        super.onCreate(savedInstanceState)
        startClock()
    }

    override fun loadData() {
        // QUESTION_SOURCE_TYPE_KNOWLEDGE_FREE_COMBINE is keyed by knowledgeId,
        // QUESTION_SOURCE_TYPE_UNIT_COMBINE by classificationId plus unitIds. Every other type,
        // including QUESTION_SOURCE_TYPE_FREE_COMBINE, sends the free flag as 1 or 0, the tag ids
        // and the custom type list.
        val params = when (questionSourceType) {
            QUESTION_SOURCE_TYPE_KNOWLEDGE_FREE_COMBINE -> {
                mapOf(
                    "knowledgeId" to catalogId,
                    "recordName" to title,
                    "totalScore" to totalScore,
                    "questionTypes" to questionTypes
                )
            }
            QUESTION_SOURCE_TYPE_UNIT_COMBINE -> {
                mapOf(
                    "classificationId" to catalogId,
                    "recordName" to title,
                    "totalScore" to totalScore,
                    "questionTypes" to typeList,
                    "unitIds" to unitIds
                )
            }
            else -> {
                // For example, isFree = true sends "savePaperIsFree" as 1 and false sends 0.
                // questionTypes is never sent on this branch.
                mapOf(
                    "classificationId" to catalogId,
                    "savePaperIsFree" to if (isFree) 1 else 0,
                    "recordName" to title,
                    "tagIds" to tagIds,
                    "typeList" to typeList
                )
            }
        }
        viewModel.loadCombineQuestionList(questionSourceType, params)
    }

    override fun bindViewModel() {
        super.bindViewModel()
        // The observer is tied to this activity's lifecycle. recordId always holds the latest id
        // the view model published.
        viewModel.recordId.observe(this) {
            recordId = it
        }
    }

    /**
     * There are three outcomes. With no option clicked, the activity finishes. With an option
     * clicked but empty answers after extraction, it also finishes. Otherwise the exit dialog is
     * shown.
     */
    override fun back() {
        if (!hasOptionClicked) {
            finish()
            return
        }
        // extractAnswer is called before answerIsEmpty is read, so the emptiness check sees
        // answers that were just collected.
        extractAnswer()
        if (answerIsEmpty) {
            finish()
            return
        }
        showBackDialog()
    }

    private fun showBackDialog() {
        val fragment = CustomDialogFragment.newInstance()
        fragment.setMessage("退出将无法保存记录。请先交卷！")
        fragment.setNegativeButton("继续做题") {
            fragment.dismiss()
        }
        // The positive button submits and then dismisses the dialog. The negative button only
        // dismisses it, so the user stays on the questions.
        fragment.setPositiveButton("立即交卷") {
            submitOnBack()
            fragment.dismiss()
        }
        fragment.show(supportFragmentManager, "exit")
    }

    private fun submitOnBack() {
        // If a submission is already in progress, a second press of the submit button does nothing
        // instead of calling submitPractice again.
        if (isSubmitting) return
        submitPractice()
    }
}
