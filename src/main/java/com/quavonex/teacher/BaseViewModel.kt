/*
 * View-model base exposing the shared TeacherApi from Network as api to every subclass.
 */
package com.quavonex.teacher

import com.quavonex.teacher.network.Network
import com.quavonex.teacher.network.TeacherApi

open class BaseViewModel : com.quavonex.common.BaseViewModel() {

    val api: TeacherApi = Network.teacherApi
}
