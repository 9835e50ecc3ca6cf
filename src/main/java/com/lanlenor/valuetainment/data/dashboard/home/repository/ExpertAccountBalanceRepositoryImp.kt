/*
 * Fulfils ExpertAccountBalanceRepository by delegating directly to ExpertAccountBalanceDataSource;
 * unlike the transaction history repository, this class adds no IO dispatcher switch of its own.
 */
package com.lanlenor.valuetainment.data.dashboard.home.repository

import com.lanlenor.valuetainment.data.dashboard.home.remote.ExpertAccountBalanceDataSource

class ExpertAccountBalanceRepositoryImp(
    private val expertAccountBalanceDataSource: ExpertAccountBalanceDataSource
) :
    ExpertAccountBalanceRepository {

    /**
     * Get Account Balance
     */
    override suspend fun getExpertAccountBalance() =
        expertAccountBalanceDataSource.getExpertAccountBalance()
}
