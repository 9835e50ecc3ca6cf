/*
 * Exposes user and expert chat operations, all delegated to one ChatRepository. Paged lists pass
 * the repository's PagingData flows through unchanged. Six one-shot calls are wrapped in a cold
 * flow that runs the suspending repository call each time it is collected and emits its single
 * ResultData. Feedback, uploads and askForMakePublic instead suspend and return the repository's
 * result directly.
 */
package com.lanlenor.valuetainment.domain

import androidx.paging.PagingData
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.chat.dto.AskForPublicQuestionResponse
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.chat.dto.ChatListItem
import com.lanlenor.valuetainment.data.chat.dto.ChatListItemEntity
import com.lanlenor.valuetainment.data.chat.model.BlockResponse
import com.lanlenor.valuetainment.data.chat.model.ExpertChatsListType
import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.chat.repository.ChatRepository
import com.lanlenor.valuetainment.data.dashboard.calendar.model.FeedbackResponse
import com.lanlenor.valuetainment.data.dashboard.experts.model.TagExpertResponse
import com.lanlenor.valuetainment.data.quickQuestions.model.MediaEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ChatsUseCase(
    private val chatRepository: ChatRepository
) {
    /**
     * This is not wrapped in flow {} because the repository already supplies a PagingData flow,
     * which is returned as is.
     */
    fun getIndividualChatsListPaging(): Flow<PagingData<ChatListItemEntity>> =
        chatRepository.getUserChatsPaging()

    /**
     * Nothing runs until the flow is collected, and each further collector triggers another
     * repository lookup.
     */
    fun getExpertByTag(expertName: String): Flow<ResultData<TagExpertResponse>> = flow {
        emit(
            chatRepository.getExpertByTag(expertName)
        )
    }

    fun blockUser(userId: String): Flow<ResultData<BlockResponse>> = flow {
        emit(
                chatRepository.blockUser(
                userId
            )
        )
    }

    /**
     * page and perPage are not validated, so zero or negative values reach the repository as
     * given.
     */
    fun getIndividualChatDetails(
        id: String,
        page: Int,
        perPage: Int
    ): Flow<ResultData<ChatEntity>> = flow {
        emit(
            chatRepository.getUserChatDetails(
                id,
                page,
                perPage
            )
        )
    }

    fun getExpertChatDetails(
        id: String,
        page: Int,
        perPage: Int
    ): Flow<ResultData<ChatEntity>> = flow {
        emit(
            chatRepository.getExpertChatDetails(
                id,
                page,
                perPage
            )
        )
    }

    fun getExpertChatsListPaging(type: ExpertChatsListType): Flow<PagingData<ChatListItem>> =
        chatRepository.getExpertChatsPaging(type)

    /**
     * discountId may be null while paymentId may not, and named arguments keep the four String
     * values in their slots.
     */
    fun submitMessage(
        message: String,
        expertId: String,
        answerType: String,
        paymentId: String,
        discountId: String?
    ): Flow<ResultData<ChatEntity>> = flow {
        emit(
            chatRepository.submitUserMessage(
                message = message,
                expertId = expertId,
                answerType = answerType,
                paymentId = paymentId,
                discountId = discountId
            )
        )
    }

    /**
     * Unlike the flow-wrapped calls, this suspends and returns an OperationResult rather than
     * ResultData, so callers handle a different result type.
     */
    suspend fun chatFeedback(
        messageId: String,
        rating: Float,
        feedback: String?
    ): OperationResult<FeedbackResponse> = chatRepository.chatFeedback(
        messageId,
        rating,
        feedback
    )

    /**
     * makePublic goes to the repository together with the message text and chat id, and the flow
     * emits the resulting ChatEntity result once.
     */
    fun submitExpertMessage(
        message: String,
        chatId: String,
        makePublic: Boolean
    ): Flow<ResultData<ChatEntity>> = flow {
        emit(
            chatRepository.submitExpertMessage(
                message = message,
                chatId = chatId,
                makePublic = makePublic
            )
        )
    }

    /**
     * Suspends until the repository finishes the upload, then returns the MediaEntity wrapped in
     * ResultData.
     */
    suspend fun uploadVideo(
        chatId: String,
        media: MediaEntity,
        makePublic: Boolean
    ): ResultData<MediaEntity> = chatRepository.uploadVideo(
        chatId = chatId,
        media = media,
        makePublic = makePublic
    )

    suspend fun uploadAudio(
        chatId: String,
        media: MediaEntity,
        makePublic: Boolean
    ): ResultData<MediaEntity> = chatRepository.uploadVideo(
        chatId = chatId,
        media = media,
        makePublic = makePublic
    )

    /**
     * Forwards the message id by name and returns the repository's ResultData without
     * transformation.
     */
    suspend fun askForMakePublic(
        messageId: String
    ): ResultData<AskForPublicQuestionResponse> = chatRepository.askForMakePublic(
        messageId = messageId
    )
}
