/*
 * Fetches textbook data for a subject in the background and publishes it through two LiveData
 * streams the screen observes: one grouped by section, one flattened into a single item list. Each
 * load posts a list even when no data comes back, so observers get an empty list rather than
 * nothing.
 */
package com.quavonex.main.ui.textbook.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavonex.common.getResponseData
import com.quavonex.main.network.model.TextbookItem
import com.quavonex.main.network.model.TextbookSection
import com.quavonex.main.ui.BaseViewModel

class TextbookListViewModel : BaseViewModel() {
    private val _sectionList = MutableLiveData<List<TextbookSection>>()
    val sectionList: LiveData<List<TextbookSection>> = _sectionList

    private val _textbookList = MutableLiveData<List<TextbookItem>>()
    val textbookList: LiveData<List<TextbookItem>> = _textbookList

    fun loadCommonTextbookList(subjectId: Int) {
        ioDispatcher {
            // Sections with an empty item list are dropped, so every posted section has at least
            // one item.
            val list = getResponseData { api.getCommonTextbookList(subjectId) }?.filter{it.list.isNotEmpty()} ?: arrayListOf()
            _sectionList.postValue(list)
        }
    }
    fun loadTextbookList(subjectId: Int) {
        ioDispatcher {
            val data = getResponseData { api.getTextbookList(subjectId) } ?: arrayListOf()
            val list = arrayListOf<TextbookItem>()
            // Flattens the sections in order; for example, sections of 2 and 3 items give one
            // 5-item list.
            data.forEach {
                list.addAll(it.list)
            }

            // postValue is used because it can be called from any thread, including the background
            // block.
            _textbookList.postValue(list)
        }
    }
}
