/*
 * Declares suspend Retrofit calls for sign-in, sign-up, password reset, email confirmation,
 * two-factor setup and expert profile creation. Each returns a Retrofit Response, so non-2xx
 * statuses come back as values the caller must check rather than as exceptions. Calls that need a
 * session take the full Authorization header value from the caller.
 */
package com.lanlenor.valuetainment.data.authentication.remote

import com.google.gson.JsonObject
import com.lanlenor.valuetainment.data.authentication.model.LoginRequest
import com.lanlenor.valuetainment.data.authentication.model.ResetPasswordRequest
import com.lanlenor.valuetainment.data.authentication.model.SignUpRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface AuthenticationService {

    /**
     * With no leading slash this path resolves under the base URL's path, while the slash-prefixed
     * paths below resolve from the host root.
     */
    @POST("api/v1/sign_in")
    @Headers("Content-Type: application/json")
    suspend fun postLogin(@Body loginRequest: LoginRequest): Response<JsonObject>

    /**
     * A Unit response discards any body, so only the status code carries the outcome.
     */
    @POST("/api/v1/password")
    @Headers("Content-Type: application/json")
    suspend fun postResetPassword(@Body resetPasswordBody: ResetPasswordRequest): Response<Unit>

    @POST("api/v1/sign_up")
    @Headers("Content-Type: application/json")
    suspend fun postSignUp(@Body signUpRequest: SignUpRequest): Response<JsonObject>

    @Headers("Content-Type: application/json")
    @POST("/api/v1/email_confirmation")
    suspend fun verifyEmail(@Body params: HashMap<String, String>): Response<JsonObject>

    @GET("/api/v1/user/send_email_confirmation")
    @Headers("Content-Type: application/json")
    suspend fun verifyAccount(@Header("Authorization") auth: String): Response<JsonObject>

    @GET("/api/v1/user/two_factor_settings/new")
    @Headers("Content-Type: application/json")
    suspend fun fetchTwoFactorAuthCode(@Header("Authorization") auth: String): Response<JsonObject>

    /**
     * The configured converter writes the map as one JSON object, so its keys become the request's
     * field names.
     */
    @POST("/api/v1/user/two_factor_settings")
    @Headers("Content-Type: application/json")
    suspend fun confirmTwoFactorAuthCode(
        @Header("Authorization") auth: String,
        @Body params: HashMap<String, Any>
    ): Response<JsonObject>

    @DELETE("/api/v1/user/two_factor_settings")
    @Headers("Content-Type: application/json")
    suspend fun disableTwoFactorAuthCode(@Header("Authorization") auth: String): Response<JsonObject>

    @POST("api/v1/expert/profiles")
    @Headers("Content-Type: application/json")
    suspend fun createExpertUserProfile(@Header("Authorization") auth: String): Response<JsonObject>
}
