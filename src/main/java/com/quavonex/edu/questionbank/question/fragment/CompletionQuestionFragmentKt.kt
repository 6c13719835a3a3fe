/*
 * Compares two strings ignoring letter case and every space, so "Ab c" equals "abc".
 */
@file:JvmName("CompletionQuestionFragmentKt")

package com.quavonex.edu.questionbank.question.fragment

import java.util.Locale

fun String.isCorrect(
    answer2: String,
) = this.lowercase(Locale.getDefault()).replace(" ", "").equals(answer2.lowercase(Locale.getDefault()).replace(" ", ""))
