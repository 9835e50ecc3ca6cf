/*
 * Creates an EmailVerifyViewModel for Koin, resolving its single constructor dependency from the
 * scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.ui.emailverification.EmailVerifyViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EmailVerifyViewModelDefinition : (Scope, ParametersHolder) -> EmailVerifyViewModel {
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): EmailVerifyViewModel {
        // The parameters holder is ignored, so values passed by callers have no effect.
        return EmailVerifyViewModel(
            scope.get()
        )
    }
}
