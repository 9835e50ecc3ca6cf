/*
 * Builds a DismissPinnedMessageUseCase for Koin, with the CirclesRepository it needs resolved from
 * the calling scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository
import com.lanlenor.valuetainment.domain.circles.pinning.DismissPinnedMessageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DismissPinnedMessageUseCaseFactory: Function2<Scope, ParametersHolder, DismissPinnedMessageUseCase> {
    /**
     * The ParametersHolder argument is unused, and resolution fails with a Koin exception if
     * CirclesRepository has no definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = DismissPinnedMessageUseCase(
        scope.get<CirclesRepository>(),
    )
}
