/*
 * Declares the match module's HTTP endpoints as a Retrofit interface, from category and match
 * lists through joining, saving and logging word answers and submitting them, to rankings, awards,
 * honors and profile data. Most calls are suspend functions returning a ResponseResult wrapper,
 * while the two profile calls return RxJava Observables instead. When a nullable query argument is
 * null, Retrofit leaves it out of the request.
 */
package com.quavonex.match.network

import com.quavonex.common.network.model.ResponseResult
import com.quavonex.english.network.model.AudioInfo
import com.quavonex.match.network.model.HonorItem
import com.quavonex.match.network.model.MatchCategory
import com.quavonex.match.network.model.MatchInfo
import com.quavonex.match.network.model.MatchItem
import com.quavonex.match.network.model.MatchWordListResult
import com.quavonex.match.network.model.RankingResult
import com.quavonex.match.network.model.RecordWordListResult
import com.quavonex.match.network.model.UserInfo
import com.quavonex.match.network.model.WordsSubmitResult
import com.quavonex.match.network.model.WorkDetail
import com.quavonex.match.network.model.WorkResult
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface MatchApi {

    @POST("game/getGameType")
    suspend fun getMatchCategory(): ResponseResult<List<MatchCategory>>

    @POST("game/getGameListByType")
    suspend fun getMatchList(@Query("typeId") typeId: Int?): ResponseResult<List<MatchItem>>

    @POST("game/getGameInfoById")
    suspend fun getMatchInfo(@Query("gameId") matchId: Int?): ResponseResult<MatchInfo>

    /**
     * Shares its endpoint with joinMatch, and the isInitialize flag tells the two apart; it
     * defaults to 1 here, so a call carrying a title and content sends isInitialize=1.
     */
    @POST("game/submitComposition")
    suspend fun submitWork(
            @Query("gameId") matchId: Int?,
            @Query("worksContentTitle") title: String?,
            @Query("content") content: String?,
            @Query("isInitialize") isInitialize: Int? = 1
    ): ResponseResult<Any>

    /**
     * Same endpoint as submitWork, but isInitialize defaults to 0 and there is no title or
     * content, so the request carries only gameId and the flag.
     */
    @POST("game/submitComposition")
    suspend fun joinMatch(
            @Query("gameId") matchId: Int,
            @Query("isInitialize") isInitialize: Int? = 0
    ): ResponseResult<Any>

    @POST("game/getAwardsListByGameId")
    suspend fun getMatchResult(@Query("gameId") matchId: Int?): ResponseResult<WorkResult>

    @POST("game/getAwardsByGameUserId")
    suspend fun getMatchWorkDetail(@Query("gameUserId") workId: Int?): ResponseResult<WorkDetail>

    @POST("personalCenter/getMineWordHonnr")
    suspend fun getHonorList(): ResponseResult<List<HonorItem>>

    @POST("personalCenter/editTeacherByHonnr")
    suspend fun submitTeacher(@Query("id") id: Int, @Query("name") name: String?): ResponseResult<Any>

    @POST("game/getGameWordList")
    suspend fun getWordsList(@Query("gameId") matchId: Int): ResponseResult<MatchWordListResult>

    /**
     * FormUrlEncoded is required for the Field parameter: gameId stays in the URL query while
     * userAnswer goes in a form body, and a null userAnswer is left out.
     */
    @FormUrlEncoded
    @POST("game/saveWordAnswer")
    suspend fun saveWordsAnswer(
            @Query("gameId") matchId: Int,
            @Field("userAnswer") userAnswer: String?
    ): ResponseResult<Any>

    /**
     * The configured converter serializes the map as the request body; JvmSuppressWildcards keeps
     * the value type as plain Any so Retrofit can resolve the generic parameter.
     */
    @POST("game/submitWordAnswerLog")
    suspend fun uploadWordsMatchData(@Body params: Map<String, @JvmSuppressWildcards Any>): ResponseResult<Any>

    @POST("game/submitWordAnswer")
    suspend fun submitWordsAnswer(
            @Query("gameId") matchId: Int,
            @Query("duration") duration: Long
    ): ResponseResult<WordsSubmitResult>

    @POST("game/getGameRanking")
    suspend fun getRankingList(@Query("gameId") matchId: Int): ResponseResult<RankingResult>

    @POST("game/getGameRecord")
    suspend fun getRecordWordsList(@Query("gameId") matchId: Int): ResponseResult<RecordWordListResult>

    @GET("questionBank/getQuestionMedia")
    suspend fun getAudioInfo(@Query("vid") vid: String?): ResponseResult<AudioInfo>

    @GET("personalCenter/getStudentInfo")
    fun getUserProfile(): Observable<ResponseResult<UserInfo>>

    /**
     * QueryMap puts each map entry into the URL query even though this is a POST.
     */
    @POST("personalCenter/updateUserInfo")
    fun updateMyProfile(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseResult<Any>>
}
