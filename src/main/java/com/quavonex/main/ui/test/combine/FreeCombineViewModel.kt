/*
 * Loads combine question types for an exam and flattens each type's degree list into one row per
 * type and degree. It then fetches the exam's authorization info, and exposes both results through
 * read-only LiveData. loadData posts the list before it requests auth; checkAuth repeats only the
 * auth request.
 */
package com.quavonex.main.ui.test.combine

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quavonex.main.network.model.CombineQuestionType
import com.quavonex.main.ui.BaseViewModel
import com.quavonex.teacher.ui.exam.create.ExamAuthInfo

class FreeCombineViewModel : BaseViewModel() {

    private val _list = MutableLiveData<List<CombineQuestionType>>()
    val list: LiveData<List<CombineQuestionType>>
        get() = _list

    private val _authInfo = MutableLiveData<ExamAuthInfo>()
    val authInfo: LiveData<ExamAuthInfo>
        get() = _authInfo

    fun loadData(examId: Int, goodsId: Int, tagIds: List<Int>) {
        ioDispatcher {
            val temp = ArrayList<CombineQuestionType>()
            // Tag ids are sent as JSON array text, for example listOf(3, 7) becomes "[3,7]".
            val response = getResponseData { api.getCombineQuestionType(
                examId = examId,
                tags = Gson().toJson(tagIds)
            ) }
            // A type with two degrees yields two rows that share its id and name. Each row starts
            // with count 0, and totalCount is degree.count, or 0 when that is null. A null
            // response or null lists leave the posted list empty.
            response?.list?.forEach { type ->
                type.degreeList?.forEach { degree ->
                    temp.add(CombineQuestionType(
                        id = type.typeId,
                        name = type.typeName.orEmpty(),
                        degree = degree,
                        count = 0,
                        totalCount = degree.count ?: 0
                    ))
                }
            }
            _list.postValue(temp)
            val info = getResponseData { api.getExamAuth(examId, goodsId) }
            // This posts whatever getResponseData returns, including null.
            _authInfo.postValue(info)

        }
    }

    fun checkAuth(examId: Int, goodsId: Int){
        ioDispatcher {
            val info = getResponseData { api.getExamAuth(examId, goodsId) }
            _authInfo.postValue(info)
        }
    }
}
