/*
 * Creates a SuggestNewTimeViewModel for Koin, resolving its four dependencies from the scope and
 * ignoring the call parameters.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.feature.suggestnewtime.SuggestNewTimeViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SuggestNewTimeViewModelDefinition : (Scope, ParametersHolder) -> SuggestNewTimeViewModel {
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): SuggestNewTimeViewModel {
        // Each get() is typed by the constructor parameter in its position.
        return SuggestNewTimeViewModel(
            scope.get(), scope.get(), scope.get(), scope.get()
        )
    }
}
