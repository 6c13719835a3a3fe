package com.quavonex.main.network.model

/**
 * 个人资料（personalCenter/getStudentInfo），InformationActivity 读取
 */
data class PersonDataBean(
    val name: String?,
    val gender: String?,
    val birthday: String?,
    val profilePath: String,
    val type: String?,
    val city: String?,
    val schoolId: Int?,
    val schoolName: String?,
    val major: String?,
    val grade: String?,
    val className: String?,
    val studentNumber: String?
)
