/*
 * Wraps the collected books, read from the JSON key textbooks, which may be null.
 */
package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName

data class CollectedBook(@SerializedName("textbooks") val list: List<BookItem>?)
