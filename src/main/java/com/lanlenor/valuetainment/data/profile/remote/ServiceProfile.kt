/*
 * Describes the profile REST endpoints, from whose annotations Retrofit builds a client at
 * runtime. Each call is a suspend function returning a Retrofit Response, so non-2xx statuses come
 * back as values rather than exceptions, and callers must check isSuccessful before reading the
 * body. Most calls carry the access token in an Authorization header. Some return a raw JsonObject
 * for the caller to parse, others a model the converter deserializes.
 */
package com.lanlenor.valuetainment.data.profile.remote

import com.google.gson.JsonObject
import com.lanlenor.valuetainment.data.authentication.model.Data
import com.lanlenor.valuetainment.data.authentication.model.DeleteAccountEntity
import com.lanlenor.valuetainment.data.authentication.model.DeleteAccountResponse
import com.lanlenor.valuetainment.data.authentication.model.SignUpResponse
import com.lanlenor.valuetainment.data.profile.model.ProfilePictureResponse
import com.lanlenor.valuetainment.data.profile.model.UpdateExpertRates
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ServiceProfile {

    /**
     * The body is an untyped JsonObject, so the caller maps it into a model itself.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/v1/user")
    suspend fun getUserData(@Header("Authorization") accessToken: String): Response<JsonObject>

    /**
     * The role goes in the query string, so role expert yields
     * /api/v1/user/change_profile?role=expert.
     */
    @Headers("Content-Type: application/json")
    @PATCH("/api/v1/user/change_profile")
    suspend fun switchAccount(
        @Header("Authorization") accessToken: String,
        @Query("role") role: String
    ): Response<JsonObject>

    @Headers("Content-Type: application/json")
    @PATCH("/api/v1/individual/user")
    suspend fun patchProfileEdit(
        @Header("Authorization") accessToken: String,
        @Body profileRequest: Data
    ): Response<SignUpResponse>

    /**
     * Takes the same body type as patchProfileEdit but a different path, so the path alone picks
     * the individual or expert endpoint.
     */
    @Headers("Content-Type: application/json")
    @PATCH("/api/v1/expert/user")
    suspend fun patchProfileExpertEdit(
        @Header("Authorization") accessToken: String,
        @Body profileRequest: Data
    ): Response<SignUpResponse>

    /**
     * Uses the same path as patchProfileExpertEdit with a different body shape; Response<Unit>
     * keeps only the status and headers.
     */
    @PATCH("/api/v1/expert/user")
    suspend fun updateExpertRates(
        @Body expertRates: UpdateExpertRates,
    ): Response<Unit>

    /**
     * The body is a free-form map, so the converter serializes whatever keys the caller adds;
     * nothing here checks field names.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/individual/profiles")
    suspend fun createIndividualExpertProfile(
        @Header("Authorization") accessToken: String,
        @Body profileRequest: HashMap<String, Any>
    ): Response<SignUpResponse>

    /**
     * No JSON Content-Type is declared here because multipart requests get a boundary content
     * type; role fills the path, so expert gives /api/v1/expert/profile_picture/update.
     */
    @Multipart
    @PATCH("/api/v1/{role}/profile_picture/update")
    suspend fun uploadProfilePicture(
        @Header("Authorization") accessToken: String,
        @Part image: MultipartBody.Part,
        @Path("role") role: String
    ): Response<ProfilePictureResponse>

    @Headers("Content-Type: application/json")
    @GET("/api/v1/territories")
    suspend fun fetchCountries(
        @Header("Authorization") accessToken: String
    ): Response<JsonObject>

    @HTTP(method = "DELETE", path = "/api/v1/user/accounts", hasBody = true)
    @Headers("Content-Type: application/json")
    suspend fun deleteAccount(
        @Header("Authorization") accessToken: String,
        @Body body: DeleteAccountEntity
    ): Response<DeleteAccountResponse>

}
