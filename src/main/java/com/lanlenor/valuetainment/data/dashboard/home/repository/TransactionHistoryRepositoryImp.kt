/*
 * Fulfils TransactionHistoryRepository by running the data source call inside
 * withContext(Dispatchers.IO), so the calling coroutine suspends while the fetch runs on the IO
 * pool.
 */
package com.lanlenor.valuetainment.data.dashboard.home.repository

import com.lanlenor.valuetainment.data.dashboard.home.remote.TransactionHistoryDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TransactionHistoryRepositoryImp(
    private val transactionHistoryDataSource: TransactionHistoryDataSource
) :
    TransactionHistoryRepository {

    /**
     * Get transaction history data on the IO dispatcher
     */
    override suspend fun getTransactionHistory(userType: String, page: Int?, perPage: Int?) =

        withContext(Dispatchers.IO) {
            // The arguments pass through unchanged, null page or perPage included.
            transactionHistoryDataSource.getTransactionHistory(userType, page, perPage)
        }
}
