/*
 * Holds one TeacherApi proxy, created once from the common BaseNetwork instance.
 */
package com.quavonex.teacher.network

import com.quavonex.common.network.BaseNetwork

object Network {

    val teacherApi: TeacherApi = BaseNetwork.instance.create(TeacherApi::class.java)
}
