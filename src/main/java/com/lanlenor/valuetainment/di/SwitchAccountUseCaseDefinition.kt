/*
 * Builds a SwitchAccountUseCase from two Koin lookups, the ProfileRepository and then the
 * OkHttpClient, so both need definitions in the scope first.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.profile.repository.ProfileRepository
import com.lanlenor.valuetainment.domain.SwitchAccountUseCase
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SwitchAccountUseCaseDefinition = { scope: Scope, _: ParametersHolder ->
    SwitchAccountUseCase(
        scope.get<ProfileRepository>(),
        scope.get<OkHttpClient>(),
    )
}
