/*
 * Gives Koin a factory that puts the scope's CirclesRepository into a new UnpinMessageUseCase.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository
import com.lanlenor.valuetainment.domain.circles.pinning.UnpinMessageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UnpinMessageUseCaseFactory: Function2<Scope, ParametersHolder, UnpinMessageUseCase> {
    /**
     * No injection parameters are used, and Koin's get throws instead of yielding null if
     * CirclesRepository is missing.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = UnpinMessageUseCase(
        scope.get<CirclesRepository>(),
    )
}
