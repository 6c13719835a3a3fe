/*
 * Fetches a tree of BookCatalog entries from one of two API calls into the shared `data` list and
 * publishes it through labelList; loadCatalog republishes the same list through catalogList
 * without fetching. The last loader to finish decides what `data` holds, and observers receive
 * that list object itself rather than a copy. findTarget looks up a leaf by id in a tree, while
 * initSelectedState syncs each leaf's isSelected flag with selectedList, which callers must fill
 * before calling it.
 */
package com.quavonex.teacher.ui.exam.filter

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.teacher.BaseViewModel
import com.quavonex.teacher.network.model.BookCatalog

class ExamLabelViewModel : BaseViewModel() {
    val data: ArrayList<BookCatalog> = ArrayList()
    private val _labelList = MutableLiveData<List<BookCatalog>>()
    val labelList: LiveData<List<BookCatalog>> = _labelList
    val selectedList: ArrayList<BookCatalog> = ArrayList()
    private val _catalogList = MutableLiveData<List<BookCatalog>>()
    val catalogList: LiveData<List<BookCatalog>> = _catalogList

    fun loadBookList(subjectId: Int, tagId: Int) {
        ioDispatcher {
            val arrayList = getResponseData {
                // A tagId of zero or below is sent as null, so tagId 0 or -1 requests the
                // unfiltered list.
                api.getSubjectFilterTag(subjectId, if (tagId > 0) tagId else null)
            }
            // Results replace the earlier entries, so calling a loader again keeps only the newly
            // loaded ones; a null response leaves the list empty.
            data.clear()
            data.addAll(arrayList ?: ArrayList())
            _labelList.postValue(data)
        }
    }

    // Depth-first search for the leaf catalog with the given id
    fun findTarget(targetId: Int, sourceList: List<BookCatalog>): BookCatalog? {
        // Id 0 means no target, so it returns null without walking the tree.
        if (targetId == 0) {
            return null
        }
        var target: BookCatalog? = null
        for (catalog in sourceList) {
            // Only leaves are compared, so a parent whose own id equals targetId is never
            // returned; the search goes into its children instead.
            target = if (catalog.childList.isEmpty()) {
                if (catalog.id == targetId) catalog else null
            } else {
                findTarget(targetId, catalog.childList)
            }
            // The first match in list order wins, and later siblings are not searched.
            if (target != null) {
                break
            }
        }
        return target
    }

    fun loadQuestionTag(subjectId: Int, tagId: Int) {
        ioDispatcher {
            val arrayList = getResponseData {
                api.getStudentQuestionTag(subjectId, if (tagId > 0) tagId else null)
            }
            data.clear()
            data.addAll(arrayList ?: ArrayList())
            _labelList.postValue(data)
        }
    }

    /**
     * Publishes whatever `data` holds now, which is an empty list if no load has finished yet.
     */
    fun loadCatalog() {
        ioDispatcher {
            _catalogList.postValue(data)
        }
    }

    fun initSelectedState() {
        findSelected(data)
    }

    // Marks each leaf catalog as selected when it appears in selectedList
    private fun findSelected(catalogs: List<BookCatalog>?) {
        if (catalogs == null) return
        for (catalog in catalogs) {
            if (catalog.childList.isEmpty()) {
                // Every leaf is reset first so that leaves dropped from selectedList lose their
                // mark; matching is by id only.
                catalog.isSelected = false
                val catalog1 = selectedList.find { c ->
                    c.id == catalog.id
                }
                if (catalog1 != null) {
                    catalog.isSelected = true
                }

            } else {
                findSelected(catalog.childList)
            }
        }
    }
}
