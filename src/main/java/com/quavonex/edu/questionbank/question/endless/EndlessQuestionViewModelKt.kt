/*
 * Holds the page size used by review question requests.
 */
@file:JvmName("EndlessQuestionViewModelKt")

package com.quavonex.edu.questionbank.question.endless

const val PAGE_SIZE = 50
