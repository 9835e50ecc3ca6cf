/*
 * Builds the ExpertsCategoriesViewModel from the top categories use case, the experts use case and
 * the analytics service, each resolved from the Koin scope by type.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.domain.ExpertsUseCase
import com.lanlenor.valuetainment.domain.TopCategoriesUseCase
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.ui.dashboard.experts.ExpertsCategoriesViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExpertsCategoriesViewModelDefinition :
        Function2<Scope, ParametersHolder, ExpertsCategoriesViewModel> {
    /**
     * Each call makes a new view model, and if any of the three types has no binding, Koin's get
     * throws before construction.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExpertsCategoriesViewModel =
        ExpertsCategoriesViewModel(
            topCategoriesUseCase = scope.get<TopCategoriesUseCase>(),
            expertsUseCase = scope.get<ExpertsUseCase>(),
            analyticsService = scope.get<AnalyticsService>()
        )
}
