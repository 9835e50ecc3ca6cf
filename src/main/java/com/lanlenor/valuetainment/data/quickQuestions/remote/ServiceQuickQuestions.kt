/*
 * Declares Retrofit endpoints for quick questions, and each suspend method returns the raw
 * Response, so callers read the status code and body themselves. Every method except
 * uploadAttachmentFile takes its Authorization value from the caller and sends a JSON
 * Content-Type. Paths with a leading slash resolve from the server root, dropping any path in the
 * base URL, while the others are appended to it.
 */
package com.lanlenor.valuetainment.data.quickQuestions.remote

import com.google.gson.JsonObject
import com.lanlenor.valuetainment.data.dashboard.calendar.model.QuickQuestionFeedbackRequest
import com.lanlenor.valuetainment.data.dashboard.calendar.model.QuickQuestionFeedbackResponse
import com.lanlenor.valuetainment.data.quickQuestions.model.AnswerQuickQuestionRequest
import com.lanlenor.valuetainment.data.quickQuestions.model.AnswerQuickQuestionResponse
import com.lanlenor.valuetainment.data.quickQuestions.model.AskQuickQuestionRequest
import com.lanlenor.valuetainment.data.quickQuestions.model.AskQuickQuestionResponse
import com.lanlenor.valuetainment.data.quickQuestions.model.QuickQuestionsResponse
import java.util.HashMap
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ServiceQuickQuestions {

    @POST("api/v1/individual/quick_questions")
    @Headers("Content-Type: application/json")
    suspend fun postQuickQuestion(
        @Header("Authorization") auth: String,
        @Body question: AskQuickQuestionRequest?
    ): Response<AskQuickQuestionResponse>

    /**
     * userRole fills the first path segment, so one method serves whatever role the caller names,
     * and the reply stays an untyped JsonObject.
     */
    @GET("/api/v1/{userRole}/quick_questions/{quickQuestionId}/attachment")
    @Headers("Content-Type: application/json")
    suspend fun fetchExpertQuickQuestionAttachment(
        @Header("Authorization") auth: String,
        @Path("quickQuestionId") quickQuestionId: String?,
        @Path("userRole") userRole: String?
    ): Response<JsonObject>

    @PUT
    suspend fun uploadAttachmentFile(
        @Url url: String,
        @Body body: RequestBody?,
        @HeaderMap headers:  Map<String,String>
    ):Response<JsonObject>

    @POST("api/v1/expert/quick_questions/{quickQuestionId}/attachment")
    @Headers("Content-Type: application/json")
    suspend fun getAttachmentUrl(
        @Header("Authorization") auth: String,
        @Path("quickQuestionId") quickQuestionId: String?,
        @Body params: HashMap<String,Any>
    ): Response<JsonObject>

    /**
     * Has the same verb, path and parameter types as getAttachmentUrl, so the two requests differ
     * only in the params map the caller builds.
     */
    @POST("api/v1/expert/quick_questions/{quickQuestionId}/attachment")
    @Headers("Content-Type: application/json")
    suspend fun deleteAttachmentUrl(
        @Header("Authorization") auth: String,
        @Path("quickQuestionId") quickQuestionId: String?,
        @Body params: HashMap<String,Any>
    ): Response<JsonObject>

    @PUT("/api/v1/expert/quick_questions/{quickQuestionId}/attachment")
    @Headers("Content-Type: application/json")
    suspend fun addQuickQuestionAttachment(
        @Header("Authorization") auth: String,
        @Path("quickQuestionId") quickQuestionId: String?,
        @Body params: HashMap<String,Any>
    ):Response<JsonObject>

    @GET("api/v1/individual/quick_questions")
    @Headers("Content-Type: application/json")
    suspend fun getQuickQuestions(
        @Header("Authorization") auth: String,
        @Query(value = "query[status_eq]") status: String?,
        @Query(value = "completed") completed: Boolean?
    ): Response<QuickQuestionsResponse>

    /**
     * For example, status null, completed true, perPage 20 and page 2 yield
     * ?completed=true&per_page=20&page=2, because the Int paging values are never null.
     */
    @GET("/api/v1/expert/quick_questions")
    @Headers("Content-Type: application/json")
    suspend fun getQuickQuestionsForExpert(
        @Header("Authorization") auth: String,
        @Query(value = "query[status_eq]") status: String?,
        @Query(value = "completed") completed: Boolean?,
        @Query(value = "per_page") perPage: Int,
        @Query(value = "page") page: Int
    ): Response<QuickQuestionsResponse>

    /**
     * Unlike the other bodies here, answer is non-null, so Kotlin enforces its presence at compile
     * time.
     */
    @PUT("/api/v1/expert/quick_questions/{quickQuestionId}")
    @Headers("Content-Type: application/json")
    suspend fun putQuickQuestionAnswer(
        @Header("Authorization") auth: String,
        @Path("quickQuestionId") quickQuestionId: String?,
        @Body answer: AnswerQuickQuestionRequest
    ): Response<AnswerQuickQuestionResponse>

    @PUT("/api/v1/individual/quick_questions/{quickQuestionId}/feedback")
    @Headers("Content-Type: application/json")
    suspend fun submitQuickQuestionFeedback(
        @Header("Authorization") auth: String,
        @Path("quickQuestionId") quickQuestionId: String?,
        @Body quickQuestionFeedbackRequest: QuickQuestionFeedbackRequest?
    ): Response<QuickQuestionFeedbackResponse>

}
