/*
 * One entry in a work list; getters turn null text into empty strings, and showDetail reads the
 * isRead flag.
 */
package com.quavonex.match.network.model

data class WorkItem(
    val id: Int,
    private val ultimatelyComment: String?,
    private val worksContent: String?,
    private val phone: String?,
    private val userName: String?,
    private val schoolName: String?,
    private val isRead: Int?
) {

    /**
     * The title comes from worksContent, not from a separate title field.
     */
    fun getTitle(): String {
        return worksContent ?: ""
    }

    fun getAuthor(): String {
        return userName ?: phone ?: ""
    }

    fun getSchool(): String {
        return schoolName ?: ""
    }

    fun getComment(): String {
        return ultimatelyComment ?: ""
    }

    // Details are shown only when isRead is 1
    val showDetail: Boolean
        get() = isRead == 1
}
