/*
 * Creates an ExpertDetailViewModel for Koin by resolving all twelve constructor dependencies from
 * the scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ExpertDetailViewModelDefinition : (Scope, ParametersHolder) -> ExpertDetailViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExpertDetailViewModel {
        // Each get() takes its type from the matching constructor parameter, so the argument count
        // must track the constructor.
        return ExpertDetailViewModel(
            scope.get(), scope.get(), scope.get(), scope.get(),
            scope.get(), scope.get(), scope.get(), scope.get(),
            scope.get(), scope.get(), scope.get(), scope.get()
        )
    }
}
