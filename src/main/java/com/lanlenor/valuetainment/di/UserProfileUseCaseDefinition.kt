/*
 * Creates a UserProfileUseCase from the UserProfileRepository found in the Koin scope; parameters
 * supplied at injection time are not read.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.userprofile.repository.UserProfileRepository
import com.lanlenor.valuetainment.domain.UserProfileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val UserProfileUseCaseDefinition = { scope: Scope, _: ParametersHolder ->
    UserProfileUseCase(
        scope.get<UserProfileRepository>(),
    )
}
