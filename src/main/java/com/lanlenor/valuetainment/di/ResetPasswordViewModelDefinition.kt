/*
 * Creates a ResetPasswordViewModel for Koin from one dependency resolved out of the scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.ui.resetpassword.ResetPasswordViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ResetPasswordViewModelDefinition : (Scope, ParametersHolder) -> ResetPasswordViewModel {
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): ResetPasswordViewModel {
        // The parameters holder is not read here.
        return ResetPasswordViewModel(
            scope.get()
        )
    }
}
