/*
 * Gives callers a view of the settings API without tokens or HTTP details. Every method wraps its
 * reply in OperationResult, so callers branch on success or error instead of reading responses.
 */
package com.lanlenor.valuetainment.data.dashboard.settings.remote

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.settings.model.AllowNotificationsRequest
import com.lanlenor.valuetainment.data.dashboard.settings.model.DataExpertAvailability
import com.lanlenor.valuetainment.data.dashboard.settings.model.ExpertAvailabilityResponse
import com.lanlenor.valuetainment.data.dashboard.settings.model.SuccessResponse
import com.lanlenor.valuetainment.data.profile.model.UserDataResponse

interface SettingsDataSource {

    suspend fun getExpertAvailability() : OperationResult<ExpertAvailabilityResponse>

    suspend fun putExpertAvailability(bodyRequest: DataExpertAvailability) : OperationResult<ExpertAvailabilityResponse>

    suspend fun deleteSignOut() : OperationResult<SuccessResponse>

    /**
     * Returns the updated user data, not a status reply.
     */
    suspend fun allowNotifications(allowNotifications: AllowNotificationsRequest): OperationResult<UserDataResponse>

}
