/*
 * Extends the common view model with the EnglishApi taken from Network, for use by subclasses.
 */
package com.quavonex.english.ui

import com.quavonex.english.network.EnglishApi
import com.quavonex.english.network.Network

open class BaseViewModel : com.quavonex.common.BaseViewModel() {

    val api: EnglishApi = Network.englishApi

}
