/*
 * Loads a course's material catalog, checks access to a node and fetches video parameters, each on
 * an io thread with results published by postValue. Catalog failures publish an empty list, so
 * observers always get a list. Authority and parameter failures also post a text through the base
 * message LiveData.
 */
package com.quavonex.course.ui.detail.material

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.common.BaseViewModel
import com.quavonex.common.network.ResultObserver
import com.quavonex.course.network.Network
import com.quavonex.course.network.model.AuthorityBean
import com.quavonex.course.ui.detail.catalog.CourseVideoParams
import io.reactivex.schedulers.Schedulers

class CourseMaterialViewModel : BaseViewModel() {

  private val _data = MutableLiveData<List<MaterialCatalog>>()
  val data: LiveData<List<MaterialCatalog>> = _data

  private val _needLogin = MutableLiveData<Boolean>()
  val needLogin: LiveData<Boolean> = _needLogin

  /**
   * Starts as not needed with unlock type 3, so observers receive that pair before any check runs.
   */
  private val _needPurchase = MutableLiveData<Pair<Boolean, Int>>(false to 3)
  val needPurchase: LiveData<Pair<Boolean, Int>> = _needPurchase

  private val _hasAuthority = MutableLiveData<Boolean>()
  val hasAuthority: LiveData<Boolean> = _hasAuthority
  
  private val _videoParams = MutableLiveData<CourseVideoParams>()
  val videoParams: LiveData<CourseVideoParams> = _videoParams

  /**
   * 加载数据
   *
   * @param courseId 课程id
   */
  fun loadData(courseId: Int) {
    Network.courseApi.getMaterialCatalogList(courseId)
        .subscribeOn(Schedulers.io())
        .subscribe(object : ResultObserver<MaterialCatalogResult>() {
          override fun checkLogin(): Boolean {
            return false
          }

          override fun onResponse(code: Int) {
            // Code 1000 raises needLogin without posting data. Any other non-zero code posts an
            // empty list, and code 0 posts nothing here.
            if (code == 1000) {
              _needLogin.postValue(true)
            } else if (code != 0) {
              _data.postValue(arrayListOf())
            }
          }

          override fun onSuccess(data: MaterialCatalogResult?) {
            // A null result or a null list is published as an empty list.
            _data.postValue(data?.list ?: arrayListOf())
          }

          override fun onFail(msg: String) {
            _data.postValue(arrayListOf())
          }
        })
  }

  /**
   * 检查课程所需要权限
   *
   * @param nodeId 课程节点id
   * @param type 类型
   */
  fun checkAuthority(nodeId: Int, type: Int) {
    Network.courseApi
        .checkAuthority(nodeId, type)
        .subscribeOn(Schedulers.io())
        .subscribe(object : ResultObserver<AuthorityBean>() {
          override fun onSuccess(data: AuthorityBean?) {
            // There are three outcomes: null data posts an error message, granted access posts
            // hasAuthority true, and otherwise needPurchase carries true with the returned unlock
            // type.
            if (data == null) {
              get_message().postValue("参数错误")
            } else if (data.hasAuthority()) {
              _hasAuthority.postValue(true)
            } else {
              _needPurchase.postValue(true to data.unlockType)
            }
          }

          override fun onFail(msg: String) {
            // On failure hasAuthority becomes false and the failure text is posted as a message.
            _hasAuthority.postValue(false)
            get_message().postValue(msg)
          }
        })
  }

  fun loadParams(courseId: Int, item: MaterialCatalog) {
    Network.courseApi.getMaterialVideoParams(item.id)
      .subscribeOn(Schedulers.io())
      .subscribe(object : ResultObserver<MaterialVideoResult>() {
        override fun onResponse(code: Int) {
          super.onResponse(code)
        }

        override fun onSuccess(data: MaterialVideoResult?) {
          // Posts the auth part of the result, or null if the result is null. onFail also posts
          // null, so observers must handle null.
          _videoParams.postValue(data?.auth)
        }

        override fun onFail(msg: String) {
          _videoParams.postValue(null)
          get_message().postValue(msg)
        }
      })
  }

}
