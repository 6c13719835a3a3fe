/*
 * Loads the teacher's class groups with each group's students and, for homework already published,
 * the students it was assigned to, with repeated ids removed. Publishing first saves the chosen
 * student ids. For homework not yet published, it then sends a separate publish request. Either
 * path ends with true or false posted to publishResult, and each failure also posts its message to
 * _message. groupList and originalStudentList are filled together, so index i of one belongs to
 * index i of the other.
 */
package com.quavonex.teacher.ui.homework.publish

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quavonex.teacher.BaseViewModel
import com.quavonex.teacher.network.model.ClassGroup
import com.quavonex.teacher.network.model.ClassGroupListResult
import com.quavonex.teacher.network.model.GroupStudentInfo
import com.quavonex.teacher.network.model.GroupStudentResult
import com.quavonex.teacher.network.model.HomeworkDetails
import com.quavonex.teacher.network.model.ItemBean
import com.quavonex.teacher.network.model.UserJobState

class PublishHomeworkViewModel : BaseViewModel() {


    val groupList = ArrayList<ClassGroup>()
    /**
     * Holds one student list per group, in the same order as groupList. A group whose student
     * request yields nothing gets an empty list, so the indexes stay aligned.
     */
    val originalStudentList = ArrayList<List<ItemBean>>()

    private val _publishedStudents = MutableLiveData<List<GroupStudentInfo>>()
    val publishedStudents: LiveData<List<GroupStudentInfo>> = _publishedStudents

    private val _publishResult = MutableLiveData<Boolean>()
    val publishResult: LiveData<Boolean> = _publishResult

    fun loadData(workId: Int, published: Boolean) {
        // Each group's student request runs in turn, after the group list request, inside this one
        // background block.
        ioDispatcher {
            val groupInfo: ClassGroupListResult? = getResponseData { api.getClassGroupList() }
            groupInfo?.list?.forEach {
                val result: GroupStudentResult? = getResponseData { api.getClassGroupStudents(it.id) }
                groupList.add(it)
                originalStudentList.add(result?.list ?: ArrayList())
            }
            // For unpublished homework publishedStudents gets no new value at all, not even an
            // empty list.
            if (!published) {
                return@ioDispatcher
            }
            //当前作业已发布过数据，需要回填到界面上
            val homeworkDetail = getResponseData<HomeworkDetails> {
                api.getTextbookHomeworkDetail(workId)
            }
            val list = ArrayList<GroupStudentInfo>()
            if (homeworkDetail != null) {
                if (homeworkDetail.userJobStateList != null) {
                    val distinctSet = HashSet<Int>()//用Set去重
                    val studentList = ArrayList<UserJobState>()
                    homeworkDetail.userJobStateList?.forEach {
                        // HashSet.add returns false for an id already seen, so only the first
                        // entry per id is kept; ids 3, 5, 3 give students 3 and 5.
                        if (distinctSet.add(it.id)) {
                            studentList.add(it)
                        }
                    }
                    list.addAll(studentList.map {
                        GroupStudentInfo(it.id, it.name, it.status)
                    })
                }
            }
            // Posted even when the detail request fails, as an empty list.
            _publishedStudents.postValue(list)
        }
    }

    fun publish(workId: Int, published: Boolean, ids: List<Int>) {
        ioDispatcher {
            val params = mapOf(
                "id" to workId,
                "userIds" to Gson().toJson(ids)
            )
            getResponseData(
                onFail = { code, msg ->
                    _message.postValue(msg)
                    _publishResult.postValue(false)
                },
                onSuccess = {
                    if (published) {
                        _publishResult.postValue(true)
                    } else {
                        // At this point only the student save has succeeded. The private overload
                        // sends the publish request and posts the final result.
                        publish(workId)
                    }
                }) {
                api.saveTextbookStudent(params)
            }
        }
    }

    private fun publish(workId: Int) {
        ioDispatcher {
            getResponseData(
                onFail = { code, msg ->
                    _message.postValue(msg)
                    _publishResult.postValue(false)
                },
                onSuccess = {
                    _publishResult.postValue(true)
                }) {
                api.publishTextbookHomework(workId)
            }
        }
    }
}
