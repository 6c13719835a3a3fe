/*
 * Wraps four server calls for system messages. Each runs on the IO scheduler and publishes its
 * outcome with postValue, since the callbacks are not on the main thread. loadData always posts a
 * list, which is empty on failure. remove and the batch markAsRead post the ids they were given on
 * success and nothing on failure. The single-id markAsRead also feeds readResult, but with an
 * empty list.
 */
package com.quavonex.main.ui.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quavonex.common.network.ResultObserver
import com.quavonex.main.network.model.SystemMessage
import com.quavonex.main.ui.BaseViewModel
import io.reactivex.schedulers.Schedulers

class SystemMessageViewModel:BaseViewModel() {
    private val _data=MutableLiveData<List<SystemMessage>>()
    val data: LiveData<List<SystemMessage>> =_data

    /**
     * 加载数据
     * @param pageIndex 页码
     */
    fun loadData(pageIndex:Int){
        // Requests pageIndex with a fixed page size of 20.
        api.getMessageList(2,pageIndex,20)
            .subscribeOn(Schedulers.io()).subscribe(object :ResultObserver<List<SystemMessage>>(){
                override fun onSuccess(data: List<SystemMessage>?) {
                    // A null body becomes an empty list, so observers cannot tell an empty page
                    // from a failed request.
                    _data.postValue(data?:ArrayList())
                }

                override fun onFail(msg: String) {
                    _data.postValue(ArrayList())
                }
            })
    }



    private val _removeResult=MutableLiveData<List<Int>> ()
    val removeResult:LiveData<List<Int>> =_removeResult

    /**
     * 删除消息
     */
    fun remove(ids: List<Int>,type:Int) {
        // The ids are sent as a JSON array string; for example, listOf(3, 7) becomes "[3,7]".
        api.removeMessage(type,Gson().toJson(ids))
            .subscribeOn(Schedulers.io())
            .subscribe(object :ResultObserver<Any>(){
                override fun onSuccess(data: Any?) {
                    // Echoes the requested ids, so the observer can drop exactly those items.
                    _removeResult.postValue(ids)
                }

                override fun onFail(msg: String) {

                }
            })
    }

    private val _readResult=MutableLiveData<List<Int>> ()
    val readResult:LiveData<List<Int>> =_readResult

    /**
     * 批量设置消息为已读
     */
    fun markAsRead(ids: List<Int>,type:Int) {
        // The same JSON encoding as remove; on success the given ids are posted to readResult.
        api.markAsRead(type,Gson().toJson(ids))
            .subscribeOn(Schedulers.io())
            .subscribe(object :ResultObserver<Any>(){
                override fun onSuccess(data: Any?) {
                    _readResult.postValue(ids)
                }

                override fun onFail(msg: String) {

                }
            })
    }

    /**
     * 设置消息为已读
     */
    fun markAsRead(id: Int) {
        api.setMessageRead(0,id)
            .subscribeOn(Schedulers.io())
            .subscribe(object :ResultObserver<Any>(){
                override fun onSuccess(data: Any?) {
                    // Posts an empty list instead of the id, so a readResult observer receives no
                    // id for a single-message read.
                    _readResult.postValue(ArrayList())
                }

                override fun onFail(msg: String) {

                }
            })
    }

}
