/*
 * Loads class groups and their students on an IO coroutine, and can also post which students
 * already received the exam; publishing sends the chosen user ids and reports the outcome through
 * a Boolean LiveData.
 */
package com.quavonex.teacher.ui.exam.publish

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.teacher.BaseViewModel
import com.quavonex.teacher.network.model.ClassGroup
import com.quavonex.teacher.network.model.GroupStudentInfo
import com.quavonex.teacher.network.model.ItemBean

class TeacherPublishExamViewModel: BaseViewModel() {
    val groupList = ArrayList<ClassGroup>()
    /**
     * Kept parallel to groupList: entry i holds the students of group i.
     */
    val originalStudentList = ArrayList<List<ItemBean>>()

    private val _publishedStudents = MutableLiveData<List<GroupStudentInfo>>()
    val publishedStudents: LiveData<List<GroupStudentInfo>> = _publishedStudents

    private val _publishResult = MutableLiveData<Boolean>()
    val publishResult: LiveData<Boolean> = _publishResult

    fun loadData(workId: Int, published: Boolean) {
        ioDispatcher {
            val data = getResponseData { api.getClassGroupList() }
            data?.list?.let { classGroups ->
                for (item in classGroups) {
                    // Groups are fetched one after another. A null student result still adds the
                    // group, with an empty list, so both lists stay index-aligned.
                    val studentList = getResponseData { api.getClassGroupStudents(item.id) }
                    groupList.add(item)
                    originalStudentList.add(studentList?.list ?: mutableListOf())
                }
            }
            // The published students are posted only after every group request has finished.
            if (published) {
                val exampStudent = getResponseData { api.getTeacherExamStudent(workId) }
                _publishedStudents.postValue(exampStudent?.workUsers ?: mutableListOf())
            }
        }
    }

    fun publish(workId: Int, userIds: MutableList<Int>) {
        ioDispatcher {
            val params = mapOf(
                "workId" to workId,
                "userIds" to userIds
            )
            // Only the callbacks set publishResult. The returned data is ignored.
            getResponseData(onFail = {
                _, _ ->
                _publishResult.postValue(false)
            }, onSuccess = {
                _publishResult.postValue(true)
            }) { api.saveTeacherExam(params) }
        }
    }
}
