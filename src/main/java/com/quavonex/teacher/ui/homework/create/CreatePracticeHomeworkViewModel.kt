/*
 * Loads a course's practice catalogs and, when editing an existing homework, that homework's
 * selected check types and end time, then links the flat catalog list into a tree by parentId.
 * Only the root catalogs are posted to data; their descendants are reached through childList.
 * confirm turns the chosen catalogs into a JSON string and saves the homework, posting true or
 * false to result.
 */
package com.quavonex.teacher.ui.homework.create

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quavonex.teacher.BaseViewModel
import com.quavonex.teacher.network.model.HomeworkNodeBean
import com.quavonex.teacher.network.model.PracticeCatalog

class CreatePracticeHomeworkViewModel : BaseViewModel() {

    private val _endTime = MutableLiveData<String>()
    val endTime: LiveData<String> = _endTime

    private val _data = MutableLiveData<List<PracticeCatalog>>()
    val data: LiveData<List<PracticeCatalog>> = _data

    private val _result = MutableLiveData<Boolean>()
    val result: LiveData<Boolean> = _result

    fun loadData(courseId: Int, homeworkId: Int?) {
        ioDispatcher {
            val listBean = getResponseData {
                api.getCoursePracticeList(courseId)
            }
            // For a new homework (homeworkId null) this stays empty, so no catalog gets
            // pre-selected check types.
            val moduleList = ArrayList<HomeworkNodeBean>()
            if (homeworkId != null) {
                val details = getResponseData {
                    api.getTextbookHomeworkDetail(homeworkId)
                }
                moduleList.addAll(details?.catalogModuleList ?: ArrayList())
                // Posted only when editing; falls back to an empty string when details or overTime
                // is null.
                _endTime.postValue(details?.overTime ?: "")
            }
            val expandList = ArrayList<PracticeCatalog>()
            listBean?.list?.forEach { catalog ->
                moduleList.firstOrNull {
                    it.nodeId == catalog.id
                }?.let {
                    catalog.homeworkTypeList.addAll(it.checkTypes.map {
                        it.type
                    })
                }
                // Only roots are kept here. For example, root A (id 1) and B (parentId 1) give
                // expandList [A], and findChild then attaches B under A.
                if (catalog.isRoot) expandList.add(catalog)
            }
            findChild(listBean?.list ?: ArrayList(), expandList)

            _data.postValue(expandList)
        }
    }

    // Recursively attaches each catalog in sourceList to its parent in parentList.
    private fun findChild(
        sourceList: List<PracticeCatalog>,
        parentList: List<PracticeCatalog>
    ) {
        parentList.forEach { parent ->
            sourceList.forEach { source ->
                if (source.parentId == parent.id) {
                    parent.addChild(source)
                }
            }

            if (parent.childList.isNotEmpty()) {
                // Roots that have children stay collapsed, while non-root catalogs that have
                // children are expanded.
                parent.isExpanded = !parent.isRoot
                // Recurses into the children just attached, so grandchildren are linked level by
                // level.
                findChild(sourceList, parent.childList)
            }
        }
    }

    fun confirm(
        courseId: Int,
        homeworkId: Int?,
        name: String,
        endTime: String,
        list: List<PracticeCatalog>
    ) {
        ioDispatcher {
            val uploadParamsList = ArrayList<UploadParams>()
            list.forEach {
                // Each type becomes its own map, so homeworkTypeList [1, 2] is sent as
                // [{"type":1},{"type":2}].
                val checkTypes = ArrayList<Map<String, Int>>()
                it.homeworkTypeList.forEach { type ->
                    checkTypes.add(mapOf("type" to type))
                }

                val uploadParams = UploadParams(
                    it.parentId,
                    it.id,
                    4,
                    it.name ?: "",
                    it.level,
                    checkTypes,
                )
                uploadParamsList.add(uploadParams)
            }
            // id is null for a new homework; catalogModuleJson carries one entry per catalog in
            // list.
            val map = mapOf(
                "id" to homeworkId,
                "textbookId" to courseId,
                "name" to name,
                "state" to 0,
                "overTime" to endTime,
                "catalogModuleJson" to Gson().toJson(uploadParamsList)
            )

            // result becomes false on failure and true on success, so the screen can react either
            // way.
            getResponseData(onFail = { _, _ ->
                _result.postValue(false)
            }, onSuccess = {
                _result.postValue(true)
            }) {
                api.saveTextbookPracticeHomework(map)
            }
        }
    }

}
