/*
 * Loads the expert's availability settings from the settings repository and returns its result as
 * is.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.data.dashboard.settings.repository.SettingsRepository

class SettingsExpertAvailabilityUseCase(
    private val settingsRepository: SettingsRepository
) {
    suspend fun execute() =
        settingsRepository.getExpertAvailability()
}
