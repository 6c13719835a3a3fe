/*
 * Loads combine records and exam subjects on the IO dispatcher and publishes them through
 * LiveData. The UI observes list and subjectList. loadData calls one of two api endpoints
 * depending on isKnowledge. loadSubject flattens a two-level subject tree into one list in which
 * each parent is followed by its children. Both post with postValue because they run off the main
 * thread.
 */
package com.quavonex.main.ui.test.combine

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.quavonex.main.network.model.CombineRecordsItem
import com.quavonex.main.network.model.ExamSubject
import com.quavonex.main.ui.BaseViewModel

class CombineRecordsViewModel : BaseViewModel() {

    private val _list = MutableLiveData<List<CombineRecordsItem>>()
    val list: LiveData<List<CombineRecordsItem>> = _list

    private val _subjectList = MutableLiveData<List<ExamSubject>>()
    val subjectList: LiveData<List<ExamSubject>> = _subjectList


    fun loadData(examIds: List<Int>, isKnowledge: Boolean) {
        ioDispatcher {
            val result = getResponseData {
                if (isKnowledge)
                    // The knowledge endpoint takes only the first id, so examIds must not be empty
                    // on this path.
                    api.getKnowledgeCombineRecords(examIds.first())
                else
                    api.getCombineRecords(Gson().toJson(examIds))
            }
            // A null result posts an empty list, so observers always receive a list.
            _list.postValue(result?.list ?: arrayListOf())
        }
    }

    fun loadSubject() {
        ioDispatcher {
            val subjectList = getResponseData { api.getTestSubjectList() }
            val list: ArrayList<ExamSubject> = arrayListOf()
            subjectList?.map { sub ->
                val sublist = sub.list
                // Parents without children are dropped. For example, parent A(id 1) with children
                // B and C yields A, then B and C with parent id 1.
                if (sublist.isNotEmpty()) {
                    list.add(ExamSubject(sub.name, sub.id))
                    val sublist = sublist.map {
                        ExamSubject(it.name, it.id, sub.id)
                    }
                    list.addAll(sublist)
                }
            }
            _subjectList.postValue(list)
        }
    }

}
