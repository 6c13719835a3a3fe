/*
 * Names the key that makes the match detail screen open on its ranking page.
 */
@file:JvmName("WordsMatchInfoActivityKt")

package com.quavonex.match.ui.words.detail

const val EVENT_CHECK_MATCH_RANK = "EVENT_CHECK_MATCH_RANK"
