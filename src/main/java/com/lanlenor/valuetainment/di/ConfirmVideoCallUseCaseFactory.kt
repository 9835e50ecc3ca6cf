/*
 * Creates ConfirmVideoCallUseCase for dependency injection, obtaining its JoinVideoCallRepository
 * from the current Koin scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.twilio.repository.JoinVideoCallRepository
import com.lanlenor.valuetainment.domain.ConfirmVideoCallUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfirmVideoCallUseCaseFactory :
    Function2<Scope, ParametersHolder, ConfirmVideoCallUseCase> {
    /**
     * Resolving the repository here, not in a field, keeps the object stateless and ties each
     * result to its calling scope.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ConfirmVideoCallUseCase = ConfirmVideoCallUseCase(
        scope.get<JoinVideoCallRepository>()
    )
}
