/*
 * Builds a DeleteAccountUseCase by pulling the ProfileRepository out of the Koin scope; the
 * parameters holder is accepted but never read.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.profile.repository.ProfileRepository
import com.lanlenor.valuetainment.domain.DeleteAccountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val DeleteAccountUseCaseDefinition = { scope: Scope, _: ParametersHolder ->
    DeleteAccountUseCase(
        scope.get<ProfileRepository>(),
    )
}
