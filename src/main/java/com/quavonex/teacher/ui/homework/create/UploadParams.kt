/*
 * Immutable value grouping a node's ids, type, name, level and list of check type maps.
 */
package com.quavonex.teacher.ui.homework.create

data class UploadParams(
    val nodeParentId: Int?,
    val nodeId: Int,
    val nodeType: Int,
    val nodeName: String,
    val nodeLevel: Int,
    val checkTypes: List<Map<String, Int>>
)
