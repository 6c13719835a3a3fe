/*
 * Fetches a subject tree from the API off the main thread and exposes it in stages as LiveData:
 * subjects, then the books and units of one subject, then question types for chosen units.
 * loadBook reads the nodes cached by loadData, so loadData must run first.
 */
package com.quavonex.main.ui.test.combine.unit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quavonex.common.getResponseData
import com.quavonex.main.network.model.CombineBook
import com.quavonex.main.network.model.CombineQuestionType
import com.quavonex.main.network.model.CombineSubject
import com.quavonex.main.network.model.CombineUnit
import com.quavonex.main.network.model.CombineUnitNode
import com.quavonex.main.ui.BaseViewModel

class UnitCombineViewModel : BaseViewModel() {

    private val _subjectList = MutableLiveData<List<CombineSubject>>()
    val subjectList: LiveData<List<CombineSubject>>
        get() = _subjectList

    /**
     * Subject nodes from the last loadData, searched by id in loadBook.
     */
    private val nodeList = ArrayList<CombineUnitNode>()
    private val _bookList = MutableLiveData<List<CombineBook>>()
    val bookList: LiveData<List<CombineBook>>
        get() = _bookList

    private val _list = MutableLiveData<List<CombineQuestionType>>()
    val list: LiveData<List<CombineQuestionType>>
        get() = _list

    fun loadData() {
        ioDispatcher {
            val list = getResponseData { api.getUnitList() }
            // Cleared first so repeated loads don't duplicate subjects; a null result leaves it
            // empty.
            nodeList.clear()
            // Only subjects that have books are kept
            nodeList.addAll(list?.filter { it.child != null } ?: ArrayList())
            _subjectList.postValue(nodeList.map { CombineSubject(it.id, it.name) })
        }
    }

    fun loadBook(subjectId: Int) {
        ioDispatcher {
            // An unknown subject id yields an empty list, and a book whose child is null gets no
            // units.
            _bookList.postValue(nodeList.find { it.id == subjectId }?.child?.map { CombineBook(it.id, it.name, it.child?.map { CombineUnit(it.id, it.name) } ?: ArrayList())} ?: ArrayList())
        }
    }

    fun loadQuestionTypes(unitIds: List<Int>) {
        ioDispatcher {
            // The ids go as one JSON array string, e.g. [3,7].
            val list = getResponseData { api.getUnitCombineQuestionType(Gson().toJson(unitIds)) }
            // A null result posts an empty list, so observers still get a value.
            _list.postValue(list ?: ArrayList())
        }
    }
}
