package com.quavonex.store.ui

import androidx.lifecycle.MutableLiveData

/**
 * Process-wide cart count shared across screens, starting at 0.
 */
val cartGoodsCount: MutableLiveData<Int> = MutableLiveData(0)
