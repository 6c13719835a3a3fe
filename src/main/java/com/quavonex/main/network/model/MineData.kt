/*
 * Holds mine-page profile data; raw nullable server fields stay private and are read through
 * getters that default missing counts to zero.
 */
package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName

/**
 * 我的页面数据
 */
data class MineData(
    val name: String?,
    @SerializedName("profilePath")
    val avatar: String?,
    val userClass: List<UserClass>?,
    private val unreadCount: Int?,
    private val signInType: Int?,
    private val integral: Int?,
    //教师
    val teacherMajorList: List<Int>?,
    private val teacherIdent: Boolean?,
    val teacherSchoolName: String?,
    val schoolId: Int?,
) {

    val hasUnreadMessage: Boolean
        get() = (unreadCount ?: 0) > 0

    /**
     * Only signInType 1 counts as checked in; null or other values read as false.
     */
    val checkedIn: Boolean
        get() = signInType == 1


    val pointsCount: Int
        get() = integral ?: 0

    val isTeacher: Boolean?
        get() = teacherIdent
}
