/*
 * Gives Koin a factory that puts the scope's CirclesRepository into a new PinMessageUseCase.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository
import com.lanlenor.valuetainment.domain.circles.pinning.PinMessageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PinMessageUseCaseFactory: Function2<Scope, ParametersHolder, PinMessageUseCase> {
    /**
     * Parameters are ignored, and a missing CirclesRepository binding makes Koin's get throw
     * during resolution.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PinMessageUseCase(
        scope.get<CirclesRepository>(),
    )
}
