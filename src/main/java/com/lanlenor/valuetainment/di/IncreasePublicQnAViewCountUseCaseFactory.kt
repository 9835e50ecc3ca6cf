/*
 * Builds an IncreasePublicQnAViewCountUseCase for Koin, taking its PublicQnAsRepository from the
 * scope that resolves it.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.publicqna.repository.PublicQnAsRepository
import com.lanlenor.valuetainment.domain.IncreasePublicQnAViewCountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object IncreasePublicQnAViewCountUseCaseFactory: Function2<Scope, ParametersHolder, IncreasePublicQnAViewCountUseCase> {
    /**
     * Ignores any injection parameters, and scope.get throws if PublicQnAsRepository has no
     * matching definition instead of passing null.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = IncreasePublicQnAViewCountUseCase(
        scope.get<PublicQnAsRepository>(),
    )
}
