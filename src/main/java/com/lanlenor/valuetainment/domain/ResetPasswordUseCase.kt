/*
 * Starts a password reset for an email address by wrapping it in the nested request body that the
 * repository expects.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.authentication.AuthenticationRepository
import com.lanlenor.valuetainment.data.authentication.model.ResetPasswordEntity
import com.lanlenor.valuetainment.data.authentication.model.ResetPasswordRequest

class ResetPasswordUseCase(
    private val authenticationRepository: AuthenticationRepository
    ) {
    /**
     * The email is not checked here, so a malformed address is still sent; a success carries no
     * payload.
     */
    suspend fun execute(email: String): OperationResult<Unit> =
        authenticationRepository.postResetPassword(
            ResetPasswordRequest(
                ResetPasswordEntity(
                    email = email
                )
            )
        )
}
