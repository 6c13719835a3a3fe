/*
 * Two nullable id lists: unread textbook jobs and unread works.
 */
package com.quavonex.main.network.model

data class HomeworkPopupBean(
    val unreadTextbookJobIds: List<Int>?,
    val unreadWorkIds: List<Int>?
)
