/*
 * Builds a TopCategoriesUseCase for Koin, with its TopCategoriesRepository resolved from the
 * calling scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.dashboard.experts.repository.TopCategoriesRepository
import com.lanlenor.valuetainment.domain.TopCategoriesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TopCategoriesUseCaseFactory: Function2<Scope, ParametersHolder, TopCategoriesUseCase> {
    /**
     * Ignores the parameters holder, and each call makes a new use case around the repository
     * instance the scope supplies.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = TopCategoriesUseCase(
        scope.get<TopCategoriesRepository>(),
    )
}
