/*
 * Builds an ExpertReviewUseCase for Koin, handing it the ExpertsRepository looked up in the given
 * scope and ignoring any supplied parameters.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.dashboard.experts.repository.ExpertsRepository
import com.lanlenor.valuetainment.domain.ExpertReviewUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ExpertReviewUseCaseDefinition = { scope: Scope, _: ParametersHolder ->
    ExpertReviewUseCase(
        scope.get<ExpertsRepository>(),
    )
}
