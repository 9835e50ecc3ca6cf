/*
 * Supplies ConfirmVideoCallFromGuestUseCase to Koin, taking a JoinVideoCallRepository from the
 * scope that the definition is resolved in.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.twilio.repository.JoinVideoCallRepository
import com.lanlenor.valuetainment.domain.ConfirmVideoCallFromGuestUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfirmVideoCallFromGuestUseCaseFactory :
    Function2<Scope, ParametersHolder, ConfirmVideoCallFromGuestUseCase> {
    /**
     * The Function2 shape matches a Koin definition lambda with scope receiver and parameters, so
     * this object can be passed where a definition is expected.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ConfirmVideoCallFromGuestUseCase = ConfirmVideoCallFromGuestUseCase(
        scope.get<JoinVideoCallRepository>()
    )
}
