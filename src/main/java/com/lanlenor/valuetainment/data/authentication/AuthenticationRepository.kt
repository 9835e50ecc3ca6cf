/*
 * Declares the suspending authentication operations: login, sign-up, email and account
 * verification, password reset, expert profile creation and two-factor code handling. Each one
 * returns its outcome wrapped in OperationResult, so callers must invoke them from a coroutine.
 */
package com.lanlenor.valuetainment.data.authentication

import com.google.gson.JsonObject
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.authentication.model.LoginRequest
import com.lanlenor.valuetainment.data.authentication.model.ResetPasswordRequest
import com.lanlenor.valuetainment.data.authentication.model.SignUpRequest
import com.lanlenor.valuetainment.data.authentication.model.SignUpResponse

interface AuthenticationRepository {

    /**
     * Login gives back the same nullable SignUpResponse type as postSignUp, so both flows can
     * share one response handler.
     */
    suspend fun postLogin(loginRequest: LoginRequest): OperationResult<SignUpResponse?>

    suspend fun verifyEmail(email: String): OperationResult<Boolean>

    suspend fun postResetPassword(resetPasswordBody: ResetPasswordRequest): OperationResult<Unit>

    suspend fun postSignUp(signUpRequest: SignUpRequest): OperationResult<SignUpResponse?>

    suspend fun createExpertUserProfile(token: String): OperationResult<SignUpResponse?>

    suspend fun confirmTwoFactorAuthCode(code: String): OperationResult<JsonObject?>

    /**
     * This method and the two two-factor methods below take no arguments.
     */
    suspend fun verifyAccount(): OperationResult<Boolean>

    suspend fun fetchTwoFactorAuthCode():  OperationResult<JsonObject?>

    suspend fun disableTwoFactorAuthCode():  OperationResult<JsonObject?>
}
