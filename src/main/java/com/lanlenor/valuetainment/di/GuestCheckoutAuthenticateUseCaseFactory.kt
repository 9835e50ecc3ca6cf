/*
 * Koin factory for GuestCheckoutAuthenticateUseCase, which is imported from the guestcheckout
 * repository package, and which it constructs with a scope-resolved GuestCheckoutRepository.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.guestcheckout.repository.GuestCheckoutAuthenticateUseCase
import com.lanlenor.valuetainment.data.guestcheckout.repository.GuestCheckoutRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GuestCheckoutAuthenticateUseCaseFactory :
    Function2<Scope, ParametersHolder, GuestCheckoutAuthenticateUseCase> {
    /**
     * Every invocation creates one use case and asks the scope for the repository; a missing
     * binding is a Koin resolution error.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GuestCheckoutAuthenticateUseCase = GuestCheckoutAuthenticateUseCase(
        scope.get<GuestCheckoutRepository>()
    )
}
