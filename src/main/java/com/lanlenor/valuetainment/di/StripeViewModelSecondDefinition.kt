/*
 * Is a Koin definition function that produces a StripeViewModel from four use cases looked up in
 * the scope on each invoke.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.domain.ConnectionAccountURLUseCase
import com.lanlenor.valuetainment.domain.EphemeralKeyUseCase
import com.lanlenor.valuetainment.domain.SignOutUseCase
import com.lanlenor.valuetainment.domain.UserDataUseCase
import com.lanlenor.valuetainment.ui.stripe.StripeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StripeViewModelSecondDefinition : Function2<Scope, ParametersHolder, StripeViewModel> {
    /**
     * The ephemeral-key and connection-account URL use cases come first, then user data and
     * sign-out, matching the constructor's parameter order.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): StripeViewModel =
        StripeViewModel(
            scope.get<EphemeralKeyUseCase>(),
            scope.get<ConnectionAccountURLUseCase>(),
            scope.get<UserDataUseCase>(),
            scope.get<SignOutUseCase>(),
        )
}
