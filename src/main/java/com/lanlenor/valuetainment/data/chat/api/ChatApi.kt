/*
 * Declares the suspend Retrofit calls for private chats: listing and paging chats, posting
 * messages, marking chats read, managing attachments, searching experts, blocking users and
 * sending message feedback. Several calls come in expert and individual pairs that differ only in
 * the role segment of the path. Each returns a Retrofit Response, so HTTP errors arrive as values
 * the caller must check. No headers are declared here, so any authentication has to be supplied
 * outside these methods.
 */
package com.lanlenor.valuetainment.data.chat.api

import com.lanlenor.valuetainment.base.BaseResponse
import com.lanlenor.valuetainment.base.ExpertPagingBaseResponse
import com.lanlenor.valuetainment.base.PagingBaseResponse
import com.lanlenor.valuetainment.data.chat.dto.AskForPublicQuestionResponse
import com.lanlenor.valuetainment.data.chat.dto.AttachmentUrlResponse
import com.lanlenor.valuetainment.data.chat.model.BlockModel
import com.lanlenor.valuetainment.data.chat.model.BlockResponse
import com.lanlenor.valuetainment.data.chat.model.ChatAskForMakePublicRequest
import com.lanlenor.valuetainment.data.chat.model.ChatAttachmentUpdateRequest
import com.lanlenor.valuetainment.data.chat.model.ChatMainFeedbackRequest
import com.lanlenor.valuetainment.data.chat.model.ChatPrivateResponse
import com.lanlenor.valuetainment.data.chat.model.ChatResponse
import com.lanlenor.valuetainment.data.chat.model.CreateAttachmentResponse
import com.lanlenor.valuetainment.data.chat.model.ExpertMessageRequest
import com.lanlenor.valuetainment.data.chat.model.UploadRequest
import com.lanlenor.valuetainment.data.chat.model.UserChatSubmitEntity
import com.lanlenor.valuetainment.data.chat.model.UserMessageRequest
import com.lanlenor.valuetainment.data.dashboard.calendar.model.FeedbackResponse
import com.lanlenor.valuetainment.data.dashboard.experts.model.TagExpertResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ChatApi {

    /**
     * The chat id fills the path and the message id goes in the query string, so both are needed
     * to locate one attachment.
     */
    @GET("/api/v1/individual/private_chats/{chat_id}/attachment")
    suspend fun individualGetAttachment(
        @Path("chat_id") chatId: String,
        @Query("message_id") messageId: String
    ): Response<AttachmentUrlResponse>

    @GET("/api/v1/expert/private_chats/{chat_id}/attachment")
    suspend fun expertGetAttachment(
        @Path("chat_id") chatId: String,
        @Query("message_id") messageId: String
    ): Response<AttachmentUrlResponse>

    /**
     * Posts to the collection URL with no chat id in the path, unlike the expert variant, which
     * targets an existing chat.
     */
    @POST("/api/v1/individual/private_chats")
    suspend fun submitMessage(
        @Body request: UserMessageRequest
    ): Response<UserChatSubmitEntity>

    /**
     * Returns the raw ResponseBody, which leaves any parsing of the reply to the caller.
     */
    @POST("/api/v1/expert/private_chats/{chat_id}/message")
    suspend fun submitExpertMessage(
        @Path("chat_id") chatId: String,
        @Body request: ExpertMessageRequest
    ): Response<ResponseBody>

    @POST("/api/v1/expert/public_question_requests")
    suspend fun askForMakePublic(
        @Body request: ChatAskForMakePublicRequest
    ): Response<AskForPublicQuestionResponse>

    /**
     * Retrofit writes the Int arguments as decimal query values; for example, page 2 with perPage
     * 20 sends page=2&per_page=20.
     */
    @GET("/api/v3/expert/private_chats/{id}")
    suspend fun getExpertPrivateChat(
        @Path("id") id: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Response<ChatPrivateResponse>

    @GET("/api/v3/individual/private_chats/{id}")
    suspend fun getIndividualPrivateChat(
        @Path("id") id: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Response<ChatPrivateResponse>

    /**
     * Unlike the individual list, this call takes a status filter and wraps results in
     * ExpertPagingBaseResponse rather than PagingBaseResponse.
     */
    @GET("/api/v3/expert/private_chats")
    suspend fun getExpertPrivateChats(
        @Query("page") page: Int,
        @Query("per_page") size: Int,
        @Query("status") status: String,
    ): Response<ExpertPagingBaseResponse<ChatResponse>>

    @GET("/api/v3/individual/private_chats")
    suspend fun getIndividualPrivateChats(
        @Query("page") page: Int,
        @Query("per_page") size: Int,
    ): Response<PagingBaseResponse<ChatResponse>>

    @PUT("/api/v1/expert/private_chats/{chat_id}/read")
    suspend fun markAsReadExpert(
        @Path("chat_id") chatId: String
    ): Response<BaseResponse<Any>>

    @PUT("/api/v1/individual/private_chats/{chat_id}/read")
    suspend fun markAsReadUser(
        @Path("chat_id") chatId: String
    ): Response<BaseResponse<Any>>

    /**
     * Shares its path with createAttachment: PUT sends a ChatAttachmentUpdateRequest to this path,
     * while POST sends an UploadRequest and returns a CreateAttachmentResponse.
     */
    @PUT("/api/v3/expert/private_chats/{chat_id}/attachment")
    suspend fun updateAttachment(
        @Path("chat_id") chatId: String,
        @Body request: ChatAttachmentUpdateRequest
    ): Response<BaseResponse<Any>>

    @POST("/api/v3/expert/private_chats/{chat_id}/attachment")
    suspend fun createAttachment(
        @Path("chat_id") chatId: String,
        @Body request: UploadRequest
    ): Response<CreateAttachmentResponse>

    /**
     * The text is sent as the search query parameter, and Retrofit URL-encodes it, so spaces and
     * symbols are escaped.
     */
    @GET("/api/v3/experts")
    suspend fun getExpertByTag(
        @Query("search") query: String
    ): Response<TagExpertResponse>

    @POST("/api/v1/expert/block")
    suspend fun blockUser(
        @Body request: BlockModel
    ): Response<BlockResponse>

    /**
     * Feedback is addressed by message id rather than chat id, so it targets a single message.
     */
    @PUT("/api/v1/individual/messages/{messageId}/feedback")
    suspend fun submitChatFeedback(
        @Path("messageId") messageId: String,
        @Body quickQuestionFeedbackRequest: ChatMainFeedbackRequest,
    ): Response<FeedbackResponse>
}
