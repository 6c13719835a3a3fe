/*
 * Unwraps a catalog response, preferring nodeInfo over nodeList, and returns an empty list when
 * both are null.
 */
package com.quavonex.course.ui.detail.catalog

data class CourseCatalogResult(val nodeInfo: List<CourseCatalog>?,val nodeList:List<CourseCatalog>?){
    val list:List<CourseCatalog>
    get() {
        return (nodeInfo?:nodeList)?: listOf()
    }
}
