/*
 * Wraps the top-level catalog nodes of a response; the list may be null.
 */
package com.quavonex.course.ui.detail.material

data class MaterialCatalogResult(
    val list: List<MaterialCatalog>?
)
