/*
 * Holds a user profile parsed by Gson; every field is nullable.
 */
package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key majorId is read into major as a String.
 */
data class UserProfile(
    val name: String?,
    val phone: String?,
    val profilePath: String?,
    val gender: String?,
    val birthday: String?,
    val schoolId: Int?,
    val studentNumber: String?,
    val grade: String?,
    @SerializedName("majorId") val major: String?,
    val className: String?,
    val schoolName: String?
)
