/*
 * Creates a PublicQnAsUseCase wrapping the PublicQnAsRepository taken from the Koin scope; any
 * parameters passed at injection time are ignored.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.publicqna.repository.PublicQnAsRepository
import com.lanlenor.valuetainment.domain.PublicQnAsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PublicQnAsUseCaseDefinition = { scope: Scope, _: ParametersHolder ->
    PublicQnAsUseCase(
        scope.get<PublicQnAsRepository>()
    )
}
