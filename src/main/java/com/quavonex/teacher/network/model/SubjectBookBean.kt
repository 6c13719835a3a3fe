package com.quavonex.teacher.network.model

/**
 * 科目-书籍
 */
data class SubjectBookBean(
    val id: Int,
    val name: String,
    val child: List<BookCatalog>?
)
