/*
 * Implements SettingsDataSource over the Retrofit service. All four methods follow one pattern:
 * call the service, return Success with the body only when the status is 2xx and a body was
 * parsed, and return Error with the raw error body otherwise. When the call throws, they return
 * Error built with no argument.
 */
package com.lanlenor.valuetainment.data.dashboard.settings.remote

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.settings.model.AllowNotificationsRequest
import com.lanlenor.valuetainment.data.dashboard.settings.model.DataExpertAvailability
import com.lanlenor.valuetainment.data.dashboard.settings.model.ExpertAvailabilityResponse
import com.lanlenor.valuetainment.data.dashboard.settings.model.SuccessResponse
import com.lanlenor.valuetainment.data.profile.model.UserDataResponse

/**
 * auth is a val set once, so every request from one instance carries the same header value.
 */
class SettingsDataSourceImp(
    private val serviceSettings: ServiceSettings,
    private val auth: String
) : SettingsDataSource {

    override suspend fun getExpertAvailability(): OperationResult<ExpertAvailabilityResponse> =
        try {
            val result = serviceSettings.getExpertAvailability(auth)
            // A 2xx status with no body, such as 204, still falls through to Error, because
            // Success needs a non-null body.
            if (result.isSuccessful && result.body() != null) {
                OperationResult.Success(result.body()!!)
            } else {
                OperationResult.Error(result.errorBody())
            }
        } catch (error: Throwable) {
            OperationResult.Error()
        }

    override suspend fun putExpertAvailability(bodyRequest: DataExpertAvailability): OperationResult<ExpertAvailabilityResponse> =
        try {
            val result = serviceSettings.putExpertAvailability(auth, bodyRequest)
            if (result.isSuccessful && result.body() != null) {
                OperationResult.Success(result.body()!!)
            } else {
                OperationResult.Error(result.errorBody())
            }
        } catch (error: Throwable) {
            OperationResult.Error()
        }

    override suspend fun deleteSignOut(): OperationResult<SuccessResponse> =
        try {
            val result = serviceSettings.deleteSignOut(auth)
            if (result.isSuccessful && result.body() != null) {
                OperationResult.Success(result.body()!!)
            } else {
                OperationResult.Error(result.errorBody())
            }
        } catch (error: Throwable) {
            OperationResult.Error()
        }

    override suspend fun allowNotifications(allowNotifications: AllowNotificationsRequest): OperationResult<UserDataResponse> =
        try {
            // The reply here is user data, so on success callers get the updated user data.
            val result = serviceSettings.patchAllowNotifications(auth, allowNotifications)
            if (result.isSuccessful && result.body() != null) {
                OperationResult.Success(result.body()!!)
            } else {
                OperationResult.Error(result.errorBody())
            }
        } catch (error: Throwable) {
            OperationResult.Error()
        }

}
