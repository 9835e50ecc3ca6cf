/*
 * Builds a ConfirmTwoFactorAuthCodeUseCase for Koin by resolving its AuthenticationRepository from
 * the requesting scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.authentication.AuthenticationRepository
import com.lanlenor.valuetainment.domain.ConfirmTwoFactorAuthCodeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfirmTwoFactorAuthCodeUseCaseDefinition : Function2<Scope, ParametersHolder, ConfirmTwoFactorAuthCodeUseCase> {
	/**
	 * Koin calls this each time the definition is resolved, and scope.get throws if no
	 * AuthenticationRepository is registered.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): ConfirmTwoFactorAuthCodeUseCase =
      ConfirmTwoFactorAuthCodeUseCase(scope.get<AuthenticationRepository>(),)
}
