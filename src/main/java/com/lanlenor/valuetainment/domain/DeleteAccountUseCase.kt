package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.authentication.model.DeleteAccountEntity
import com.lanlenor.valuetainment.data.authentication.model.DeleteAccountResponse
import com.lanlenor.valuetainment.data.profile.repository.ProfileRepository

/**
 * Use case for deleting the current user account.
 * Delegates to the profile repository.
 */
class DeleteAccountUseCase(
    private val repository: ProfileRepository
) {
    /**
     * Executes the delete account process with the given payload.
     * @param payload DeleteAccountEntity sent with the request.
     * @return OperationResult with DeleteAccountResponse on success.
     */
    suspend fun execute(payload: DeleteAccountEntity): OperationResult<DeleteAccountResponse> {
        // The repository result is returned unchanged. No token or user info in preferences is
        // cleared here.
        return repository.deleteAccount(payload)
    }
}
