/*
 * Gives main-module view models a shared base that exposes the app API client taken from Network.
 */
package com.quavonex.main.ui

import com.quavonex.main.network.AppApi
import com.quavonex.main.network.Network

open class BaseViewModel : com.quavonex.common.BaseViewModel() {
    val api: AppApi = Network.appApi
}
