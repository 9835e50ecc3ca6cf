/*
 * Creates a WriteFeedbackViewModel for Koin, resolving both of its dependencies from the scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.ui.dashboard.calendar.feedback.WriteFeedbackViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WriteFeedbackViewModelDefinition : (Scope, ParametersHolder) -> WriteFeedbackViewModel {
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): WriteFeedbackViewModel {
        // Both arguments are inferred from the constructor's parameter types.
        return WriteFeedbackViewModel(
            scope.get(), scope.get()
        )
    }
}
