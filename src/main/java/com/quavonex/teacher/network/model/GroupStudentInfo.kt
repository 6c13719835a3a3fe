/*
 * Student submission entry whose status flags are derived from the nullable submitStatus code.
 */
package com.quavonex.teacher.network.model

data class GroupStudentInfo(
    val id: Int,
    //学生名称
    val name: String,
    val submitStatus: Int?,
    val recordId: Int? = null
) {
    /**
     * A null status counts as 0, so any positive code, such as 1 or 2, means finished.
     */
    val isFinished: Boolean get() {
        return (submitStatus ?: 0) > 0
    }

    /**
     * True only for a code of exactly 2, which also makes isFinished true.
     */
    val reviewed: Boolean
        get() {
            return submitStatus != null && submitStatus == 2
        }
}
