/*
 * Creates SuggestDateTimeUseCase for Koin, resolving the ExpertsRepository dependency from the
 * scope that asks for it.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.dashboard.experts.repository.ExpertsRepository
import com.lanlenor.valuetainment.domain.SuggestDateTimeUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SuggestDateTimeUseCaseFactory :
    Function2<Scope, ParametersHolder, SuggestDateTimeUseCase> {
    /**
     * The lookup runs per invocation, so the instance matches the ExpertsRepository registration
     * visible from that scope.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SuggestDateTimeUseCase = SuggestDateTimeUseCase(
        scope.get<ExpertsRepository>()
    )
}
