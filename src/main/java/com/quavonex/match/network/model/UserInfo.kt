/*
 * Plain holder for a user's name, student number and school, each possibly absent.
 */
package com.quavonex.match.network.model

data class UserInfo(
    val name:String?,
    val studentNumber:String?,
    val schoolName:String?
)
