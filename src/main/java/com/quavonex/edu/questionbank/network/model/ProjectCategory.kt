/*
 * Groups selectable ProjectItem entries under one job, mapped from jobId, jobName and majors JSON
 * fields.
 */
package com.quavonex.edu.questionbank.network.model

import com.google.gson.annotations.SerializedName

data class ProjectCategory(
    @SerializedName("jobId")
    val id: Int,
    @SerializedName("jobName")
    val name: String,
    @SerializedName("majors")
    val list: List<ProjectItem>,
    var isSelected: Boolean = false
)
