/*
 * Homework detail from getTextbookHomework, with node and catalog modules, Serializable so it can
 * be passed between screens.
 */
package com.quavonex.homework.network

import java.io.Serializable

data class HomeworkDetails(
    val id:Int?,
    val textbookId:Int?,
    val isEnglish:Int?,
    val overTime:String?,
    val nodeModuleList:List<HomeworkNodeBean>?,
    val catalogModuleList:List<HomeworkNodeBean>?,
):Serializable
