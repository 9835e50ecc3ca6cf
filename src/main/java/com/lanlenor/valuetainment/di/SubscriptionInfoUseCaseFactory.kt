/*
 * Builds a SubscriptionInfoUseCase for Koin, taking the CirclesRepository it depends on from the
 * resolving scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository
import com.lanlenor.valuetainment.domain.circles.SubscriptionInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SubscriptionInfoUseCaseFactory: Function2<Scope, ParametersHolder, SubscriptionInfoUseCase> {
    /**
     * Drops any injection parameters, and the call throws if the scope cannot resolve a
     * CirclesRepository.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SubscriptionInfoUseCase(
        scope.get<CirclesRepository>(),
    )
}
