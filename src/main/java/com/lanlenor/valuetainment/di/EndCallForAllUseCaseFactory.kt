/*
 * Produces EndCallForAllUseCase for Koin, fetching the JoinVideoCallRepository it needs from the
 * resolving scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.twilio.repository.JoinVideoCallRepository
import com.lanlenor.valuetainment.domain.EndCallForAllUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EndCallForAllUseCaseFactory :
    Function2<Scope, ParametersHolder, EndCallForAllUseCase> {
    /**
     * Returns a newly constructed use case on every call; any caching depends on how the
     * definition is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): EndCallForAllUseCase =
        EndCallForAllUseCase(
            scope.get<JoinVideoCallRepository>()
        )
}
