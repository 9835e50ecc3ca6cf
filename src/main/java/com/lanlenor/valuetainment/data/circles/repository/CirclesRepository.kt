/*
 * Declares the data operations for circles: listings and waitlists, members, attachments,
 * subscriptions, authentication, chat history, reactions and pinned messages. Every network
 * operation is a suspend function whose outcome comes wrapped in OperationResult, so callers run
 * it in a coroutine and branch on that result. The two getCached methods are the only
 * non-suspending members and return nullable values, so callers must handle null. Several
 * subscription and authentication calls take a userType string that is passed through as given.
 */
package com.lanlenor.valuetainment.data.circles.repository

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.model.BatchSubscriptionResponse
import com.lanlenor.valuetainment.data.circles.model.CircleMembersResponse
import com.lanlenor.valuetainment.data.circles.model.CirclesAuthRequest
import com.lanlenor.valuetainment.data.circles.model.CirclesAuthResponse
import com.lanlenor.valuetainment.data.circles.model.CirclesChatHistoryResponse
import com.lanlenor.valuetainment.data.circles.model.CirclesGetUserInfoResponse
import com.lanlenor.valuetainment.data.circles.model.CirclesGroupDetailsResponse
import com.lanlenor.valuetainment.data.circles.model.CirclesReactToMessageRequest
import com.lanlenor.valuetainment.data.circles.model.CirclesReactToMessageResponse
import com.lanlenor.valuetainment.data.circles.model.CreateAttachmentResponse
import com.lanlenor.valuetainment.data.circles.model.GetMyCirclesResponse
import com.lanlenor.valuetainment.data.circles.model.SubscriptionInfoResponse
import com.lanlenor.valuetainment.data.circles.model.SubscriptionRenewalResponse
import com.lanlenor.valuetainment.data.circles.model.pinning.CirclesDismissPinnedMessageResponse
import com.lanlenor.valuetainment.data.circles.model.pinning.CirclesGetAllPinnedMessagesResponse
import com.lanlenor.valuetainment.data.circles.model.pinning.CirclesPinMessageResponse
import com.lanlenor.valuetainment.data.circles.model.pinning.CirclesUnpinMessageResponse
import com.lanlenor.valuetainment.data.circles.model.pinning.PinMessageRequest
import com.lanlenor.valuetainment.data.circles.remote.AvailableCirclesResponse
import com.lanlenor.valuetainment.data.circles.remote.RubyCirclesResponse
import com.lanlenor.valuetainment.data.circles.remote.SubscriptionRequestBody
import com.lanlenor.valuetainment.data.circles.remote.SubscriptionResponse
import com.lanlenor.valuetainment.data.circles.remote.UserIdsRequest

import okhttp3.ResponseBody

interface CirclesRepository {

    /**
     * page picks which slice to fetch and perPage sets its size; getCachedMyCircles gives a
     * synchronous, nullable read of the same response type.
     */
    suspend fun getMyCircles(
        page: Int,
        perPage: Int,
    ): OperationResult<GetMyCirclesResponse>

    /**
     * Returns the same response type as getMyCircles but is selected by a chat service id instead
     * of by paging.
     */
    suspend fun getExpertCircles(chatServiceId: String): OperationResult<GetMyCirclesResponse>

    fun getCachedMyCircles(): GetMyCirclesResponse?

    suspend fun getAvailableCircles(
        page: Int,
        perPage: Int,
    ): OperationResult<AvailableCirclesResponse>

    /**
     * Synchronous, nullable counterpart to getMyWaitList, sharing its response type.
     */
    fun getCachedMyWaitlist(): AvailableCirclesResponse?

    suspend fun getMyWaitList(): OperationResult<AvailableCirclesResponse>

    suspend fun getCircleMembers(circleId: String, perPage: Int, page: Int): OperationResult<CircleMembersResponse>

    /**
     * Same response type as getCircleMembers but takes no page or perPage arguments.
     */
    suspend fun getCircleMembersNotPaginated(circleId: String): OperationResult<CircleMembersResponse>

    suspend fun getAvailableCirclesForLogOut(
        page: Int,
        perPage: Int,
    ): OperationResult<AvailableCirclesResponse>

    /**
     * Yields the raw ResponseBody, while joinWaitList yields Unit, so only cancelling exposes the
     * reply body.
     */
    suspend fun cancelWaitList(circleId: String): OperationResult<ResponseBody>

