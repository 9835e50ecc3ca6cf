/*
 * Creates a ReviewsListViewModel for Koin, mixing a caller-supplied value with two scope-resolved
 * dependencies.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.feature.reviewslist.ReviewsListViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReviewsListViewModelDefinition :
    (Scope, ParametersHolder) -> ReviewsListViewModel {
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): ReviewsListViewModel {
        // Index 0 of the caller's parameters must be supplied when injecting.
        return ReviewsListViewModel(
            paramsHolder.get(0), scope.get(), scope.get()
        )
    }
}
