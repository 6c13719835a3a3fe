/*
 * Goods entry with an id, a name and two cover fields.
 */
package com.quavonex.main.network.model

data class TeachingGoodsItem(
    val id: Int,
    val name: String?,//名称
    val coverPath:String?,//封面路径
    val cover:String?//封面
)
