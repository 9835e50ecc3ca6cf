/*
 * Retrofit interface for the announcement endpoints. Each suspend method returns the raw Response,
 * so AnnouncementDataSource can inspect the status and body itself. The announcement and recipient
 * calls use relative paths that resolve beneath the base URL's path. The two attachment calls
 * start with a slash, so they resolve against the host root and drop any path in the base URL.
 */
package com.lanlenor.valuetainment.data.announcement.repository

import com.lanlenor.valuetainment.data.announcement.model.AnnouncementRequest
import com.lanlenor.valuetainment.data.announcement.model.AnnouncementResponse
import com.lanlenor.valuetainment.data.announcement.model.BlastVideoResponse
import com.lanlenor.valuetainment.data.announcement.model.GetAnnouncementsResponse
import com.lanlenor.valuetainment.data.announcement.model.GetRecipientsResponse
import com.lanlenor.valuetainment.data.announcement.model.SaveAttachmentBody
import com.lanlenor.valuetainment.data.announcement.model.SaveAttachmentResponse
import com.lanlenor.valuetainment.data.chat.model.UploadRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface AnnouncementService {

    @POST("api/v1/expert/announcements")
    @Headers("Content-Type: application/json")
    suspend fun postAnnouncement(
        @Body announcementRequest: AnnouncementRequest
    ): Response<AnnouncementResponse>

    /**
     * This GET sends no body, so the static Content-Type header describes a request that carries
     * none.
     */
    @GET("api/v1/expert/announcements")
    @Headers("Content-Type: application/json")
    suspend fun getAnnouncements(): Response<GetAnnouncementsResponse>

    @GET("api/v1/expert/recipients")
    @Headers("Content-Type: application/json")
    suspend fun getRecipients(): Response<GetRecipientsResponse>

    @POST("/api/v1/expert/attachments")
    suspend fun createBlastAttachment(@Body uploadRequest: UploadRequest): Response<BlastVideoResponse>

    @PUT("/api/v1/expert/attachments/{id}")
    suspend fun saveAttachmentToBackendCall(
        @Path("id") id: String,
        @Body request: SaveAttachmentBody
    ): Response<SaveAttachmentResponse>

}
