/*
 * Produces TimeAdditionAnswerUseCase for dependency injection, using a JoinVideoCallRepository
 * resolved from the current Koin scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.twilio.repository.JoinVideoCallRepository
import com.lanlenor.valuetainment.domain.TimeAdditionAnswerUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TimeAdditionAnswerUseCaseFactory :
    Function2<Scope, ParametersHolder, TimeAdditionAnswerUseCase> {
    /**
     * Like the other call factories here, this shares the JoinVideoCallRepository type, so all
     * receive the same instance if it is a single.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TimeAdditionAnswerUseCase = TimeAdditionAnswerUseCase(
        scope.get<JoinVideoCallRepository>()
    )
}
