/*
 * Wraps the list of per-type question settings in one response object.
 */
package com.quavonex.teacher.network.model

data class QuestionSettingResult(
    val list: List<QuestionSettingBean>
    )
