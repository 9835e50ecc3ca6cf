/*
 * Creates a new CategoryViewModel on each invocation, handing it the TopCategoriesRepository
 * resolved from the Koin scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.dashboard.experts.repository.TopCategoriesRepository
import com.lanlenor.valuetainment.feature.categories.CategoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CategoryViewModelDefinition :
    Function2<Scope, ParametersHolder, CategoryViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CategoryViewModel {
        // The scope lookup throws if no TopCategoriesRepository definition can be found.
        return CategoryViewModel(
            scope.get<TopCategoriesRepository>()
        )
    }
}
