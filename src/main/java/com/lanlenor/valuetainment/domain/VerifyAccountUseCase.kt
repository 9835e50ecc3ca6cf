/*
 * Calls AuthenticationRepository.verifyAccount with no arguments and returns its Boolean
 * OperationResult unchanged, so any choice of account happens inside the repository.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.authentication.AuthenticationRepository

class VerifyAccountUseCase(private val authenticationRepository: AuthenticationRepository) {

    suspend fun execute() : OperationResult<Boolean> =
        authenticationRepository.verifyAccount()
}
