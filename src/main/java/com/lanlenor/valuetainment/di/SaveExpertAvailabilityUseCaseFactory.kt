/*
 * Koin definition producing SaveExpertAvailabilityUseCase, backed by a SettingsRepository obtained
 * from the scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.dashboard.settings.repository.SettingsRepository
import com.lanlenor.valuetainment.domain.SaveExpertAvailabilityUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveExpertAvailabilityUseCaseFactory :
    Function2<Scope, ParametersHolder, SaveExpertAvailabilityUseCase> {
    /**
     * The same SettingsRepository type also feeds the availability-settings and sign-out
     * factories, so those three use cases share whatever instance the scope provides.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SaveExpertAvailabilityUseCase = SaveExpertAvailabilityUseCase(
        scope.get<SettingsRepository>()
    )
}
