/*
 * Holds an id together with an optional name and question count.
 */
package com.quavonex.main.network.model

data class BasicInfo(
    val id: Int,
    val questionCount: Int?,
    val name: String?
)
