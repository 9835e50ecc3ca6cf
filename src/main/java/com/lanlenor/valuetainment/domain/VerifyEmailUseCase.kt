/*
 * Forwards the email address to AuthenticationRepository.verifyEmail and returns its Boolean
 * OperationResult unchanged, without checking the address format first.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.authentication.AuthenticationRepository

class VerifyEmailUseCase(private val authenticationRepository: AuthenticationRepository) {

    suspend fun execute(email: String) : OperationResult<Boolean> =
        authenticationRepository.verifyEmail(email)
}
