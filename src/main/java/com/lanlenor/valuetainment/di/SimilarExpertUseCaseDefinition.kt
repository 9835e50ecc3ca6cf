/*
 * Creates a SimilarExpertUseCase from the ExpertsRepository resolved in the Koin scope; the
 * parameters holder passed to the lambda is ignored.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.dashboard.experts.repository.ExpertsRepository
import com.lanlenor.valuetainment.domain.SimilarExpertUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SimilarExpertUseCaseDefinition = { scope: Scope, _: ParametersHolder ->
    SimilarExpertUseCase(
        scope.get<ExpertsRepository>()
    )
}
