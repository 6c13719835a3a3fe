/*
 * Loads homework subjects and homework items from the network API and exposes them to the UI as
 * LiveData. loadSubjectList caches the subjects in a companion list and posts them with the first
 * one selected. loadList picks an endpoint by the type constant and posts an empty list when a
 * response has no data.
 */
package com.quavonex.homework.ui

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.common.BaseViewModel
import com.quavonex.homework.network.HomeworkItem
import com.quavonex.homework.network.HomeworkSubject
import com.quavonex.homework.network.Network
import com.quavonex.homework.network.SubjectBean

class HomeworkViewModel:BaseViewModel() {
    companion object{
        const val HOMEWORK_TYPE_UNDONE = 1
        const val HOMEWORK_TYPE_SUBMITTED = 2 //待批阅
        const val HOMEWORK_TYPE_FINISHED = 3
        const val HOMEWORK_TYPE_ANSWER = 4
        const val HOMEWORK_TYPE_WRONG = 5
        /**
         * Shared by every instance, so subjects are fetched once; a null or empty response leaves
         * it empty, and the next load fetches again.
         */
        val subjectData = ArrayList<SubjectBean>()
    }
    private val api = Network.homeworkApi
    private val _subjectList = MutableLiveData<List<HomeworkSubject>>()
    val subjectList:LiveData<List<HomeworkSubject>> = _subjectList
    private val _list = MutableLiveData<List<HomeworkItem>>()
    val list:LiveData<List<HomeworkItem>> = _list

    fun loadSubjectList() = ioDispatcher {
        if(subjectData.isEmpty()) subjectData.addAll(getResponseData{api.getHomeworkSubject()}?: arrayListOf())
        val subjects = subjectData.map { HomeworkSubject(it.id, it.typeName?:"") }
        // New objects are built on every load, so the first subject is selected again each time;
        // an empty list selects nothing.
        subjects.firstOrNull()?.isSelected = true
        _subjectList.postValue(subjects)
    }

    /**
     * subjectId goes to the API as given, null included; a type outside 1 to 5 still calls
     * getHomeworkList but posts an empty list.
     */
    fun loadList(type:Int, subjectId:Int?) = ioDispatcher {
        if(type == HOMEWORK_TYPE_WRONG){
            val data = getResponseData{api.getHomeworkErrorList(subjectId)}
            _list.postValue(data?.list?: arrayListOf())
        }else if(type == HOMEWORK_TYPE_ANSWER){
            val data = getResponseData{api.getRecommendHomeworkList(subjectId)}
            _list.postValue(data?.list?: arrayListOf())
        }else{
            val result = arrayListOf<HomeworkItem>()
            val data = getResponseData{api.getHomeworkList(subjectId)}
            when(type){
                HOMEWORK_TYPE_UNDONE -> result.addAll(data?.unfinished?: arrayListOf())
                HOMEWORK_TYPE_SUBMITTED -> result.addAll(data?.finished?: arrayListOf())
                HOMEWORK_TYPE_FINISHED -> result.addAll(data?.approval?: arrayListOf())
            }
            _list.postValue(result)
        }
    }
}
