/*
 * Calls the balance endpoint with the stored auth value and wraps the whole body in Success; a
 * non-2xx status or an empty body gives Error with the error body.
 */
package com.lanlenor.valuetainment.data.dashboard.home.remote

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.home.model.ExpertAccountBalanceResponse

class ExpertAccountBalanceDataSourceImp(
    private val serviceExpertAccountBalance: ServiceExpertAccountBalance,
    private val auth: String
) :
    ExpertAccountBalanceDataSource {
    override suspend fun getExpertAccountBalance(): OperationResult<ExpertAccountBalanceResponse> =
        runCatching {
            val response = serviceExpertAccountBalance.getExpertAccountBalance(auth)
            if (response.isSuccessful && response.body() != null)
                OperationResult.Success(response.body()!!)
            else
                OperationResult.Error(response.errorBody())
        }.getOrElse {
            OperationResult.Error()
        }
}
