/*
 * Switches the signed-in account between its expert and non-expert modes and returns the updated
 * user data.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.profile.model.UserDataResponse
import com.lanlenor.valuetainment.data.profile.repository.ProfileRepository
import okhttp3.OkHttpClient

class SwitchAccountUseCase(
    private val repository: ProfileRepository,
    private val okHttpClient: OkHttpClient
    ) {
    suspend fun execute(toExpert: Boolean): OperationResult<UserDataResponse> {
        // Cancels every queued and running call on this client first; the switch request starts
        // afterwards, so this cancel does not reach it.
        okHttpClient.dispatcher.cancelAll()
        return repository.switchAccount(toExpert)
    }
}
