/*
 * Declares a suspending, paged fetch of transaction history for a given user type, returning an
 * OperationResult; page and perPage may be null.
 */
package com.lanlenor.valuetainment.data.dashboard.home.repository

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.home.model.TransactionHistoryResponse

interface TransactionHistoryRepository {

    /**
     * Get Transaction History data
     */
    suspend fun getTransactionHistory(
        userType: String,
        page: Int?,
        perPage: Int?
    ): OperationResult<TransactionHistoryResponse>
}
