/*
 * Creates the ScheduledCallsRepository for repositoryModule as a ScheduledCallsRepositoryImp over
 * a scheduled-calls data source taken from the Koin scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.dashboard.calendar.repository.ScheduledCallsRepository
import com.lanlenor.valuetainment.data.dashboard.calendar.repository.ScheduledCallsRepositoryImp
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScheduledCallsRepositoryDefinition : (Scope, ParametersHolder) -> ScheduledCallsRepository {
    /**
     * The data source is found by the constructor parameter's type, and any parameters passed at
     * lookup are ignored.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): ScheduledCallsRepository =
        ScheduledCallsRepositoryImp(
            scheduledCallsDataSource = scope.get()
        )
}
