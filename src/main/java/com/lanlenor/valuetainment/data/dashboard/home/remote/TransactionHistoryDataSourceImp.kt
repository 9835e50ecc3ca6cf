/*
 * Forwards userType and the paging values, plus the stored auth value, to
 * ServiceTransactionHistory and maps the Response into an OperationResult.
 */
package com.lanlenor.valuetainment.data.dashboard.home.remote

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.home.model.TransactionHistoryResponse

class TransactionHistoryDataSourceImp(
    private val serviceTransactionHistory: ServiceTransactionHistory,
    private val auth: String
) :
    TransactionHistoryDataSource {
    override suspend fun getTransactionHistory(
        userType: String, page: Int?, perPage: Int?
    ): OperationResult<TransactionHistoryResponse> =
        runCatching {
            val response = serviceTransactionHistory.getTransactionHistory(
                auth,
                userType,
                page,
                perPage
            )
            // Success needs both a 2xx status and a non-null body; otherwise Error carries the
            // error body, and a thrown exception yields Error without one.
            if (response.isSuccessful && response.body() != null)
                OperationResult.Success(response.body()!!)
            else
                OperationResult.Error(response.errorBody())
        }.getOrElse {
            OperationResult.Error()
        }
}
