/*
 * Koin definition creating SentTwoFactorAuthCodeUseCase from the AuthenticationRepository in the
 * requesting scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.authentication.AuthenticationRepository
import com.lanlenor.valuetainment.domain.SentTwoFactorAuthCodeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SentTwoFactorAuthCodeUseCaseDefinition : Function2<Scope, ParametersHolder, SentTwoFactorAuthCodeUseCase> {
	/**
	 * Pairs with the confirm definition, since both use cases receive whatever
	 * AuthenticationRepository instance the scope resolves.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): SentTwoFactorAuthCodeUseCase =
      SentTwoFactorAuthCodeUseCase(scope.get<AuthenticationRepository>(),)
}
