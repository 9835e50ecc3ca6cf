/*
 * Builds ResetPasswordUseCase for Koin using the scope's AuthenticationRepository.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.authentication.AuthenticationRepository
import com.lanlenor.valuetainment.domain.ResetPasswordUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResetPasswordUseCaseDefinition : Function2<Scope, ParametersHolder, ResetPasswordUseCase> {
	/**
	 * Like the other authentication definitions, this depends only on AuthenticationRepository, so
	 * registering that repository is its sole precondition.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): ResetPasswordUseCase = ResetPasswordUseCase(scope.get<AuthenticationRepository>(),)
}
