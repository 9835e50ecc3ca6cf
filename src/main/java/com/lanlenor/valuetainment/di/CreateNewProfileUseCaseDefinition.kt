/*
 * Supplies Koin with a CreateNewProfileUseCase assembled from three dependencies resolved in the
 * calling scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.authentication.AuthenticationRepository
import com.lanlenor.valuetainment.data.profile.repository.ProfileRepository
import com.lanlenor.valuetainment.domain.CreateNewProfileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateNewProfileUseCaseDefinition : Function2<Scope, ParametersHolder, CreateNewProfileUseCase> {
	/**
	 * Arguments are resolved in constructor order: AuthenticationRepository, then
	 * ProfileRepository, then MinnectPreferences. Any missing registration makes scope.get throw
	 * before the use case is created.
	 */
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder,
	): CreateNewProfileUseCase =
      CreateNewProfileUseCase(scope.get<AuthenticationRepository>(),scope.get<ProfileRepository>(),scope.get<MinnectPreferences>(),)
}
