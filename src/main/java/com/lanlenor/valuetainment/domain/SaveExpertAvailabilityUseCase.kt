/*
 * Saves an expert's availability settings through the settings repository and returns the server's
 * availability response.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.settings.model.DataExpertAvailability
import com.lanlenor.valuetainment.data.dashboard.settings.model.ExpertAvailability
import com.lanlenor.valuetainment.data.dashboard.settings.model.ExpertAvailabilityResponse
import com.lanlenor.valuetainment.data.dashboard.settings.repository.SettingsRepository

class SaveExpertAvailabilityUseCase(
    private val settingsRepository: SettingsRepository
) {
    suspend fun execute(expertAvailability: ExpertAvailability): OperationResult<ExpertAvailabilityResponse> {
        // The repository takes the availability wrapped in a DataExpertAvailability body rather
        // than the bare model, so it is wrapped here before it is sent.
        val expertAv = DataExpertAvailability(expertAvailability)
        return settingsRepository.putExpertAvailability(bodyRequest = expertAv)
    }
}
