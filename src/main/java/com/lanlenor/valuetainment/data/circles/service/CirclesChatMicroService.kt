/*
 * Declares suspend Retrofit calls to the circles chat service, all under api/v1.1: attachments,
 * circle listings, message history, reactions, pinning, waitlists and members. Retrofit builds the
 * implementation from the annotations, and each path has no leading slash, so it resolves against
 * the path of the configured base URL. Each call returns a Response wrapper, so callers check the
 * status and read or parse the body themselves. The calls share no state and need no order among
 * themselves.
 */
package com.lanlenor.valuetainment.data.circles.service

import com.lanlenor.valuetainment.data.circles.model.CircleAttachmentUpdateRequest
import com.lanlenor.valuetainment.data.circles.model.CircleMembersResponse
import com.lanlenor.valuetainment.data.circles.model.CirclesChatHistoryResponse
import com.lanlenor.valuetainment.data.circles.model.CirclesGroupDetailsResponse
import com.lanlenor.valuetainment.data.circles.model.CirclesReactToMessageRequest
import com.lanlenor.valuetainment.data.circles.model.CirclesReactToMessageResponse
import com.lanlenor.valuetainment.data.circles.model.CreateAttachmentResponse
import com.lanlenor.valuetainment.data.circles.model.GetMyCirclesResponse
import com.lanlenor.valuetainment.data.circles.model.UploadRequest
import com.lanlenor.valuetainment.data.circles.model.pinning.CirclesDismissPinnedMessageResponse
import com.lanlenor.valuetainment.data.circles.model.pinning.CirclesGetAllPinnedMessagesResponse
import com.lanlenor.valuetainment.data.circles.model.pinning.CirclesPinMessageResponse
import com.lanlenor.valuetainment.data.circles.model.pinning.CirclesUnpinMessageResponse
import com.lanlenor.valuetainment.data.circles.model.pinning.PinMessageRequest
import com.lanlenor.valuetainment.data.circles.remote.AvailableCirclesResponse

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CirclesChatMicroService {

    /**
     * The UploadRequest is serialized as the body by whichever converter the Retrofit instance
     * registers; create, update and get all parse into the same CreateAttachmentResponse.
     */
    @POST("api/v1.1/attachments")
    suspend fun createAttachment(
        @Body request: UploadRequest,
    ): Response<CreateAttachmentResponse>

    /**
     * The attachment id fills the {id} segment and is URL-encoded by Retrofit, and only the fields
     * carried by the update request are sent with PATCH.
     */
    @PATCH("api/v1.1/attachments/{id}")
    suspend fun updateAttachment(
        @Path("id") attachmentId: String,
        @Body request: CircleAttachmentUpdateRequest
    ): Response<CreateAttachmentResponse>


    @GET("api/v1.1/attachments/{id}")
    suspend fun getAttachment(
        @Path("id") attachmentId: String
    ): Response<CreateAttachmentResponse>

    /**
     * Kotlin fills the default at the call site, so a caller that omits size still sends
     * numberOfMessages=1 together with the page and limit.
     */
    @GET("api/v1.1/circles/me")
    suspend fun getMyCircles(
        @Query("page") page: Int,
        @Query("limit") perPage: Int,
        @Query("numberOfMessages") size: Int = 1
    ): Response<GetMyCirclesResponse>

    /**
     * This hits the same endpoint as getMyCircles, filtered by status with no paging, and parses
     * into AvailableCirclesResponse instead.
     */
    @GET("api/v1.1/circles/me")
    suspend fun getMyWaitList(
        @Query("status") waitlisted: String = "WAITLISTED"
    ): Response<AvailableCirclesResponse>

    /**
     * Pages the plain circles listing, which is a different endpoint from available-circles below.
     */
    @GET("api/v1.1/circles")
    suspend fun getAvailableCirclesForLogOut(
        @Query("page") page: Int,
        @Query("limit") perPage: Int
    ): Response<AvailableCirclesResponse>

    @GET("api/v1.1/circles/available-circles")
    suspend fun getAvailableCircles(
        @Query("page") page: Int,
        @Query("limit") perPage: Int,
    ): Response<AvailableCirclesResponse>

    /**
     * Retrofit drops any query parameter whose value is null, so passing null for lastMessageId,
     * perPage or roles leaves that filter off the request entirely.
     */
    @GET("api/v1.1/circles/{circleId}/messages/")
    suspend fun getChatHistory(
        @Path("circleId") circleId: String,
        @Query("lastMessageId") lastMessageId: String?,
        @Query("limit") perPage: Int?,
        @Query("roles") roles: String?
    ):Response<CirclesChatHistoryResponse>

    /**
     * The caller-built ids string fills a single path placeholder as it is given.
     */
    @GET("api/v1.1/circles/{ids}")
    suspend fun getCirclesById(@Path("ids") ids: String): Response<CirclesGroupDetailsResponse>

    @POST("api/v1.1/circles/{circleId}/messages/{messageId}/react")
    suspend fun reactToMessage(
        @Path("circleId") circleId: String,
        @Path("messageId") messageId: String,
        @Body reaction: CirclesReactToMessageRequest
    ): Response<CirclesReactToMessageResponse>

    /** PINNING **/
    @POST("api/v1.1/circles/{circleId}/messages/{messageId}/pin")
    suspend fun pinAMessage(
        @Path("circleId") circleId: String,
        @Path("messageId") messageId: String,
        @Body request: PinMessageRequest
    ): Response<CirclesPinMessageResponse>

    /**
     * The unpin call sends no body, only the two path ids; it is a separate endpoint from
     * dismiss-pin below.
     */
    @DELETE("api/v1.1/circles/{circleId}/messages/{messageId}/unpin")
    suspend fun unpinAMessage(
        @Path("circleId") circleId: String,
        @Path("messageId") messageId: String
    ): Response<CirclesUnpinMessageResponse>

    /**
     * Sends active=true unless the caller overrides it.
     */
    @GET("api/v1.1/circles/{circleId}/messages/pinned")
    suspend fun getAllPinnedMessages(
        @Path("circleId") circleId: String,
        @Query("active") active: Boolean = true
    ): Response<CirclesGetAllPinnedMessagesResponse>

    @DELETE("api/v1.1/circles/{circleId}/messages/{messageId}/dismiss-pin")
    suspend fun dismissPinnedMessage(
        @Path("circleId") circleId: String,
        @Path("messageId") messageId: String
    ): Response<CirclesDismissPinnedMessageResponse>
    /** PINNING **/

    @POST("api/v1.1/circles/{circleId}/waitlist/join")
    suspend fun joinWaitList(
        @Path("circleId") circleId: String,
    ): Response<Unit>

    /**
     * The body comes back as a raw ResponseBody and is not parsed, so under OkHttp rules the
     * caller should close it after reading.
     */
    @DELETE("api/v1.1/circles/{circleId}/waitlist/leave")
    suspend fun cancelWaitList(
        @Path("circleId") circleId: String,
    ): Response<ResponseBody>

    /**
     * Uses the same endpoint as getChatHistory, but lastMessageId is always sent and messageIds
     * adds a filter, which is left off when it is null.
     */
    @GET("api/v1.1/circles/{circleId}/messages/")
    suspend fun getReplyChatHistory(
        @Path("circleId") circleId: String,
        @Query("lastMessageId") lastMessageId: String,
        @Query("limit") perPage: Int?,
        @Query("roles") roles: String?,
        @Query("messageIds") messageIds: String?,
    ): Response<CirclesChatHistoryResponse>

    /**
     * Uses the same members endpoint as getCircleMembers without limit or page, so the server's
     * default paging applies.
     */
    @GET("api/v1.1/circles/{circleId}/members")
    suspend fun getCircleMembersNotPaginated(@Path("circleId") circleId: String): Response<CircleMembersResponse>

    @GET("api/v1.1/circles/{circleId}/members")
    suspend fun getCircleMembers(
        @Path("circleId") circleId: String,
        @Query("limit") perPage: Int,
        @Query("page") page: Int
    ): Response<CircleMembersResponse>

    /**
     * The chatServiceId value is sent as the externalIds query parameter, and the result reuses
     * GetMyCirclesResponse.
     */
    @GET("api/v1.1/circles/by-external-ids")
    suspend fun getExpertCircles(@Query("externalIds") chatServiceId: String): Response<GetMyCirclesResponse>

}
