/*
 * Holds one CourseApi, created by BaseNetwork.instance.create on first access.
 */
package com.quavonex.course.network

import com.quavonex.common.network.BaseNetwork

object Network {
    val courseApi: CourseApi = BaseNetwork.instance.create(CourseApi::class.java)

}
