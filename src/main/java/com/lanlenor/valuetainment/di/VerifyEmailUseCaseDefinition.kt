/*
 * Supplies VerifyEmailUseCase to Koin, passing it the AuthenticationRepository resolved from the
 * scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.authentication.AuthenticationRepository
import com.lanlenor.valuetainment.domain.VerifyEmailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VerifyEmailUseCaseDefinition : Function2<Scope, ParametersHolder, VerifyEmailUseCase> {
	/**
	 * Koin calls this with the scope as receiver, and scope.get throws if AuthenticationRepository
	 * cannot be found.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): VerifyEmailUseCase = VerifyEmailUseCase(scope.get<AuthenticationRepository>(),)
}
