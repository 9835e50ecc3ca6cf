/*
 * Creates RequestExtraTimeUseCase for Koin, drawing the JoinVideoCallRepository dependency from
 * the resolving scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.twilio.repository.JoinVideoCallRepository
import com.lanlenor.valuetainment.domain.RequestExtraTimeUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RequestExtraTimeUseCaseFactory :
    Function2<Scope, ParametersHolder, RequestExtraTimeUseCase> {
    /**
     * Dependency lookup happens inside invoke, so the repository definition only has to exist when
     * this use case is first requested.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): RequestExtraTimeUseCase = RequestExtraTimeUseCase(
        scope.get<JoinVideoCallRepository>()
    )
}
