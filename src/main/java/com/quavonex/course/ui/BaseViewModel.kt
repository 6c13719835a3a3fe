/*
 * View model base that gives every subclass the course network API.
 */
package com.quavonex.course.ui

import com.quavonex.course.network.CourseApi
import com.quavonex.course.network.Network

open class BaseViewModel : com.quavonex.common.BaseViewModel() {
    val api: CourseApi = Network.courseApi

}
