/*
 * Builds a new AddGuestViewModel on each invoke, resolving its single dependency, a
 * SearchGuestUseCase, from the Koin scope; the lookup throws if no such definition is bound.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.domain.SearchGuestUseCase
import com.lanlenor.valuetainment.ui.dashboard.experts.AddGuestViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddGuestViewModelDefinition : Function2<Scope, ParametersHolder, AddGuestViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): AddGuestViewModel =
        AddGuestViewModel(
            scope.get<SearchGuestUseCase>(),
        )
}
