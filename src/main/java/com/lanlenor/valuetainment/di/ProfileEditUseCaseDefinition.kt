/*
 * Builds a ProfileEditUseCase by resolving the ProfileRepository from the Koin scope, so that
 * repository must be defined before this runs.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.profile.repository.ProfileRepository
import com.lanlenor.valuetainment.domain.ProfileEditUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ProfileEditUseCaseDefinition = { scope: Scope, _: ParametersHolder ->
    ProfileEditUseCase(
        scope.get<ProfileRepository>(),
    )
}
