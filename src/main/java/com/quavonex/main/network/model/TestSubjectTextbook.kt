/*
 * Textbook entry with an id, plus a nullable name and cover path.
 */
package com.quavonex.main.network.model

data class TestSubjectTextbook(
    val id: Int,
    val name: String?,
    val coverPath: String?
)
