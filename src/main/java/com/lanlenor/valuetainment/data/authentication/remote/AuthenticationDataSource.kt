/*
 * Adapts the calls of an AuthenticationService for login, sign-up, password reset, email and
 * account checks and two-factor codes into OperationResult values. Each method sends one request
 * and treats it as successful only when the response is successful and has a body; otherwise it
 * builds an Error, sometimes with the error body and status code. Any exception thrown while
 * calling or parsing is caught by runCatching and turned into a bare OperationResult.Error().
 * Login, sign-up and expert-profile responses share one parser that combines a header and JSON
 * body fields into a SignUpResponse.
 */
package com.lanlenor.valuetainment.data.authentication.remote

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.authentication.AuthenticationRepository
import com.lanlenor.valuetainment.data.authentication.model.Data
import com.lanlenor.valuetainment.data.authentication.model.LoginRequest
import com.lanlenor.valuetainment.data.authentication.model.ResetPasswordRequest
import com.lanlenor.valuetainment.data.authentication.model.SignUpRequest
import com.lanlenor.valuetainment.data.authentication.model.SignUpResponse
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * The auth string given at construction is passed unchanged to verifyAccount and the three
 * two-factor calls, while createExpertUserProfile takes its token as an argument instead.
 */
class AuthenticationDataSource(
    private val service: AuthenticationService,
    val auth: String,
) : AuthenticationRepository {
    override suspend fun postLogin(loginRequest: LoginRequest): OperationResult<SignUpResponse> =
        kotlin
            .runCatching {
                // Only login moves the request onto the IO dispatcher; the other methods run in
                // the caller's coroutine context.
                withContext(Dispatchers.IO) {
                    service
                        .postLogin(loginRequest)
                        .let { result ->
                            if (result.isSuccessful && result.body() != null) {
                                OperationResult.Success(convertJsonObjectToSignUpResponse(result))
                            } else {
                                // Unlike a sign-up failure, a login failure always keeps the
                                // status code alongside the error body.
                                OperationResult.Error(exception = result.errorBody(), code = result.code())
                            }
                        }
                }
            }.getOrDefault(OperationResult.Error())

    /**
     * A 422 response is the only sign-up failure that carries the HTTP message and code; any other
     * failure passes on just the error body.
     */
    override suspend fun postSignUp(signUpRequest: SignUpRequest): OperationResult<SignUpResponse> =
        kotlin
            .runCatching {
                service
                    .postSignUp(signUpRequest)
                    .let { result ->
                        if (result.isSuccessful && result.body() != null) {
                            OperationResult.Success(convertJsonObjectToSignUpResponse(result))
                        } else if (result.code() == 422) {
                            OperationResult.Error(
                                exception = result.errorBody(),
                                message = result.message(),
                                code = result.code(),
                            )
                        } else {
                            OperationResult.Error(exception = result.errorBody())
                        }
                    }
            }.getOrDefault(OperationResult.Error())

    /**
     * Callers invoke this only after checking that the body is non-null, so the safe calls on body
     * guard only against missing fields inside it.
     */
    private fun convertJsonObjectToSignUpResponse(result: Response<JsonObject>): SignUpResponse {
        // The auth token comes from the Authorization response header rather than from the JSON
        // body, so it is null if the header is absent.
        val token = result.headers()["Authorization"]
        val status = result.body()?.get("status")?.asString
        // The user object is expected at data.user in the response body.
        val jUser = result.body()?.getAsJsonObject("data")?.getAsJsonObject("user")
        val data =
            Data(
                Gson().fromJson(jUser.toString(), UserEntity::class.java).apply {
                    userStatus = jUser?.get("status")?.asString
                },
            )

        return SignUpResponse(status = status, data = data, authToken = token)
    }

    override suspend fun createExpertUserProfile(token: String): OperationResult<SignUpResponse> =
        kotlin
            .runCatching {
                service
                    .createExpertUserProfile(token)
                    .let { result ->
                        if (result.isSuccessful && result.body() != null) {
                            OperationResult.Success(convertJsonObjectToSignUpResponse(result))
                        } else {
                            OperationResult.Error(exception = result.errorBody())
                        }
                    }
            }.getOrDefault(OperationResult.Error())

    /**
     * A successful response with a body yields that body; a 201 with no body yields Success(null);
     * every other outcome, including other successful codes with no body, yields an Error without
     * an error body.
     */
    override suspend fun postResetPassword(resetPasswordBody: ResetPasswordRequest): OperationResult<Unit> =
        kotlin
            .runCatching {
                service
                    .postResetPassword(resetPasswordBody)
                    .let { result ->
                        if (result.isSuccessful && result.body() != null) {
                            OperationResult.Success(result.body()!!)
                        } else if (result.code() == 201) {
                            OperationResult.Success(null)
                        } else {
                            OperationResult.Error(exception = null)
                        }
                    }
            }.getOrDefault(OperationResult.Error())

    override suspend fun verifyEmail(email: String): OperationResult<Boolean> =
        kotlin
            .runCatching {
                // The email is sent as a one-entry map, which becomes the request body under the
                // key email.
                val emailData = HashMap<String, String>()
                emailData["email"] = email
                service
                    .verifyEmail(emailData)
                    .let { result ->
                        if (result.isSuccessful && result.body() != null) {
                            // The flag comes from data.email_confirmation_sent; if that field is
                            // missing the result is Success(null) rather than an Error.
                            val sent = result.body()?.getAsJsonObject("data")?.get("email_confirmation_sent")
                            OperationResult.Success(sent?.asBoolean)
                        } else if (result.code() == 201) {
                            OperationResult.Success(null)
                        } else {
                            OperationResult.Error(exception = result.errorBody())
                        }
                    }
            }.getOrDefault(OperationResult.Error())

    /**
     * Any successful response with a body gives Success(true), whatever the body contains.
     */
    override suspend fun verifyAccount(): OperationResult<Boolean> =
        kotlin
            .runCatching {
                service
                    .verifyAccount(auth)
                    .let { result ->
                        if (result.isSuccessful && result.body() != null) {
                            OperationResult.Success(true)
                        } else {
                            OperationResult.Error(exception = result.errorBody())
                        }
                    }
            }.getOrDefault(OperationResult.Error())

    /**
     * The return type is inferred from the branches; on success it wraps the response body
     * together with the HTTP status code.
     */
    override suspend fun fetchTwoFactorAuthCode() =
        kotlin
            .runCatching {
                service
                    .fetchTwoFactorAuthCode(auth)
                    .let { result ->
                        if (result.isSuccessful && result.body() != null) {
                            OperationResult.Success(result.body(), code = result.code())
                        } else {
                            OperationResult.Error(exception = result.errorBody(), code = result.code())
                        }
                    }
            }.getOrDefault(OperationResult.Error())

    override suspend fun confirmTwoFactorAuthCode(code: String) =
        kotlin
            .runCatching {
                // The code is nested under two_factor_settings, so the request body has the shape
                // {"two_factor_settings": {"code": ...}}.
                val authenticationData = HashMap<String, Any>()
                authenticationData["two_factor_settings"] =
                    HashMap<String, String>().apply {
                        this["code"] =
                            if (code.isEmpty()) {
                                ""
                            } else {
                                code
                            }
                    }

                service
                    .confirmTwoFactorAuthCode(auth, authenticationData)
                    .let { result ->
                        if (result.isSuccessful && result.body() != null) {
                            OperationResult.Success(result.body(), code = result.code())
                        } else {
                            OperationResult.Error(exception = result.errorBody(), code = result.code())
                        }
                    }
            }.getOrDefault(OperationResult.Error())

    /**
     * Follows the same pattern as the other two-factor calls: success keeps the body and status
     * code, and failure keeps the error body and status code.
     */
    override suspend fun disableTwoFactorAuthCode() =
        kotlin
            .runCatching {
                service
                    .disableTwoFactorAuthCode(auth)
                    .let { result ->
                        if (result.isSuccessful && result.body() != null) {
                            OperationResult.Success(result.body(), code = result.code())
                        } else {
                            OperationResult.Error(exception = result.errorBody(), code = result.code())
                        }
                    }
            }.getOrDefault(OperationResult.Error())
}
