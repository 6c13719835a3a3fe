/*
 * Gson-parsed submission outcome; JSON "percentage" fills rank, "goalScore" fills score, and any
 * missing key leaves its nullable field null.
 */
package com.quavonex.edu.questionbank.network.model

import com.google.gson.annotations.SerializedName

data class SubmitResult (
        @SerializedName(value = "percentage")
        val rank : String?,
        @SerializedName(value = "goalScore")
        val score:Double?,
        val recordId : Int?,
        val classificationName : String?,
        val nodeNames:List<String>?
)
