/*
 * Supplies Koin with a factory for StripeViewModel. Invoke resolves the ephemeral-key,
 * connection-account URL, user-data and sign-out use cases from the scope and passes them to the
 * constructor.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.domain.ConnectionAccountURLUseCase
import com.lanlenor.valuetainment.domain.EphemeralKeyUseCase
import com.lanlenor.valuetainment.domain.SignOutUseCase
import com.lanlenor.valuetainment.domain.UserDataUseCase
import com.lanlenor.valuetainment.ui.stripe.StripeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StripeViewModelDefinition : Function2<Scope, ParametersHolder, StripeViewModel> {
    /**
     * Each call yields a new instance, with the arguments in the constructor's order.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): StripeViewModel =
        StripeViewModel(
            scope.get<EphemeralKeyUseCase>(),
            scope.get<ConnectionAccountURLUseCase>(),
            scope.get<UserDataUseCase>(),
            scope.get<SignOutUseCase>(),
        )
}
