/*
 * Holds the circle screen's state: a flow with the circle list, a Compose snapshot list of message
 * items, paging flags, a map of user profiles and the group's power users. Syncing a membership
 * status rewrites only the matching circle in a Success list. Switching the host filter cancels
 * the message job and resets the paging state before reloading. Role checks compare powerUsers
 * with the current user's id, and host and owner names come from profiles fetched by external id.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.model.GroupPowerUsers
import com.lanlenor.valuetainment.data.circles.model.User
import com.lanlenor.valuetainment.data.circles.remote.UserIdsRequest
import com.lanlenor.valuetainment.domain.circles.CirclesGetUserInfoUseCase
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CirclesViewModel(
    private val circlesGetUserInfoUseCase: CirclesGetUserInfoUseCase,
) : ViewModel() {
    /**
     * toggleHostMessagesFilter cancels this job before it clears and reloads the messages.
     */
    private var getMessagesJob: Job? = null

    private val _circle: MutableStateFlow<GetCircleInfo> =
        MutableStateFlow(GetCircleInfo.Loading)

    /**
     * A snapshot-state list, so Compose recomposes when items are added or removed.
     */
    private val _uiMessages = mutableStateListOf<MessageItemState>()

    private val _isLoadingNextMessages = MutableStateFlow(false)

    private val _isLoadingNewMessages = MutableStateFlow(false)

    private var hasNextMessages: Boolean = false

    val userMap = mutableStateMapOf<String, User>()
    private val _isHostMessages = MutableStateFlow(false)
    /**
     * While this is null, every role check returns false and updatesHostAndOwners returns without
     * publishing anything.
     */
    var powerUsers: GroupPowerUsers? = null
    private val _hostAndOwnerNames = MutableStateFlow<List<String>>(emptyList())

    fun saveMedia(message: MessageItemState) {
        viewModelScope.launch {
            saveMediaItem(message)
        }
    }

    suspend fun syncCircleStatusForId(circleId: String) {
        // Statuses are loaded first, and the method returns when the state is Loading or holds no
        // circles.
        val (userIsJoinedToCircle, userIsInWaitlist) = loadUserCircleStatuses()
        val currentCircles = (_circle.value as? GetCircleInfo.Success)?.data ?: emptyList()
        if (currentCircles.isEmpty()) return

        // Both the loaded flag and the per-circle check must hold: a loaded flag of true and an
        // isUserInWaitlist(circleId) of false give false.
        val newIsInWaitlist = userIsInWaitlist && isUserInWaitlist(circleId)
        val newIsJoined = userIsJoinedToCircle && isUserJoinedCircle(circleId)

        // Only the entry whose circleId matches is copied, and isMember and isJoined both receive
        // newIsJoined.
        val updated = currentCircles.map { it ->
            if (it.circleId == circleId) {
                it.copy(
                    isMember = newIsJoined,
                    isInWaitlist = newIsInWaitlist,
                    isJoined = newIsJoined
                )
            } else it
        }
        if (updated.isNotEmpty()) {
            _circle.value = GetCircleInfo.Success(updated)
        }
    }

    // Resolves the hosts' and owners' external ids, loads their profiles and publishes their full names.
    private fun updatesHostAndOwners() {
        viewModelScope.launch {
            val users = powerUsers ?: return@launch
            val externalIds = mutableListOf<String>()
            // Service ids that have no mapped external id are skipped, and host ids are collected
            // before owner ids.
            users.HOST?.userId?.forEach { serviceId ->
                circlesGetUserInfoUseCase.serviceIdToExternalIdMap.value[serviceId]?.let { externalIds.add(it) }
            }
            users.OWNER?.userId?.forEach { serviceId ->
                circlesGetUserInfoUseCase.serviceIdToExternalIdMap.value[serviceId]?.let { externalIds.add(it) }
            }
            val names = mutableListOf<String>()
            val result = circlesGetUserInfoUseCase.getUserInformation(UserIdsRequest(externalIds))
            // On failure, names stays empty, so the published list is replaced with an empty one.
            if (result is OperationResult.Success) {
                result.data?.data?.users?.forEach { user ->
                    userMap[user.id ?: ""] = user
                    // "Ana" with "Lee" gives "Ana Lee", and "Ana" with a null lastName gives
                    // "Ana".
                    names.add("${user.firstName}${user.lastName?.let { " $it" } ?: ""}")
                }
            }
            _hostAndOwnerNames.value = names
        }
    }

    fun toggleHostMessagesFilter() {
        viewModelScope.launch {
            // The flag is flipped before the reset, so getNewMessages runs with the new filter
            // value.
            _isHostMessages.value = !_isHostMessages.value
            getMessagesJob?.cancel()
            _uiMessages.clear()
            _isLoadingNewMessages.value = false
            _isLoadingNextMessages.value = false
            hasNextMessages = false
            getNewMessages()
        }
    }

    fun isCurrentUserPowerUser(): Boolean {
        return powerUsers?.let {
            // A match in any of the four roles makes the result true.
            val isAdmin = it.ADMIN?.userId?.contains(getCurrentUserId()) ?: false
            val isHost = it.HOST?.userId?.contains(getCurrentUserId()) ?: false
            val isOwner = it.OWNER?.userId?.contains(getCurrentUserId()) ?: false
            val isModerator = it.MODERATOR?.userId?.contains(getCurrentUserId()) ?: false
            isAdmin || isHost || isOwner || isModerator
        } ?: false
    }

    fun isCurrentOwner(): Boolean {
        return powerUsers?.let {
            // contains yields a nullable Boolean here, and a missing OWNER or userId list falls
            // through to false.
            it.OWNER?.userId?.contains(getCurrentUserId())
        } ?: false
    }

    fun unpinMessageFromUI(message: MessageItemState) {
        // Passes on only the message id.
        unpinMessage(message.id)
    }

    fun dismissPinnedMessageFromUI(message: MessageItemState) {
        dismissPinnedMessage(message.id)
    }
}
