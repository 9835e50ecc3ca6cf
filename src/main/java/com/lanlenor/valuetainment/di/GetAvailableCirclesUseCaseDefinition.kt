/*
 * Creates a GetAvailableCirclesUseCase from the CirclesRepository in the Koin scope; the named
 * parameters argument is received but never read here.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository
import com.lanlenor.valuetainment.domain.circles.GetAvailableCirclesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val GetAvailableCirclesUseCaseDefinition = { scope: Scope, parameters: ParametersHolder ->
    GetAvailableCirclesUseCase(
        scope.get<CirclesRepository>()
    )
}
