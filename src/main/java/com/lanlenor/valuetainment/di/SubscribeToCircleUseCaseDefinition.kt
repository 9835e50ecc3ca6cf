/*
 * Builds a SubscribeToCircleUseCase around the CirclesRepository resolved from the Koin scope; the
 * named parameters argument is received but left unused.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository
import com.lanlenor.valuetainment.domain.circles.SubscribeToCircleUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SubscribeToCircleUseCaseDefinition = { scope: Scope, parameters: ParametersHolder ->
    SubscribeToCircleUseCase(
        scope.get<CirclesRepository>()
    )
}
