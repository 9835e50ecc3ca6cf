/*
 * Creates the SettingsRepository for repositoryModule as a SettingsRepositoryImp over a settings
 * data source taken from the Koin scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.dashboard.settings.repository.SettingsRepository
import com.lanlenor.valuetainment.data.dashboard.settings.repository.SettingsRepositoryImp
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsRepositoryDefinition : (Scope, ParametersHolder) -> SettingsRepository {
    /**
     * The data source is resolved by its declared type, and parameters passed at lookup go unused.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): SettingsRepository =
        SettingsRepositoryImp(
            settingsDataSource = scope.get()
        )
}
