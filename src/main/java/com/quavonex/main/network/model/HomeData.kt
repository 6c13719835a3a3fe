/*
 * Home payload of nullable parts; subjectList and moduleList read JSON keys subjectModule and
 * kingKongDistrict.
 */
package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName

data class HomeData(
    val banners: List<BannerItem>?,
    @SerializedName("subjectModule")
    val subjectList: List<SubjectSection>?,
    val rankInfo: RankInfo?,
    @SerializedName("kingKongDistrict")
    val moduleList: List<WordLibraryModule>?
)
