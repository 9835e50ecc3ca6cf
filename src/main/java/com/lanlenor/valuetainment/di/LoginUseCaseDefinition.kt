/*
 * Supplies Koin with a LoginUseCase that combines the AuthenticationRepository and the Preferences
 * store from the scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.core.datastore.Preferences
import com.lanlenor.valuetainment.data.authentication.AuthenticationRepository
import com.lanlenor.valuetainment.domain.LoginUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginUseCaseDefinition : Function2<Scope, ParametersHolder, LoginUseCase> {
	/**
	 * Preferences is resolved by its own type here, separately from the MinnectPreferences used by
	 * the profile definition.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): LoginUseCase =
      LoginUseCase(scope.get<AuthenticationRepository>(),scope.get<Preferences>(),)
}
