/*
 * Declares one suspending call that returns the expert account balance wrapped in an
 * OperationResult, leaving where it comes from to implementations.
 */
package com.lanlenor.valuetainment.data.dashboard.home.repository

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.home.model.ExpertAccountBalanceResponse

interface ExpertAccountBalanceRepository {

    /**
     * Get Account Balance
     */
    suspend fun getExpertAccountBalance(): OperationResult<ExpertAccountBalanceResponse>
}
