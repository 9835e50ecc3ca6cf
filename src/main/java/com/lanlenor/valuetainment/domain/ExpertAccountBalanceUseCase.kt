/*
 * Loads the expert account balance by calling its repository with no arguments; success and
 * failure both come back as the repository's OperationResult, untouched.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.home.model.ExpertAccountBalanceResponse
import com.lanlenor.valuetainment.data.dashboard.home.repository.ExpertAccountBalanceRepository

class ExpertAccountBalanceUseCase(
    private val expertAccountBalanceRepository: ExpertAccountBalanceRepository
) {
    suspend fun execute(): OperationResult<ExpertAccountBalanceResponse> {
        return expertAccountBalanceRepository.getExpertAccountBalance()
    }
}
