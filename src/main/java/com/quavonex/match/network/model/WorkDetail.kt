/*
 * Wraps one work's detail and hides its nullable fields behind getters that return an empty string
 * instead of null; only ranking stays nullable.
 */
package com.quavonex.match.network.model

data class WorkDetail(
    val ranking: Int?,
    private val ultimatelyComment: String?,
    private val worksContent: String?,
    private val worksContentTitle: String?,
    private val phone: String?,
    private val userName: String?,
    private val schoolName: String?,
) {

    fun getWorkTitle(): String {
        return worksContentTitle ?: ""
    }

    fun getContent(): String {
        return worksContent ?: ""
    }

    /**
     * Uses phone when userName is null.
     */
    fun getAuthor(): String {
        return userName ?: phone ?: ""
    }

    fun getSchool(): String {
        return schoolName ?: ""
    }

    fun getComment(): String {
        return ultimatelyComment ?: ""
    }
}
