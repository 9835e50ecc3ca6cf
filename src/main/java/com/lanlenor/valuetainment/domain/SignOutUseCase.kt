/*
 * Signs the user out through the settings repository and returns its result unchanged.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.data.dashboard.settings.repository.SettingsRepository

class SignOutUseCase(
    private val settingsRepository: SettingsRepository
) {
    suspend fun execute() =
        settingsRepository.deleteSignOut()
}
