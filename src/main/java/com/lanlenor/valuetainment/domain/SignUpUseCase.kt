/*
 * Registers a new account by sending the sign-up request to the authentication repository.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.authentication.AuthenticationRepository
import com.lanlenor.valuetainment.data.authentication.model.SignUpRequest
import com.lanlenor.valuetainment.data.authentication.model.SignUpResponse

class SignUpUseCase(private val authenticationRepository: AuthenticationRepository) {
    /**
     * The result type allows a Success with no SignUpResponse, so callers must handle a null
     * payload.
     */
    suspend fun execute(signUpRequest: SignUpRequest): OperationResult<SignUpResponse?> {
        return authenticationRepository.postSignUp(signUpRequest)
    }
}
