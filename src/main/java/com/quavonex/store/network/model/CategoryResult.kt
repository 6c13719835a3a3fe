/*
 * Wraps a category tree as a list of TreeNode roots for deserialization.
 */
package com.quavonex.store.network.model

data class CategoryResult(
    val categoryTree: List<TreeNode>,
)
