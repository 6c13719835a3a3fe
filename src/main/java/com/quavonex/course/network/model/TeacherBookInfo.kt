/*
 * Holds a book's purchase and unlock fields as read by Gson, with getters turning raw integer
 * flags into booleans and defaults.
 */
package com.quavonex.course.network.model

import com.google.gson.annotations.SerializedName

data class TeacherBookInfo(
    @SerializedName("picUrl")
    val cover: String?,
    val price: Double?,
    /**
     *  1:已购买
     */
    val isBuy: Int?,
    private val unlockType: Int?,
    /**
     *  扫码激活开关(1是有), other(no)
     */
    val sweepActivation: Int?,
    val mallCommodityId: Int?
){
    /**
     * Available unless unlockType is exactly 3; a missing value counts as available.
     */
    val available:Boolean get() = unlockType==null||unlockType!=3
    val goodsId:Int get() = mallCommodityId?:0
    val hasPurchased:Boolean get() = isBuy == 1
    val showScan:Boolean get() = sweepActivation == 1
    val unlockMode:UnlockMode get() = UnlockMode(showScan,available)
}
