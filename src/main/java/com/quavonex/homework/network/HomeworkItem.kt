/*
 * Homework list entry whose publish and end times come back as display strings through formatTime.
 */
package com.quavonex.homework.network

import com.quavonex.common.formatTime

data class HomeworkItem(
    val id: Int,
    val name:String,
    val endTime: String?,
    val pushTime:String?
){
    /**
     * The raw pushTime is nullable, so formatTime handles a null receiver.
     */
    fun getPublishTime():String{
        return pushTime.formatTime()
    }

    fun getTime():String{
        return endTime.formatTime()
    }
}
