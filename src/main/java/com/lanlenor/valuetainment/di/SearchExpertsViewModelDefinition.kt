/*
 * Builds the SearchExpertsViewModel from four use cases, each resolved from the Koin scope by
 * type: top categories, experts, featured experts and lookup of a single expert by id.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.domain.ExpertByIdUseCase
import com.lanlenor.valuetainment.domain.ExpertsUseCase
import com.lanlenor.valuetainment.domain.FeaturedExpertsUseCase
import com.lanlenor.valuetainment.domain.TopCategoriesUseCase
import com.lanlenor.valuetainment.ui.dashboard.experts.SearchExpertsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchExpertsViewModelDefinition :
        Function2<Scope, ParametersHolder, SearchExpertsViewModel> {
    /**
     * Asks for the same TopCategoriesUseCase and ExpertsUseCase types as the experts categories
     * definition. Whether both view models get the same instances depends on how those types are
     * bound, not on this code.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchExpertsViewModel =
        SearchExpertsViewModel(
            topCategoriesUseCase = scope.get<TopCategoriesUseCase>(),
            expertsUseCase = scope.get<ExpertsUseCase>(),
            featuredExpertsUseCase = scope.get<FeaturedExpertsUseCase>(),
            expertByIdUseCase = scope.get<ExpertByIdUseCase>()
        )
}
