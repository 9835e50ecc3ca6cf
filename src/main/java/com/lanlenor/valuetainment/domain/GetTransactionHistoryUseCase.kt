/*
 * Loads transaction history for a user type one page at a time; page and perPage are nullable but
 * have no defaults, so callers must pass them, even as null, and the repository receives them
 * unchanged.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.home.model.TransactionHistoryResponse
import com.lanlenor.valuetainment.data.dashboard.home.repository.TransactionHistoryRepository

class GetTransactionHistoryUseCase(
    private val transactionHistoryRepository: TransactionHistoryRepository
) {
    suspend fun execute(
        userType: String,
        page: Int?,
        perPage: Int?
    ): OperationResult<TransactionHistoryResponse> {
        return transactionHistoryRepository.getTransactionHistory(
            userType,
            page,
            perPage
        )
    }
}
