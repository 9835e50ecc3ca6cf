/*
 * Contract for fetching the expert's account balance as a whole response wrapped in an
 * OperationResult.
 */
package com.lanlenor.valuetainment.data.dashboard.home.remote

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.home.model.ExpertAccountBalanceResponse

interface ExpertAccountBalanceDataSource {
    suspend fun getExpertAccountBalance(): OperationResult<ExpertAccountBalanceResponse>
}
