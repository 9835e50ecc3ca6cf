/*
 * Creates a GetCircleByIdUseCase from the CirclesRepository in the Koin scope; the named
 * parameters argument is received but never read here.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository
import com.lanlenor.valuetainment.domain.circles.GetCircleByIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val GetCircleByIdUseCaseDefinition = { scope: Scope, parameters: ParametersHolder ->
    GetCircleByIdUseCase(
        scope.get<CirclesRepository>()
    )
}
