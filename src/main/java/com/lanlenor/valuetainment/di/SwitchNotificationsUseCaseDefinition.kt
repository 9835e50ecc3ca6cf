/*
 * Koin definition that builds SwitchNotificationsUseCase on top of the SettingsRepository found in
 * the scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.dashboard.settings.repository.SettingsRepository
import com.lanlenor.valuetainment.domain.SwitchNotificationsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SwitchNotificationsUseCaseDefinition : Function2<Scope, ParametersHolder, SwitchNotificationsUseCase> {
	/**
	 * SettingsRepository is looked up each time Koin runs this definition, and that repository's
	 * own registration decides whether the instance is reused.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): SwitchNotificationsUseCase =
      SwitchNotificationsUseCase(scope.get<SettingsRepository>(),)
}
