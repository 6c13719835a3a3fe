/*
 * Fragment base adding LiveData observation with this fragment as lifecycle owner, message values
 * shown as toasts, and a view-model lookup.
 */
package com.quavonex.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

open class BaseFragment : com.quavonex.common.BaseFragment() {
  protected fun observeMsg(liveData: LiveData<String>){
    liveData.observe(this, {
      showToast(it)
    })
  }

  protected fun <T> observe(liveData: LiveData<T>, observer: Observer<T>) {
    liveData.observe(this,observer)
  }

  protected fun <T: BaseViewModel> getViewModel(clazz: Class<T>, provideActivity: Boolean = false):
      T {
    // Passing true scopes the view model to the host activity, so fragments of that activity share
    // one instance; requireActivity throws if the fragment is detached.
    val owner: ViewModelStoreOwner = if (provideActivity) requireActivity() else this
    return ViewModelProvider(owner).get(clazz)
  }
}
