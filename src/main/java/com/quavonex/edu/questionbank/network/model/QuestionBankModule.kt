package com.quavonex.edu.questionbank.network.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 模块
 */
data class QuestionBankModule(
    val id: Int,
    @SerializedName("title")
    val name: String,
    @SerializedName("iconMobile")
    val icon: String,
    @SerializedName("questionPracticeSetting")
    val moduleConfig: ModuleConfig,
) : Serializable
