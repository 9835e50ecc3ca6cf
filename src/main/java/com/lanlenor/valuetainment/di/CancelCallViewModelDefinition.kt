/*
 * Creates a CancelCallViewModel for Koin from two dependencies resolved out of the given scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.feature.cancel_call.CancelCallViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CancelCallViewModelDefinition : (Scope, ParametersHolder) -> CancelCallViewModel {
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): CancelCallViewModel {
        // Each get() resolves by its parameter's type, not by its position.
        return CancelCallViewModel(
            scope.get(), scope.get()
        )
    }
}
