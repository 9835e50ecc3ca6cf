/*
 * Koin factory that constructs SignOutUseCase around a SettingsRepository taken from the resolving
 * scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.dashboard.settings.repository.SettingsRepository
import com.lanlenor.valuetainment.domain.SignOutUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SignOutUseCaseFactory :
    Function2<Scope, ParametersHolder, SignOutUseCase> {
    /**
     * scope.get throws when SettingsRepository is unregistered, so sign-out wiring depends on that
     * module being loaded.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SignOutUseCase = SignOutUseCase(
        scope.get<SettingsRepository>()
    )
}
