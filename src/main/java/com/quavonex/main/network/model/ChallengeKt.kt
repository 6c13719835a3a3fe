/*
 * Compares two answers after lowercasing them and removing spaces, so "Ice Cream" matches
 * "icecream".
 */
@file:JvmName("ChallengeKt")

package com.quavonex.main.network.model

import java.util.Locale

fun isCorrect(answer1: String, answer2: String): Boolean {
    return answer1.lowercase(Locale.getDefault()).replace(" ", "") ==
            answer2.lowercase(Locale.getDefault()).replace(" ", "")
}
