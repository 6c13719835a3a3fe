/*
 * Bundles three nullable lists of textbooks, goods and exam paper catalogs; any may be null.
 */
package com.quavonex.main.network.model

data class TestSubjectData(
    val textbooks: List<TestSubjectTextbook>?,
    val commodityVos: List<TestSubjectGoods>?,
    val catalogs: List<ExamPaperItem>?
)
