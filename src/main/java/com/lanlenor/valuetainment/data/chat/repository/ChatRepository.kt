/*
 * Defines the chat data contract. Chat lists come as Flows of PagingData, and each other operation
 * is a one-shot suspend call. That includes loading a chat's messages, sending user or expert
 * messages, feedback, attachments, video upload and blocking. Results come wrapped in ResultData
 * or OperationResult.
 */
package com.lanlenor.valuetainment.data.chat.repository

import androidx.paging.PagingData
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.chat.dto.AskForPublicQuestionResponse
import com.lanlenor.valuetainment.data.chat.dto.AttachmentUrlResponse
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.chat.dto.ChatListItem
import com.lanlenor.valuetainment.data.chat.dto.ChatListItemEntity
import com.lanlenor.valuetainment.data.chat.model.BlockResponse
import com.lanlenor.valuetainment.data.chat.model.ExpertChatsListType
import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.dashboard.calendar.model.FeedbackResponse
import com.lanlenor.valuetainment.data.dashboard.experts.model.TagExpertResponse
import com.lanlenor.valuetainment.data.quickQuestions.model.MediaEntity
import kotlinx.coroutines.flow.Flow

interface ChatRepository {
    fun getUserChatsPaging(): Flow<PagingData<ChatListItemEntity>>
    /**
     * The type argument selects which expert list is paged, and items are ChatListItem rather than
     * the ChatListItemEntity used for users.
     */
    fun getExpertChatsPaging(type: ExpertChatsListType): Flow<PagingData<ChatListItem>>
    /**
     * The page and perPage arguments let callers load a chat's history in slices; the user side
     * has a matching call.
     */
    suspend fun getExpertChatDetails(id: String, page: Int, perPage: Int): ResultData<ChatEntity>
    suspend fun getUserChatDetails(id: String, page: Int, perPage: Int): ResultData<ChatEntity>
    /**
     * Only discountId is nullable, so a user message always carries a paymentId.
     */
    suspend fun submitUserMessage(
        message: String,
        expertId: String,
        answerType: String,
        paymentId: String,
        discountId: String?,
    ): ResultData<ChatEntity>

    suspend fun submitExpertMessage(
        message: String, chatId: String, makePublic: Boolean
    ): ResultData<ChatEntity>

    /**
     * The feedback text is nullable, so a rating can be sent on its own.
     */
    suspend fun chatFeedback(
        messageId: String, rating: Float, feedback: String?
    ): OperationResult<FeedbackResponse>

    suspend fun getExpertByTag(
        expertName: String,
    ): ResultData<TagExpertResponse>

    suspend fun askForMakePublic(messageId: String): ResultData<AskForPublicQuestionResponse>

    /**
     * The user and expert roles have separate attachment lookups, both keyed by chat and message
     * id.
     */
    suspend fun individualGetAttachment(chatId: String, messageId: String): OperationResult<AttachmentUrlResponse>
    suspend fun expertGetAttachment(chatId: String, messageId: String): OperationResult<AttachmentUrlResponse>
    suspend fun uploadVideo(chatId: String, media: MediaEntity, makePublic: Boolean): ResultData<MediaEntity>
    suspend fun blockUser(userId: String): ResultData<BlockResponse>
}