    suspend fun joinWaitList(circleId: String): OperationResult<Unit>

    /**
     * circleId comes first and defaults to null, so a call that omits it must name the remaining
     * arguments. size is a Long, so values beyond Int range fit.
     */
    suspend fun createAttachment(
        circleId: String? = null,
        name: String,
        size: Long,
        mimeType: String,
    ): OperationResult<CreateAttachmentResponse>

    /**
     * Takes only the attachment id and returns the same CreateAttachmentResponse as
     * createAttachment and getAttachment.
     */
    suspend fun updateAttachment(
        attachmentId: String,
    ): OperationResult<CreateAttachmentResponse>

    suspend fun getAttachment(
        attachmentId: String,
    ): OperationResult<CreateAttachmentResponse>

    /**
     * The ids arrive wrapped in UserIdsRequest, whose own list may be null.
     */
    suspend fun getUserInformation(externalIds: UserIdsRequest): OperationResult<CirclesGetUserInfoResponse>

    suspend fun getBatchSubscription(userType: String): OperationResult<BatchSubscriptionResponse>

    /**
     * The success value itself is nullable, so a successful result may still carry no data.
     */
    suspend fun getSubscriptionInformation(userType: String, id: String): OperationResult<SubscriptionInfoResponse?>

    suspend fun getRubyCircles(ids: List<String>): OperationResult<RubyCirclesResponse>

    /**
     * The argument order differs from subscribeToCircle (body, id, userType), so positional calls
     * must follow each signature.
     */
    suspend fun renewSubscription(userType: String, id: String, body: SubscriptionRequestBody): OperationResult<SubscriptionRenewalResponse>

    /**
     * cancelSubscription and deleteCircle both return the raw ResponseBody, which the caller reads
     * or discards.
     */
    suspend fun cancelSubscription(userType: String, circleId: String): OperationResult<ResponseBody>

    suspend fun deleteCircle(userType: String, circleId: String): OperationResult<ResponseBody>

    /**
     * Unlike getRubyCircles, which takes a List, ids here is one String, so a caller with several
     * ids must combine them into it first.
     */
    suspend fun getCirclesById(ids: String): OperationResult<CirclesGroupDetailsResponse>

    suspend fun getAuthenticationJWT(userType: String, circlesAuthRequest: CirclesAuthRequest): OperationResult<CirclesAuthResponse>

    suspend fun reactToMessage(
        circleId: String,
        messageId: String,
        reaction: CirclesReactToMessageRequest,
    ): OperationResult<CirclesReactToMessageResponse>

    /**
     * lastMessageId and roles may be null here; getReplyChatHistory requires lastMessageId.
     */
    suspend fun getChatHistory(
        circleId: String,
        lastMessageId: String?,
        perPage: Int?,
        roles: String?,
    ): OperationResult<CirclesChatHistoryResponse>

    /**
     * messageIds is a single optional String, not a list, like the ids of getCirclesById.
     */
    suspend fun getReplyChatHistory(
        circleId: String,
        lastMessageId: String,
        perPage: Int?,
        roles: String?,
        messageIds: String?,
    ): OperationResult<CirclesChatHistoryResponse>

    /**
     * As with getSubscriptionInformation, success may carry a null SubscriptionResponse, so
     * callers must check it before reading success or auth.
     */
    suspend fun subscribeToCircle(
        body: SubscriptionRequestBody,
        id: String,
        userType: String,
    ): OperationResult<SubscriptionResponse?>

    /**
     * The pinned-message response may be null even on success.
     */
    suspend fun pinMessage(
        circleId: String,
        messageId: String,
        request: PinMessageRequest,
    ): OperationResult<CirclesPinMessageResponse?>

    /**
     * dismissPinnedMessage and unpinMessage take the same ids but return distinct, non-null
     * response types.
     */
    suspend fun dismissPinnedMessage(
        circleId: String,
        messageId: String,
    ): OperationResult<CirclesDismissPinnedMessageResponse>

    /**
     * active has no default, so each call must state it, and the success value may be null.
     */
    suspend fun getAllPinnedMessages(
        circleId: String,
        active: Boolean,
    ): OperationResult<CirclesGetAllPinnedMessagesResponse?>

    suspend fun unpinMessage(
        circleId: String,
        messageId: String,
    ): OperationResult<CirclesUnpinMessageResponse>

}
