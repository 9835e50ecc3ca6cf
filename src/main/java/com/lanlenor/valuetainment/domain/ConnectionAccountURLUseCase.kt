/*
 * Gets the connection account URL from ConnectionAccountURLRepository and returns the repository's
 * OperationResult unchanged.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.stripe.model.ConnectionAccountURLResponse
import com.lanlenor.valuetainment.data.stripe.repository.ConnectionAccountURLRepository

class ConnectionAccountURLUseCase(
    private val connectionAccountURLRepository: ConnectionAccountURLRepository
) {

    suspend fun execute(): OperationResult<ConnectionAccountURLResponse> {
        return connectionAccountURLRepository.getConnectionAccountURL()
    }

}
