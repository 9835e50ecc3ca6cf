/*
 * Creates the HomeRepository for repositoryModule as a HomeRepositoryImpl whose service is
 * resolved from the Koin scope by type.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.home.HomeRepository
import com.lanlenor.valuetainment.data.home.HomeRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeRepositoryDefinition : (Scope, ParametersHolder) -> HomeRepository {
    /**
     * Lookup parameters are ignored.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): HomeRepository = HomeRepositoryImpl(
        service = scope.get(),
    )
}
