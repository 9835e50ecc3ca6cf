/*
 * Builds a CYOC_SubscriptionInfoUseCase with Function2<Scope, ParametersHolder, T>, the shape Koin
 * expects of a definition lambda.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.circles.create_your_own_circle.repository.CYOCRepository
import com.lanlenor.valuetainment.domain.circles.create_your_own_circle.usecase.CYOC_SubscriptionInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CYOC_SubscriptionInfoUseCaseFactory: Function2<Scope, ParametersHolder, CYOC_SubscriptionInfoUseCase> {
    /**
     * Each call makes a new use case, while the CYOCRepository it receives is whatever the scope
     * holds, so it may be shared.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = CYOC_SubscriptionInfoUseCase(
        scope.get<CYOCRepository>(),
    )
}
