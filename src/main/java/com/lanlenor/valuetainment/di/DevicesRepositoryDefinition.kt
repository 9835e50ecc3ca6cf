/*
 * Creates the DevicesRepository for repositoryModule as a DevicesRepositoryImp over a devices data
 * source taken from the Koin scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.dashboard.home.repository.DevicesRepository
import com.lanlenor.valuetainment.data.dashboard.home.repository.DevicesRepositoryImp
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DevicesRepositoryDefinition : (Scope, ParametersHolder) -> DevicesRepository {
    /**
     * The data source is resolved by the constructor parameter's type, and lookup parameters go
     * unused.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): DevicesRepository =
        DevicesRepositoryImp(
            devicesDataSource = scope.get()
        )
}
