/*
 * Loads one page of a circle's chat history and turns it into UI message states, adding sender
 * profiles, role badges, reaction counts and quoted reply details to each message. The view model
 * keeps a user cache keyed by chat service id. getMessages first fills that cache with only the
 * ids it lacks, then maps the messages, so later pages reuse earlier lookups. Role flags and
 * colours come from powerUsers, so it must be assigned before getMessages runs or every sender
 * shows as a plain member. The host flag narrows the history request, and the next-page flag
 * changes only on calls marked as paging forward.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.data.circles.model.GroupPowerUsers
import com.lanlenor.valuetainment.data.circles.model.User
import com.lanlenor.valuetainment.data.circles.remote.UserIdsRequest
import com.lanlenor.valuetainment.domain.circles.ChatHistoryUseCase
import com.lanlenor.valuetainment.domain.circles.CirclesGetUserInfoUseCase
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Holds paging state and the user cache for one circle, whose id is sent with every history
 * request.
 */
class CirclesViewModel(
    private val chatHistoryUseCase: ChatHistoryUseCase,
    val circlesGetUserInfoUseCase: CirclesGetUserInfoUseCase,
    val circleId: String
) : ViewModel() {

    /**
     * Starts true and is only overwritten from a response's hasNextPage on a forward-paging call;
     * a missing hasNextPage leaves the previous value.
     */
    private var hasNextMessages = true

    /**
     * Snapshot-backed so UI reading it recomposes when users are added; keys are chatServiceId
     * values, or an empty string when a user has none.
     */
    val userMap: SnapshotStateMap<String, User> = mutableStateMapOf()

    /**
     * While null, no sender is treated as admin, host or owner and no role colour is applied.
     */
    var powerUsers: GroupPowerUsers? = null

    /**
     * When true, history is requested with the roles filter "OWNER,HOST"; when false, no role
     * filter is sent.
     */
    private val _isHostMessages = MutableStateFlow<Boolean>(false)

    private companion object

    /**
     * Returns the mapped page, or an empty list when the request fails or anything throws, so
     * callers cannot tell an error from an empty page.
     */
    private suspend fun getMessages(
        lastMessageId: String?,
        isNextMessages: Boolean = false
    ): List<MessageItemState> {
        // Stays empty unless the Success branch assigns it, which is what makes the error and
        // exception paths return an empty list.
        var messages: List<MessageItemState> = emptyList()
        try {
            withContext(Dispatchers.IO) {

                // The filter is read once per call, so a flag change takes effect on the next call
                // only.
                val roles = if (_isHostMessages.value) "OWNER,HOST" else null

                // Requests 20 messages before lastMessageId; a null lastMessageId is passed
                // through unchanged.
                when (val result = chatHistoryUseCase.execute(
                    circleId,
                    lastMessageId,
                    20,
                    roles
                )) {
                    is OperationResult.Success -> {

                        val chatHistoryResponse = result.data

                        // Only forward-paging calls touch hasNextMessages, so an initial or
                        // refresh load cannot mark the list as exhausted.
                        if (isNextMessages) {
                            val metadata = chatHistoryResponse?.metadata
                            metadata?.hasNextPage?.let {
                                hasNextMessages = it
                            }
                        }

                        val messagesResponse = chatHistoryResponse?.data

                        // Each sender contributes its whole id list; senders without ids are
                        // dropped by mapNotNull.
                        val externalIds = messagesResponse?.mapNotNull {
                            it.sender?.externalIds
                        } ?: emptyList()

                        // Example: sender id lists [a,b], [b] and [c] with a already cached
                        // flatten to [a,b,b,c], and the filter below leaves [b,c].
                        val externalIdsList = externalIds.flatten()

                        // ✅ Filter out IDs that are already in userMap
                        val cleanedExternalIdsList = externalIdsList
                            .distinct()
                            .filter { it !in userMap.keys }   // ✅ keep only missing ones

// ✅ If we have new IDs, call API
                        if (cleanedExternalIdsList.isNotEmpty()) {

                            // A failed user lookup is ignored, so affected messages still map but
                            // with empty names, photo and ids.
                            when (val userInformationResponse =
                                circlesGetUserInfoUseCase.getUserInformation(
                                    UserIdsRequest(externalIds = cleanedExternalIdsList)
                                )) {

                                is OperationResult.Success -> {

                                    val userInfoResponse = userInformationResponse.data

                                    // Users are persisted through the use case before the
                                    // in-memory map is updated, and a user's entry replaces any
                                    // existing one with the same key.
                                    userInfoResponse?.data?.users?.let { usersList ->

                                        circlesGetUserInfoUseCase.updateUserData(usersList)


                                        // Update in-memory map
                                        usersList.forEach { user ->
                                            userMap[user.chatServiceId ?: ""] = user
                                        }
                                    }
                                }
                                is OperationResult.Error -> {

                                }
                            }
                        }

                        // Only messages that are replies contribute a parent id; replyUserInfo
                        // resolves those parents and their senders.
                        val parentIds = messagesResponse?.mapNotNull { it.parentMessageId }
                            ?: emptyList()

                        val (responseMessages, responseUsers) = replyUserInfo(
                            parentIdList = parentIds,
                            lastMessageId = lastMessageId
                        )

                        val messageReplyList: MutableList<MessageItemState> = mutableListOf()

                        // A null message list from replyUserInfo leaves messageReplyList empty, so
                        // no message gets quoted reply details.
                        responseMessages?.let { responseMessages ->
                            val responseUsersList = responseUsers?.data?.data?.users

                            responseMessages.forEach { message ->

                                val firstAttachment = message.attributes?.attachments?.firstOrNull()

                                val senderExternalId = message.sender?.externalIds?.firstOrNull()
                                // Matches the parent's sender on the first external id only,
                                // against the users returned with the replies rather than userMap.
                                val user = responseUsersList?.firstOrNull {
                                    it.chatServiceId == senderExternalId
                                }

                                // With no matching user both names are empty, so senderName
                                // becomes a single space.
                                val firstName = user?.firstName.orEmpty()
                                val lastName = user?.lastName.orEmpty()

                                messageReplyList.add(
                                    MessageItemState(
                                        id = message.id ?: "",
                                        userId = message.id ?: "",
                                        isAdmin = false,
                                        senderName = "$firstName $lastName",
                                        sentDate = Utils.transformUTCDateTime(
                                            message.sentAt ?: "",
                                            "MMM d, h:mm a z"
                                        ),
                                        replyContent = getMessageContent(firstAttachment, message),
                                        parentMessageId = message.parentMessageId ?: "",
                                        photo = "",
                                        sentAt = message.sentAt ?: "",
                                        reactions = emptyMap(),
                                    )
                                )
                            }
                        }

                        // Output order follows the response order one to one; a null data list
                        // yields an empty page.
                        val resultMessages = messagesResponse?.map { message ->

                            val firstAttachment = message.attributes?.attachments?.firstOrNull()

                            val countsList = message.attributes?.reactions?.counts

                            // associate keeps the last count when a code repeats. Example: counts
                            // like=3, love=0 give the map {like=3}.
                            val reaction: Map<String, Int> = countsList
                                ?.associate { it.code to it.count }
                                ?.filterValues { it > 0 }  // <-- Remove count == 0
                                ?: emptyMap()

                            val contentState = getMessageContent(
                                firstAttachment,
                                message
                            )

                            // Role membership is checked against the sender's id, not its external
                            // ids; a sender with no id is checked as an empty string.
                            val isAdmin =
                                (powerUsers?.ADMIN?.userId ?: emptyList()).contains(
                                    message.sender?.id ?: ""
                                )

                            val isHost = (powerUsers?.HOST?.userId ?: emptyList()).contains(
                                message.sender?.id ?: ""
                            )

                            val isOwner = (powerUsers?.OWNER?.userId ?: emptyList()).contains(
                                message.sender?.id ?: ""
                            )


                            val adminColor = powerUsers?.ADMIN?.displayColor ?: ""
                            val hostColor = powerUsers?.HOST?.displayColor ?: ""
                            val ownerColor = powerUsers?.OWNER?.displayColor ?: ""
                            // Profiles come from the cache filled above, keyed by the sender's
                            // first external id.
                            val user = userMap[message.sender?.externalIds?.firstOrNull()]

                            // Admins are titled with the circle title plus " Admin" only when the
                            // circle state holds a Success; otherwise the name is built from the
                            // cached profile.
                            val userTitle = if (isAdmin && circle.value is GetCircleInfo.Success) {

                                val circleData =
                                    (circle.value as GetCircleInfo.Success).data.firstOrNull()

                                "${circleData?.circleTitle} Admin"
                            } else {

                                "${user?.firstName.orEmpty()} ${user?.lastName.orEmpty()}"
                            }

                            // Looks up the quoted parent by id among this page's resolved replies;
                            // with no match the reply fields fall back to null or empty strings.
                            val replyState = messageReplyList.find { it.id == message.parentMessageId }

                                MessageItemState(
                                    id = message.id ?: "",
                                    expertPageId = user?.expertId ?: "",
                                    userId = user?.id ?: "",
                                    senderId = user?.individualId ?: "",
                                    isAdmin = isAdmin,
                                    isHost = isHost,
                                    isOwner = isOwner,
                                    senderName = userTitle,
                                    sentDate = message.sentAt ?: "",
                                    sentAt = message.sentAt ?: "",
                                    messageContent = contentState,
                                    photo = user?.urlPicture ?: "",
                                    adminColor = if(isAdmin) adminColor else null,
                                    ownerColor = if(isOwner) ownerColor else null,
                                    hostColor = if(isHost) hostColor else null,
                                    parentMessageId = message.parentMessageId ?: "",
                                    replyContent = replyState?.replyContent,
                                    replySenderName = replyState?.senderName ?: "",
                                    replySentDate = replyState?.sentDate ?: "",
                                    reactions = reaction
                                )
                        }

                        // Reached only on Success.
                        messages = resultMessages ?: emptyList()
                    }

                    is OperationResult.Error<*> -> {

                        // Only the error log is switched to the main dispatcher; messages stays
                        // empty.
                        withContext(Dispatchers.Main) {
                            Timber.tag("CirclesVM").e("Error in getMessages: %s", result)
                        }
                    }

                }
            }
        } catch (e: Exception) {
            // Catches failures from either use case or from mapping and logs them, and the
            // function still returns.
            Timber.tag("CirclesVM").e(e, "Exception in getMessages")
        }
        // Runs after the IO block finishes, so it returns the mapped page or the empty default.
        return messages
    }

}
