/*
 * Pairs a nullable id with a nullable type name.
 */
package com.quavonex.common.network.model

data class SubjectBean(
    val id: Int?,
    val typeName: String?)
