/*
 * Creates a fresh CategoryExpertsViewModel each time it is invoked, pulling five dependencies from
 * the Koin scope and two caller-supplied values from the definition parameters.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.dashboard.experts.mapper.ExpertEntityMapper
import com.lanlenor.valuetainment.data.dashboard.experts.mapper.FeaturedExpertEntityMapper
import com.lanlenor.valuetainment.data.dashboard.experts.repository.ExpertsRepository
import com.lanlenor.valuetainment.data.home.HomeRepository
import com.lanlenor.valuetainment.domain.ExpertsUseCase
import com.lanlenor.valuetainment.feature.categoryexperts.CategoryExpertsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A Function2 of Scope and ParametersHolder has the same shape as a Koin definition lambda with a
 * Scope receiver, so this object can be passed as one.
 */
internal object CategoryExpertsViewModelDefinition :
Function2<Scope, ParametersHolder, CategoryExpertsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CategoryExpertsViewModel {
       // Arguments are positional, so their order must follow the constructor's.
       return CategoryExpertsViewModel(
            scope.get<HomeRepository>(),
            scope.get<ExpertsRepository>(),
            scope.get<ExpertsUseCase>(),
            scope.get<ExpertEntityMapper>(),
            scope.get<FeaturedExpertEntityMapper>(),
            // Int and Boolean are required definition parameters; missing ones throw
            parameters.get<Int>(),
            parameters.get<Boolean>()
        )
    }
}
