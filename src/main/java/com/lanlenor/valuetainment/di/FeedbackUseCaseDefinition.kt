/*
 * Builds a FeedbackUseCase on top of the JoinVideoCallRepository resolved from the Koin scope;
 * injection parameters are accepted but not used.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.twilio.repository.JoinVideoCallRepository
import com.lanlenor.valuetainment.domain.FeedbackUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val FeedbackUseCaseDefinition = { scope: Scope, _: ParametersHolder ->
    FeedbackUseCase(
        scope.get<JoinVideoCallRepository>(),
    )
}
