/*
 * Exposes circle, subscription, waitlist, chat, attachment and pinning operations by passing each
 * call to a CirclesDataSource with the same arguments in the same order and returning its result
 * unchanged. Only getMyCircles and getMyWaitList do more: when the result is Success, they store
 * its payload in a field, and getCachedMyCircles and getCachedMyWaitlist return that field without
 * a network call. Both cached values are null until the first successful fetch. A failed fetch
 * leaves the earlier value in place.
 */
package com.lanlenor.valuetainment.data.circles.repository

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.datasource.CirclesDataSource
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

/** Repository that delegates to the remote data source and keeps the last fetched circles and waitlist in memory. */
class CirclesRepositoryImpl(
    private val remote: CirclesDataSource,
) : CirclesRepository {

    // Last successful results of getMyCircles and getMyWaitList.
    private var cachedMyCircles: GetMyCirclesResponse? = null
    private var cachedMyWaitlist: AvailableCirclesResponse? = null
    /**
     * Expression-bodied overrides like this one take their return type from the data source
     * method, so that type must stay compatible with the CirclesRepository declaration.
     */
    override suspend fun getRubyCircles(ids: List<String>) = remote.getRubyCircles(ids)

    /**
     * Only the most recent successful page is kept, not a merged list. For example, fetching page
     * 1 and then page 2 leaves only the page 2 response in cachedMyCircles.
     */
    override suspend fun getMyCircles(page: Int, perPage: Int): OperationResult<GetMyCirclesResponse> {
        val result = remote.getMyCircles(page, perPage)
        // Error results skip the assignment, so after a failure getCachedMyCircles still returns
        // the data from the last call that succeeded.
        if (result is OperationResult.Success) cachedMyCircles = result.data
        // The result object is returned as-is, so callers see failures exactly as the data source
        // produced them.
        return result
    }

    override suspend fun getBatchSubscription(userType: String): OperationResult<BatchSubscriptionResponse> = remote.getBatchSubscription(userType)
    override suspend fun deleteCircle(userType: String, circleId: String) = remote.deleteCircle(userType, circleId)
    /**
     * This returns the same response type as getMyCircles but never writes cachedMyCircles, so
     * expert circles do not appear through getCachedMyCircles.
     */
    override suspend fun getExpertCircles(chatServiceId: String): OperationResult<GetMyCirclesResponse> = remote.getExpertCircles(chatServiceId)
    override suspend fun getAvailableCircles(page: Int, perPage: Int) = remote.getAvailableCircles(page, perPage)
    override suspend fun getAvailableCirclesForLogOut(page: Int, perPage: Int) = remote.getAvailableCirclesForLogOut(page, perPage)

    /**
     * There are no paging arguments here, so the cached waitlist is simply whatever this single
     * call last returned successfully.
     */
    override suspend fun getMyWaitList(): OperationResult<AvailableCirclesResponse> {
        val result = remote.getMyWaitList()
        // As with the circles cache, only Success replaces the stored waitlist, and a failure
        // keeps the previous one.
        if (result is OperationResult.Success) cachedMyWaitlist = result.data
        return result
    }

    /**
     * This reads the field without fetching. It is null if getMyCircles has never succeeded on
     * this instance.
     */
    override fun getCachedMyCircles(): GetMyCirclesResponse? = cachedMyCircles
    override fun getCachedMyWaitlist(): AvailableCirclesResponse? = cachedMyWaitlist

    /**
     * The ids string is forwarded unchanged. Unlike getRubyCircles, which takes a list, this
     * method does no splitting or formatting of its own.
     */
    override suspend fun getCirclesById(ids: String) = remote.getCirclesById(ids)
    override suspend fun subscribeToCircle(body: SubscriptionRequestBody, id: String, userType: String) = remote.subscribeToCircle(body, id, userType)
    override suspend fun cancelWaitList(circleId: String) = remote.cancelWaitList(circleId)
    override suspend fun joinWaitList(circleId: String) = remote.joinWaitList(circleId)
    override suspend fun cancelSubscription(userType: String, circleId: String) = remote.cancelSubscription(userType, circleId)
    override suspend fun getAuthenticationJWT(userType: String, circlesAuthRequest: CirclesAuthRequest) = remote.getAuthenticationJWT(userType, circlesAuthRequest)
    override suspend fun getUserInformation(externalIds: UserIdsRequest) = remote.getUserInformation(externalIds)
    /**
     * Null values for lastMessageId, perPage and roles are passed through as null.
     * getReplyChatHistory, on the next line, requires a non-null lastMessageId.
     */
    override suspend fun getChatHistory(circleId: String, lastMessageId: String?, perPage: Int?, roles: String?) = remote.getChatHistory(circleId, lastMessageId, perPage, roles)
    override suspend fun getReplyChatHistory(circleId: String, lastMessageId: String, perPage: Int?, roles: String?, messageIds: String?) = remote.getReplyChatHistory(circleId, lastMessageId, perPage, roles, messageIds)
    /**
     * The parameter order here is perPage then page, the reverse of getMyCircles, so positional
     * callers must not swap them.
     */
    override suspend fun getCircleMembers(circleId: String, perPage: Int, page: Int) = remote.getCircleMembers(circleId, perPage, page)
    override suspend fun getCircleMembersNotPaginated(circleId: String) = remote.getCircleMembersNotPaginated(circleId)
    /**
     * A null circleId is forwarded unchanged to the data source.
     */
    override suspend fun createAttachment(circleId: String?, name: String, size: Long, mimeType: String) = remote.createAttachment(circleId, name, size, mimeType)
    override suspend fun updateAttachment(attachmentId: String) = remote.updateAttachment(attachmentId)
    override suspend fun getAttachment(attachmentId: String) = remote.getAttachment(attachmentId)
    override suspend fun getSubscriptionInformation(userType: String, id: String) = remote.getSubscriptionInformation(userType, id)
    override suspend fun renewSubscription(userType: String, id: String, body: SubscriptionRequestBody) = remote.renewSubscription(userType, id, body)
    override suspend fun reactToMessage(circleId: String, messageId: String, reaction: CirclesReactToMessageRequest) = remote.reactToMessage(circleId, messageId, reaction)
    /**
     * The active flag is forwarded without interpretation; any filtering it implies happens in the
     * data source.
     */
    override suspend fun getAllPinnedMessages(circleId: String, active: Boolean) = remote.getAllPinnedMessages(circleId, active)
    override suspend fun pinMessage(circleId: String, messageId: String, request: PinMessageRequest) = remote.pinMessage(circleId, messageId, request)
    override suspend fun unpinMessage(circleId: String, messageId: String) = remote.unpinMessage(circleId, messageId)
    /**
     * unpinMessage and dismissPinnedMessage take the same arguments but call separate data source
     * methods, so each keeps its own behaviour.
     */
    override suspend fun dismissPinnedMessage(circleId: String, messageId: String) = remote.dismissPinnedMessage(circleId, messageId)
}
