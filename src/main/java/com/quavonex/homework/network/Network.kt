/*
 * Holds one HomeworkApi, created from the shared BaseNetwork instance when the object is first
 * accessed.
 */
package com.quavonex.homework.network

import com.quavonex.common.network.BaseNetwork

object Network {

    val homeworkApi: HomeworkApi = BaseNetwork
        .getInstance()
        .create(HomeworkApi::class.java)
}
