/*
 * Turns notifications on or off for the user by sending the flag to the settings repository, which
 * answers with the updated user data.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.settings.model.AllowNotificationsEntity
import com.lanlenor.valuetainment.data.dashboard.settings.model.AllowNotificationsRequest
import com.lanlenor.valuetainment.data.dashboard.settings.repository.SettingsRepository
import com.lanlenor.valuetainment.data.profile.model.UserDataResponse

class SwitchNotificationsUseCase(
    private val settingsRepository: SettingsRepository
) {
    /**
     * The Boolean is wrapped twice, first in AllowNotificationsEntity and then in
     * AllowNotificationsRequest, to form the body the repository takes.
     */
    suspend fun execute(allowNotifications: Boolean):OperationResult<UserDataResponse> =
        settingsRepository.allowNotifications(
            AllowNotificationsRequest(AllowNotificationsEntity(allowNotifications))
        )

}
