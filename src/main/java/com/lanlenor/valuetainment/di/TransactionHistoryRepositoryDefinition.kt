/*
 * Creates the TransactionHistoryRepository for repositoryModule as a
 * TransactionHistoryRepositoryImp over a transaction-history data source taken from the Koin
 * scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.dashboard.home.repository.TransactionHistoryRepository
import com.lanlenor.valuetainment.data.dashboard.home.repository.TransactionHistoryRepositoryImp
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransactionHistoryRepositoryDefinition : (Scope, ParametersHolder) -> TransactionHistoryRepository {
    /**
     * The data source is matched by the constructor parameter's type, so a definition for it must
     * be loaded before first use, and parameters are unused.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): TransactionHistoryRepository =
        TransactionHistoryRepositoryImp(
            transactionHistoryDataSource = scope.get()
        )
}
