/*
 * Contract for fetching one page of transactions for the given user type, with an optional page
 * number and page size, as an OperationResult.
 */
package com.lanlenor.valuetainment.data.dashboard.home.remote

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.home.model.TransactionHistoryResponse

interface TransactionHistoryDataSource {
    suspend fun getTransactionHistory(
        userType: String, page: Int?, perPage: Int?
    ): OperationResult<TransactionHistoryResponse>
}
