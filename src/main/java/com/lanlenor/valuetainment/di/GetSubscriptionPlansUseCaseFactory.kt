/*
 * Builds a GetSubscriptionPlansUseCase for Koin, backed by the CirclesRepository found in the
 * resolving scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository
import com.lanlenor.valuetainment.domain.circles.subscriptions.GetSubscriptionPlansUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetSubscriptionPlansUseCaseFactory: Function2<Scope, ParametersHolder, GetSubscriptionPlansUseCase> {
    /**
     * The parameters holder is never read, and each invocation makes a new use case around the
     * repository instance that the scope returns.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetSubscriptionPlansUseCase(
        scope.get<CirclesRepository>(),
    )
}
