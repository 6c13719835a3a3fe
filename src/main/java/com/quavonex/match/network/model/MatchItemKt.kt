/*
 * Declares a date-time pattern string that is visible only inside this file.
 */
@file:JvmName("MatchItemKt")

package com.quavonex.match.network.model

private const val timeFormatPattern = "yyyy/MM/dd HH:mm"
