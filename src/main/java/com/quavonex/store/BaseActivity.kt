/*
 * Adds helpers to the common BaseActivity: LiveData observation with this activity as lifecycle
 * owner, message values shown as toasts, and activity-scoped view models.
 */
package com.quavonex.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

open class BaseActivity : com.quavonex.common.BaseActivity() {
  protected fun observeMsg(liveData: LiveData<String>) {
    liveData.observe(this, {
      showToast(it)
    })
  }

  protected fun <T> observe(liveData: LiveData<T>, observer: Observer<T>) {
    liveData.observe(this,observer)
  }

  protected fun <T : BaseViewModel> getViewModel(clazz: Class<T>): T{
    return ViewModelProvider(this).get(clazz)
  }
}
