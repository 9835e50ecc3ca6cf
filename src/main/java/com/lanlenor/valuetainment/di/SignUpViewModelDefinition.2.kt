/*
 * Builds a SignUpViewModel for Koin from the scope's SignUpUseCase and MinnectPreferences, both of
 * which must already be bound in that scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.domain.SignUpUseCase
import com.lanlenor.valuetainment.feature.signup.SignUpViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SignUpViewModelDefinition : Function2<Scope, ParametersHolder, SignUpViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): SignUpViewModel =
        SignUpViewModel(
            scope.get<SignUpUseCase>(),
            scope.get<MinnectPreferences>(),
        )
}
