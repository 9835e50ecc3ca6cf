/*
 * Declares the settings operations callers suspend on: reading and updating expert availability,
 * signing out, and changing the notification preference. Each one returns an OperationResult
 * wrapping its response type.
 */
package com.lanlenor.valuetainment.data.dashboard.settings.repository

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.settings.model.AllowNotificationsRequest
import com.lanlenor.valuetainment.data.dashboard.settings.model.DataExpertAvailability
import com.lanlenor.valuetainment.data.dashboard.settings.model.ExpertAvailabilityResponse
import com.lanlenor.valuetainment.data.dashboard.settings.model.SuccessResponse
import com.lanlenor.valuetainment.data.profile.model.UserDataResponse

interface SettingsRepository {

    suspend fun getExpertAvailability(): OperationResult<ExpertAvailabilityResponse>

    /**
     * Returns the same response type as getExpertAvailability, so an update's result has the same
     * shape as a fresh read.
     */
    suspend fun putExpertAvailability(bodyRequest: DataExpertAvailability): OperationResult<ExpertAvailabilityResponse>

    suspend fun deleteSignOut(): OperationResult<SuccessResponse>

    /**
     * Yields UserDataResponse rather than a settings-specific type.
     */
    suspend fun allowNotifications(allowNotifications: AllowNotificationsRequest): OperationResult<UserDataResponse>

}
