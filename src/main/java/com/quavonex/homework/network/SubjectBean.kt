/*
 * A subject entry whose id and type name may both be absent.
 */
package com.quavonex.homework.network

data class SubjectBean(
    val id: Int?,
    val typeName: String?
)
