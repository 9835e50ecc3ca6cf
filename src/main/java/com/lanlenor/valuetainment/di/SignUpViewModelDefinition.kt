/*
 * Creates a SignUpViewModel for Koin with two dependencies resolved from the scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.feature.signup.SignUpViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SignUpViewModelDefinition  : (Scope, ParametersHolder) -> SignUpViewModel {
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): SignUpViewModel {
        // The types come from the constructor parameters.
        return SignUpViewModel(scope.get(), scope.get())
    }
}
