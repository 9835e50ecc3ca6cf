/*
 * Supplies ScheduledCallsGetUseCase to Koin, constructing it with a ScheduledCallsRepository
 * resolved from the current scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.dashboard.calendar.repository.ScheduledCallsRepository
import com.lanlenor.valuetainment.domain.ScheduledCallsGetUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScheduledCallsGetUseCaseFactory :
    Function2<Scope, ParametersHolder, ScheduledCallsGetUseCase> {
    /**
     * The trailing commas in the signature and call are only formatting; the use case still
     * receives exactly one argument.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ScheduledCallsGetUseCase = ScheduledCallsGetUseCase(
        scope.get<ScheduledCallsRepository>(),
    )
}
