/*
 * Keeps two in-memory lookup tables as StateFlows, built from chat senders and users, next to a
 * pass-through call to CirclesRepository.getUserInformation. Only this class writes the private
 * mutable flows, and collectors of the read-only views see each new map. The repository call never
 * touches either map.
 */
package com.lanlenor.valuetainment.domain.circles

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.model.CirclesGetUserInfoResponse
import com.lanlenor.valuetainment.data.circles.model.Sender
import com.lanlenor.valuetainment.data.circles.model.User
import com.lanlenor.valuetainment.data.circles.remote.UserIdsRequest
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CirclesGetUserInfoUseCase(private val circlesRepository: CirclesRepository) {

    private val _serviceIdToExternalIdMap = MutableStateFlow<Map<String, String>>(emptyMap())
    val serviceIdToExternalIdMap: StateFlow<Map<String, String>> = _serviceIdToExternalIdMap
    private val _userMap = MutableStateFlow<Map<String, User>>(emptyMap())
    val userMap: StateFlow<Map<String, User>> = _userMap

    /**
     * Replaces the whole map. A sender with no external ids maps to an empty string, and if a
     * sender id repeats, the last sender wins.
     */
    fun updateServiceIdToExternalIdMap(senders: List<Sender>) {
        val map =
            senders.associate { sender ->
                sender.id to (sender.externalIds.firstOrNull() ?: "")
            }
        this._serviceIdToExternalIdMap.value = map
    }

    /**
     * Works on a copy and then publishes it, so entries for senders missing from this list are
     * kept, while repeated ids are overwritten.
     */
    fun addToExternalIdMap(senders: List<Sender>) {
        val map =
            this._serviceIdToExternalIdMap.value.toMutableMap()
        senders.forEach { sender ->
            map[sender.id] = sender.externalIds.firstOrNull() ?: ""
        }
        this._serviceIdToExternalIdMap.value = map
    }

    fun updateUserData(users: List<User>) {
        // Users whose chatServiceId is null all share the empty-string key, so only the last of
        // them is kept.
        _userMap.value = users.associateBy { it.chatServiceId ?: "" }
    }

    suspend fun getUserInformation(externalId: UserIdsRequest):
            OperationResult<CirclesGetUserInfoResponse> =
        circlesRepository.getUserInformation(externalId)
}
