/*
 * Creates a BecameAnExpertIntroViewModel for Koin, ignoring the call parameters and resolving its
 * one dependency from the scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.ui.expertintro.BecameAnExpertIntroViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BecameAnExpertIntroViewModelDefinition :
    (Scope, ParametersHolder) -> BecameAnExpertIntroViewModel {
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): BecameAnExpertIntroViewModel {
        // Koin infers the requested type from the constructor parameter.
        return BecameAnExpertIntroViewModel (
            scope.get(),
        )
    }
}
