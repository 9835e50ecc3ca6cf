/*
 * Creates the ExpertAccountBalanceRepository for repositoryModule as an
 * ExpertAccountBalanceRepositoryImp over a balance data source taken from the Koin scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.dashboard.home.repository.ExpertAccountBalanceRepository
import com.lanlenor.valuetainment.data.dashboard.home.repository.ExpertAccountBalanceRepositoryImp
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExpertAccountBalanceRepositoryDefinition : (Scope, ParametersHolder) -> ExpertAccountBalanceRepository {
    /**
     * The data source is found by the constructor parameter's type, so a matching definition must
     * be loaded before this repository is first requested, and parameters are unused.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): ExpertAccountBalanceRepository =
        ExpertAccountBalanceRepositoryImp(
            expertAccountBalanceDataSource = scope.get()
        )
}
