/*
 * Declares the Retrofit endpoints for expert availability, sign-out and the notification setting.
 * Every call takes the Authorization header value from its caller and returns the raw Response.
 * Because the raw Response comes back, the HTTP status and the error body stay visible to
 * SettingsDataSourceImp, which turns them into an OperationResult.
 */
package com.lanlenor.valuetainment.data.dashboard.settings.remote

import com.lanlenor.valuetainment.data.dashboard.settings.model.AllowNotificationsRequest
import com.lanlenor.valuetainment.data.dashboard.settings.model.DataExpertAvailability
import com.lanlenor.valuetainment.data.dashboard.settings.model.ExpertAvailabilityResponse
import com.lanlenor.valuetainment.data.dashboard.settings.model.SuccessResponse
import com.lanlenor.valuetainment.data.profile.model.UserDataResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.PUT

interface ServiceSettings {

    /**
     * Reads the current availability, which arrives in the same DataExpertAvailability shape that
     * the PUT sends.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/v1/expert/availability")
    suspend fun getExpertAvailability(@Header("Authorization") auth: String) : Response<ExpertAvailabilityResponse>


    /**
     * Sends a full DataExpertAvailability and gets back the same wrapper that the GET returns.
     */
    @Headers("Content-Type: application/json")
    @PUT("/api/v1/expert/availability")
    suspend fun putExpertAvailability(
        @Header("Authorization") auth: String,
        @Body bodyRequest: DataExpertAvailability
    ) : Response<ExpertAvailabilityResponse>


    /**
     * Ends the session for the token in the header, and the reply carries only a status.
     */
    @Headers("Content-Type: application/json")
    @DELETE("/api/v1/sign_out")
    suspend fun deleteSignOut(
        @Header("Authorization") auth: String
    ) : Response<SuccessResponse>

    /**
     * Returns the user data rather than a bare status.
     */
    @Headers("Content-Type: application/json")
    @PATCH("/api/v1/user/allow_notifications")
    suspend fun patchAllowNotifications(
        @Header("Authorization") auth: String,
        @Body notificationsBody: AllowNotificationsRequest
    ): Response<UserDataResponse>
}
