/*
 * Backs an exam-creation screen: it fetches authorization info for an exam, loads question counts
 * for a chosen subject, bank, sections and tags, and saves the finished exam settings. Each call
 * runs its request inside ioDispatcher and reports back through LiveData with postValue.
 * loadQuestionData flattens the server's type-to-difficulty tree into one QuestionSetting row per
 * difficulty. confirm regroups those rows by type id into the nested typeList that the save
 * request sends.
 */
package com.quavonex.teacher.ui.exam.create

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.teacher.BaseViewModel
import com.quavonex.teacher.network.model.QuestionDegreeBean
import com.quavonex.teacher.network.model.QuestionSetting
import com.quavonex.teacher.network.model.QuestionSettingBean
import com.quavonex.teacher.network.model.QuestionSettingResult

class CreateExamViewModel : BaseViewModel() {
    private val _authInfo = MutableLiveData<ExamAuthInfo?>()
    val authInfo: LiveData<ExamAuthInfo?> = _authInfo

    private val _data = MutableLiveData<List<QuestionSetting>>()
    val data: LiveData<List<QuestionSetting>> = _data


    private val _result = MutableLiveData<Boolean>()
    val result: LiveData<Boolean> = _result

    fun loadData(examId: Int, goodsId: Int) {
        ioDispatcher {
            val data: ExamAuthInfo? = getResponseData {
                api.getExamAuth(examId, goodsId)
            }
            // A null response is posted as it is, so observers of authInfo must handle null.
            _authInfo.postValue(data)
        }

    }

    fun loadQuestionData(
        subjectId: Int,
        bankType: Int,
        sectionIds: List<Int>,
        tagIds: List<Int>
    ) {
        ioDispatcher {
            val list= mutableListOf<QuestionSetting>()
            val param = mapOf<String, Any?>(
                "majorTypeId" to subjectId,
                "isPrivate" to bankType,
                "catalogIds" to sectionIds,
                "tagIds" to tagIds
            )

            val data: QuestionSettingResult? = getResponseData {
                api.getSubjectQuestionData(param)
            }
            // A null list or degreeList adds no rows. A missing type name becomes "" and a missing
            // count becomes 0, so every row has non-null values.
            data?.list?.forEach { bean ->
                bean.degreeList?.forEach{ degree ->
                    list.add(QuestionSetting(bean.typeId, bean.typeName ?: "", degree, 0, degree.count ?: 0))
                }
            }
            // When the request yields nothing, an empty list is still posted.
            _data.postValue(list)
        }

    }

    fun confirm(
        examId: Int,
        isFree: Boolean,
        name: String,
        endTime: String,
        subjectId: Int,
        bankType: Int,
        sectionIds: List<Int>,
        tagIds: List<Int>,
        settingList: List<QuestionSetting>
    ) {
        ioDispatcher {
            val list= mutableListOf<QuestionSettingBean>()
            // group the settings by question type id
            val map = mutableMapOf<Int, MutableList<QuestionSetting>>()
            // mutableMapOf keeps insertion order, so typeList follows the order in which each type
            // id first appears in settingList.
            settingList.forEach {
                map.getOrPut(it.id){ mutableListOf()}.add(it)
            }
            map.forEach {
                var id=0
                var typeName=""
                val degreeList   = mutableListOf<QuestionDegreeBean>()
                var questionNum=0
                var score=0
                // Within a group every row has the same id, so overwriting id and typeName is
                // harmless. Example: rows (count 2, score 5) and (count 4, score null) give
                // questionNum 6 and score 10.
                it.value.forEach {c->
                    id =c.id
                    typeName=c.type
                    degreeList.add(QuestionDegreeBean(c.degree.degreeId,c.degree.degreeName, c.count, c.score))
                    questionNum+=c.count
                    score=score+(c.score?:0)*c.count
                }
                list.add(QuestionSettingBean(id,typeName,degreeList,questionNum,score))
            }
            val param = mapOf<String, Any?>(
                "classificationId" to examId,
                "name" to name,
                "endTime" to endTime,
                "savePaperIsFree" to if(isFree) 1 else 0,
                "majorTypeId" to subjectId,
                "isPrivate" to bankType,
                "catalogList" to sectionIds,
                "tagIds" to tagIds,
                "typeList" to list
            )


            // The response body is ignored, and result only reports success as true or failure as
            // false.
            getResponseData(
                onFail = { _, _ ->
                    _result.postValue(false)
                },
                onSuccess = {
                    _result.postValue(true)
                }
            ) {
                api.saveExamData(param)
            }
        }
    }
}
