/*
 * Implements AuthenticationRepository by forwarding every call unchanged to the
 * AuthenticationDataSource given in the constructor, and returns that source's OperationResult as
 * is. It keeps no state and adds no mapping, caching or error handling, so success, failure and
 * null payloads all come straight from the data source.
 */
package com.lanlenor.valuetainment.data.authentication

import com.google.gson.JsonObject
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.authentication.model.LoginRequest
import com.lanlenor.valuetainment.data.authentication.model.ResetPasswordRequest
import com.lanlenor.valuetainment.data.authentication.model.SignUpRequest
import com.lanlenor.valuetainment.data.authentication.model.SignUpResponse
import com.lanlenor.valuetainment.data.authentication.remote.AuthenticationDataSource

/**
 * The data source is the only dependency, so replacing it changes the behaviour of every method at
 * once.
 */
class AuthenticationRepositoryImp(
    private val remote: AuthenticationDataSource,
) : AuthenticationRepository {

    override suspend fun postLogin(loginRequest: LoginRequest): OperationResult<SignUpResponse?> {
        return remote.postLogin(loginRequest)
    }

    /**
     * No validation happens at this layer, so an empty or malformed email reaches the data source
     * as given.
     */
    override suspend fun verifyEmail(email: String): OperationResult<Boolean> {
        return remote.verifyEmail(email)
    }

    override suspend fun postResetPassword(resetPasswordBody: ResetPasswordRequest): OperationResult<Unit> {
        return remote.postResetPassword(resetPasswordBody)
    }

    override suspend fun postSignUp(signUpRequest: SignUpRequest): OperationResult<SignUpResponse?> {
        return remote.postSignUp(signUpRequest)
    }

    /**
     * The token is passed through untouched.
     */
    override suspend fun createExpertUserProfile(token: String): OperationResult<SignUpResponse?> {
        return remote.createExpertUserProfile(token)
    }

    /**
     * The code string is passed on as given.
     */
    override suspend fun confirmTwoFactorAuthCode(code: String): OperationResult<JsonObject?> {
        return remote.confirmTwoFactorAuthCode(code)
    }

    override suspend fun verifyAccount(): OperationResult<Boolean> {
        return remote.verifyAccount()
    }

    override suspend fun fetchTwoFactorAuthCode(): OperationResult<JsonObject?> {
        return remote.fetchTwoFactorAuthCode()
    }

    /**
     * Like the other methods, this one relays the data source's JsonObject result without reading
     * it.
     */
    override suspend fun disableTwoFactorAuthCode(): OperationResult<JsonObject?> {
        return remote.disableTwoFactorAuthCode()
    }

}
