/*
 * Gives Koin a factory that wraps the scope's CirclesRepository in a new
 * SubscriptionRenewalUseCase.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.SubscriptionRenewalUseCase

object SubscriptionRenewalUseCaseFactory: Function2<Scope, ParametersHolder, SubscriptionRenewalUseCase> {
    /**
     * Parameters go unread, and resolution fails with a Koin exception when CirclesRepository is
     * not registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SubscriptionRenewalUseCase(
        scope.get<CirclesRepository>(),
    )
}
