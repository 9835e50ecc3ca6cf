/*
 * Provides SignUpUseCase to Koin, resolving its AuthenticationRepository from the scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.authentication.AuthenticationRepository
import com.lanlenor.valuetainment.domain.SignUpUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SignUpUseCaseDefinition : Function2<Scope, ParametersHolder, SignUpUseCase> {
	/**
	 * Creation fails inside scope.get if no AuthenticationRepository is registered.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): SignUpUseCase = SignUpUseCase(scope.get<AuthenticationRepository>(),)
}
