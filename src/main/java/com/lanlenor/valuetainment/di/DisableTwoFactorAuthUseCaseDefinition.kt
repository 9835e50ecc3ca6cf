/*
 * Creates DisableTwoFactorAuthUseCase for Koin, wiring in the AuthenticationRepository from the
 * scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.authentication.AuthenticationRepository
import com.lanlenor.valuetainment.domain.DisableTwoFactorAuthUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DisableTwoFactorAuthUseCaseDefinition : Function2<Scope, ParametersHolder, DisableTwoFactorAuthUseCase> {
	/**
	 * Implementing Function2 over Scope and ParametersHolder lets this object serve directly as a
	 * Koin definition lambda.
	 */
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder,
	): DisableTwoFactorAuthUseCase = DisableTwoFactorAuthUseCase(scope.get<AuthenticationRepository>(),)
}
