/*
 * Koin definition that builds a ConfirmRescheduledVideoCallUseCase, wiring in a
 * JoinVideoCallRepository. Several other factories in this package use the same repository type.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.twilio.repository.JoinVideoCallRepository
import com.lanlenor.valuetainment.domain.ConfirmRescheduledVideoCallUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfirmRescheduledVideoCallUseCaseFactory :
    Function2<Scope, ParametersHolder, ConfirmRescheduledVideoCallUseCase> {
    /**
     * The repository is looked up at each invocation, so it is whatever instance the scope's own
     * registration yields.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ConfirmRescheduledVideoCallUseCase = ConfirmRescheduledVideoCallUseCase(
        scope.get<JoinVideoCallRepository>()
    )
}
