/*
 * Builds a ReactToMessageUseCase for Koin, backed by the CirclesRepository that the resolving
 * scope provides.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository
import com.lanlenor.valuetainment.domain.circles.ReactToMessageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReactToMessageUseCaseFactory: Function2<Scope, ParametersHolder, ReactToMessageUseCase> {
    /**
     * The ParametersHolder is unused, and every call makes a new use case around whatever
     * repository the scope returns.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ReactToMessageUseCase(
        scope.get<CirclesRepository>(),
    )
}
