/*
 * Implements SettingsRepository by forwarding each call to SettingsDataSource and returning its
 * OperationResult as it comes back. The two writes, the availability update and the notification
 * change, run inside withContext(Dispatchers.IO), and the caller suspends until they finish. The
 * availability read and the sign-out are not wrapped, so they run on the caller's dispatcher.
 */
package com.lanlenor.valuetainment.data.dashboard.settings.repository

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.settings.model.AllowNotificationsRequest
import com.lanlenor.valuetainment.data.dashboard.settings.model.DataExpertAvailability
import com.lanlenor.valuetainment.data.dashboard.settings.model.ExpertAvailabilityResponse
import com.lanlenor.valuetainment.data.dashboard.settings.model.SuccessResponse
import com.lanlenor.valuetainment.data.dashboard.settings.remote.SettingsDataSource
import com.lanlenor.valuetainment.data.profile.model.UserDataResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SettingsRepositoryImp(
    private val settingsDataSource: SettingsDataSource
) : SettingsRepository {

    /**
     * No dispatcher switch here, so the data source call runs on whatever dispatcher the calling
     * coroutine uses.
     */
    override suspend fun getExpertAvailability(): OperationResult<ExpertAvailabilityResponse> =
        settingsDataSource.getExpertAvailability()

    override suspend fun putExpertAvailability(bodyRequest: DataExpertAvailability): OperationResult<ExpertAvailabilityResponse> =
        withContext(Dispatchers.IO) {
            settingsDataSource.putExpertAvailability(bodyRequest)
        }

    /**
     * Like getExpertAvailability, this is not wrapped in withContext.
     */
    override suspend fun deleteSignOut(): OperationResult<SuccessResponse> =
        settingsDataSource.deleteSignOut()

    override suspend fun allowNotifications(
        request: AllowNotificationsRequest
    ): OperationResult<UserDataResponse> =
        withContext(Dispatchers.IO) {
            settingsDataSource.allowNotifications(request)
        }
}
