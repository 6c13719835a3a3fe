/*
 * Holds optional challenge settings: duration, resurrection count and answer count.
 */
package com.quavonex.main.network.model

data class ChallengeConfig(
    val challengeDuration: Int?,
    val resurrectionCount: Int?,
    val challengAnswerNum: Int?
)
