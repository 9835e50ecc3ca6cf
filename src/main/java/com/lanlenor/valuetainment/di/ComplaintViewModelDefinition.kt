/*
 * Creates a ComplaintViewModel for Koin with one scope-resolved dependency; the call parameters
 * are unused.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.ui.complaints.ComplaintViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ComplaintViewModelDefinition : (Scope, ParametersHolder) -> ComplaintViewModel {
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): ComplaintViewModel {
        // Resolution fails if no definition for the parameter type is registered.
        return ComplaintViewModel(
            scope.get()
        )
    }

}
