/*
 * Wires JoinVideoCallUseCase for injection, resolving its JoinVideoCallRepository from whichever
 * Koin scope requests it.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.twilio.repository.JoinVideoCallRepository
import com.lanlenor.valuetainment.domain.JoinVideoCallUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JoinVideoCallUseCaseFactory :
    Function2<Scope, ParametersHolder, JoinVideoCallUseCase> {
    /**
     * The scope argument decides which repository instance is used, so scoped registrations yield
     * scope-specific results.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): JoinVideoCallUseCase = JoinVideoCallUseCase(
        scope.get<JoinVideoCallRepository>()
    )
}
