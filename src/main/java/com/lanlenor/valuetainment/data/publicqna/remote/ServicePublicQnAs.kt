/*
 * Retrofit endpoints for listing public Q&As and for bumping view counts. Every call takes the
 * Authorization header explicitly, and each returns the full Response so the caller can inspect
 * the status and error body.
 */
package com.lanlenor.valuetainment.data.publicqna.remote

import com.lanlenor.valuetainment.data.publicqna.model.IncreasePublicQnAViewCountResponse
import com.lanlenor.valuetainment.data.publicqna.model.PublicQnAsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

interface ServicePublicQnAs {

    @GET(PUBLIC_QNAS)
    @Headers("Content-Type: application/json")
    suspend fun getPublicQnAs(
        @Header("Authorization") auth: String,
        @Query("expert_id") expertId: String? = null,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Response<PublicQnAsResponse>

    @Headers("Content-Type: application/json")
    @PATCH(INCREASE_VIEW_COUNT)
    suspend fun increaseViewCount(
        @Header("Authorization") auth: String,
        @Path("id") messageId: String?
    ): Response<IncreasePublicQnAViewCountResponse>

    /**
     * Unlike the other two endpoints, this one declares no Content-Type header.
     */
    @PATCH(INCREASE_ANNOUNCEMENT_COUNT)
    suspend fun increaseAnnouncementCount(
        @Header("Authorization") auth: String,
        @Path("id") attachmentId: String?
    ): Response<IncreasePublicQnAViewCountResponse>

    companion object {
        // Has no leading slash, so Retrofit resolves it against the base URL's path; the two paths
        // below start with a slash and resolve from the host root.
        const val PUBLIC_QNAS = "api/v1/public_qna"
        const val INCREASE_VIEW_COUNT = "/api/v1/messages/{id}/update_views"
        const val INCREASE_ANNOUNCEMENT_COUNT =
            "/api/v1/individual/attachments/{id}/update_views"
    }
}
