/*
 * Builds a CallDetailUseCase for Koin by resolving the ExpertsRepository from the given scope; any
 * injection parameters passed in are ignored.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.dashboard.experts.repository.ExpertsRepository
import com.lanlenor.valuetainment.domain.CallDetailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CallDetailUseCaseDefinition = { scope: Scope, _: ParametersHolder ->
    CallDetailUseCase(
        scope.get<ExpertsRepository>(),
    )
}
