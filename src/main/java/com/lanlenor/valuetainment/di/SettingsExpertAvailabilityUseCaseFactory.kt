/*
 * Builds SettingsExpertAvailabilityUseCase for injection, passing it the SettingsRepository
 * resolved from the requesting Koin scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.dashboard.settings.repository.SettingsRepository
import com.lanlenor.valuetainment.domain.SettingsExpertAvailabilityUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsExpertAvailabilityUseCaseFactory :
    Function2<Scope, ParametersHolder, SettingsExpertAvailabilityUseCase> {
    /**
     * A fresh use case comes back on each call; whether callers share one depends on the single or
     * factory registration.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SettingsExpertAvailabilityUseCase = SettingsExpertAvailabilityUseCase(
        scope.get<SettingsRepository>()
    )
}
