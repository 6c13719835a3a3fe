/*
 * Holds an answer's text and images plus a mutable selection flag; defaults are empty text, an
 * empty list and false.
 */
package com.quavonex.edu.questionbank.network.model

import java.io.Serializable

data class RecommendAnswer(
        val text: String? = "",
        val imageList: List<String>? = ArrayList(),
        var isSelected: Boolean = false) : Serializable
