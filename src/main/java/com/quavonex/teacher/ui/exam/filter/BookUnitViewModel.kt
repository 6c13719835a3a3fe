/*
 * Loads a subject's books with their catalog trees on the IO dispatcher and caches them in data.
 * It publishes the book list and a chosen book's catalogs through LiveData. loadCatalog and
 * initSelectedState only read the cache, so they find nothing until loadBookList has filled it.
 * initSelectedState marks leaf catalogs whose id appears in selectedList.
 */
package com.quavonex.teacher.ui.exam.filter

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavonex.teacher.BaseViewModel
import com.quavonex.teacher.network.model.BookCatalog
import com.quavonex.teacher.network.model.BookItem
import com.quavonex.teacher.network.model.SubjectBookBean

class BookUnitViewModel : BaseViewModel() {

    val data = ArrayList<SubjectBookBean>()

    private val _bookList = MutableLiveData<List<BookItem>>()
    val bookList: LiveData<List<BookItem>> = _bookList

    val selectedList = ArrayList<BookCatalog>()

    private val _catalogList = MutableLiveData<List<BookCatalog>>()
    val catalogList: LiveData<List<BookCatalog>> = _catalogList

    fun loadBookList(subjectId: Int) {
        ioDispatcher {
            // A null response leads to an empty list, which clears the cache.
            val res = getResponseData {
                api.getSubjectBookUnitList(subjectId)
            }
            
            val list = res?.list ?: arrayListOf()
            // Replaces the cached books, so calling this again keeps only the newly loaded ones.
            data.clear()
            data.addAll(list)
            
            // Tag every leaf catalog with the name of its book
            data.forEach { bean ->
                setBookName(bean.child, bean.name)
            }

            // Observers get only each book's id and name, while the full trees stay in data.
            val bookList = data.map { BookItem(it.id, it.name) }
            _bookList.postValue(bookList)
        }
    }

    /**
     * Only leaves, meaning nodes with an empty childList, get the book name; inner nodes are just
     * descended.
     */
    private fun setBookName(list: List<BookCatalog>?, bookName: String) {
        if (list == null) return
        for (item in list) {
            if (item.childList.isEmpty()) {
                item.bookName = bookName
            } else {
                setBookName(item.childList, bookName)
            }
        }
    }

    fun loadCatalog(bookId: Int) {
        ioDispatcher {
            // An unknown bookId posts an empty list.
            val bean = data.firstOrNull { it.id == bookId }
            val list = bean?.child ?: arrayListOf()
            _catalogList.postValue(list)
        }
    }

    fun initSelectedState() {
        data.forEach { bean ->
            findSelected(bean.child)
        }
    }

    /**
     * Every leaf is first reset to false, so leaves whose ids are no longer in selectedList lose
     * their mark, and matches are found by id, not by object identity.
     */
    private fun findSelected(list: List<BookCatalog>?) {
        if (list == null) return
        for (item in list) {
            if (item.childList.isEmpty()) {
                item.isSelected = false
                // Check if it's already in selectedList
                val isSelected = selectedList.any { it.id == item.id }
                if (isSelected) {
                    item.isSelected = true
                }
            } else {
                findSelected(item.childList)
            }
        }
    }
}
