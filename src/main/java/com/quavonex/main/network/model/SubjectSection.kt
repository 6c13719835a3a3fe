package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName

/**
 * @Description：首页模块subjectId对应的具体数据
 */

data class SubjectSection(
    @SerializedName("id") val subjectId: Int,                   //模块id
    val subjectName: String?,                                   //模块名称
    val styleType: Int?,                                        //展示样式
    @SerializedName("textbookList") val list: List<TextbookItem>,   //教材列表
    @SerializedName("basicKnowledgeList") val basicKnowledgeList: List<TextbookItem>?,//基础知识列表
    @SerializedName("mainClassificationTypeList") val subjectList: List<HomeSubject>?,//科目列表
    val commodityList: List<TeachingGoodsItem>?,                //商品列表

    val type: Int?,                                             //模块类型
    val sort: Int?                                              // 排序字段
)
