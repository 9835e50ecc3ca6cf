/*
 * Provides FetchCountriesListUseCase to Koin, backed by the ProfileRepository resolved from the
 * scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.profile.repository.ProfileRepository
import com.lanlenor.valuetainment.domain.FetchCountriesListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FetchCountriesListUseCaseDefinition : Function2<Scope, ParametersHolder, FetchCountriesListUseCase> {
	/**
	 * scope.get throws here when no ProfileRepository definition is visible to this scope.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): FetchCountriesListUseCase =
      FetchCountriesListUseCase(scope.get<ProfileRepository>(),)
}
