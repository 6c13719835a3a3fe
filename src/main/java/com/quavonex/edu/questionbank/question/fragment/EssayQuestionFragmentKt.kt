/*
 * Declares a top-level request code constant with the value 100.
 */
@file:JvmName("EssayQuestionFragmentKt")

package com.quavonex.edu.questionbank.question.fragment

const val REQUEST_CODE_SELECT = 100
