/*
 * Creates the JoinVideoCallRepository for repositoryModule as a JoinVideoCallRepositoryImp over a
 * video-call data source taken from the Koin scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.twilio.repository.JoinVideoCallRepository
import com.lanlenor.valuetainment.data.twilio.repository.JoinVideoCallRepositoryImp
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JoinVideoCallRepositoryDefinition : (Scope, ParametersHolder) -> JoinVideoCallRepository {
    /**
     * The data source is resolved by its declared type, and parameters passed at lookup go unused.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): JoinVideoCallRepository =
        JoinVideoCallRepositoryImp(
            joinVideoCallDataSource = scope.get()
        )
}
