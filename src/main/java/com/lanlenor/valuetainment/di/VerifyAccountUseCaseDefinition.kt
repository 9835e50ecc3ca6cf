/*
 * Creates VerifyAccountUseCase for Koin from the AuthenticationRepository in the requesting scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.authentication.AuthenticationRepository
import com.lanlenor.valuetainment.domain.VerifyAccountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VerifyAccountUseCaseDefinition : Function2<Scope, ParametersHolder, VerifyAccountUseCase> {
	/**
	 * The dependency is looked up by type without parameters, and a missing registration stops the
	 * use case from being built.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): VerifyAccountUseCase =
      VerifyAccountUseCase(scope.get<AuthenticationRepository>(),)
}
