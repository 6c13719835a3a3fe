/*
 * Fetches subject options and a page of teaching videos inside ioDispatcher blocks and exposes
 * each result as read-only LiveData, replacing the previous value via postValue.
 */
package com.quavonex.main.ui.teaching.list

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.common.network.model.SubjectItem
import com.quavonex.main.network.model.VideoItem
import com.quavonex.main.ui.BaseViewModel

class TeachingVideoListViewModel : BaseViewModel() {
    private val _subjectList = MutableLiveData<List<SubjectItem>>()
    val subjectList: LiveData<List<SubjectItem>> = _subjectList
    private val _list = MutableLiveData<List<VideoItem>>()
    val list: LiveData<List<VideoItem>> = _list

    fun loadData(){
        ioDispatcher {
            val list= getResponseData {api.getSubject()}
            val subjectList= ArrayList<SubjectItem>()
            // Entries with a null id are skipped, so the 0 fallback never applies.
            list?.filter { it.id!=null }?.forEach {
                subjectList.add(SubjectItem(it.id?:0,it.typeName?:""))
            }
            _subjectList.postValue(subjectList)
        }
    }

    fun loadData(subjectId:Int,pageIndex:Int){
        ioDispatcher {
            val result=getResponseData {
                api.getVideoList(pageIndex,)
            }
            // A null response or list posts an empty list, so observers still get an update.
            _list.postValue(result?.list?: arrayListOf())
        }
    }
}
