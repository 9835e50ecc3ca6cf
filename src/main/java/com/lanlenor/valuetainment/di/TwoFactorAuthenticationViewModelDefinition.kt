/*
 * Creates a TwoFactorAuthenticationViewModel for Koin from eight scope-resolved dependencies; the
 * parameters holder is unused.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.ui.twofactorauthentication.TwoFactorAuthenticationViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TwoFactorAuthenticationViewModelDefinition :
    (Scope, ParametersHolder) -> TwoFactorAuthenticationViewModel {
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): TwoFactorAuthenticationViewModel {
        // Each get() is typed by the constructor parameter in its position, so the count must
        // match the constructor.
        return TwoFactorAuthenticationViewModel(
            scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),scope.get(), scope.get(), scope.get()
        )
    }
}
