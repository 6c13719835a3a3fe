/*
 * Base view model exposing the StoreApi from Network to subclasses.
 */
package com.quavonex.store

import com.quavonex.store.network.Network
import com.quavonex.store.network.StoreApi

open class BaseViewModel : com.quavonex.common.BaseViewModel() {
  val api: StoreApi = Network.storeApi
}
