/*
 * Fetches an ephemeral key from the Stripe repository and returns its OperationResult as is; the
 * repository is a public property, so callers can also reach it directly.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.stripe.model.EphemeralKeyResponse
import com.lanlenor.valuetainment.data.stripe.repository.EphemeralKeyRepository

class EphemeralKeyUseCase(
    val ephemeralKeyRepository: EphemeralKeyRepository
) {
    suspend fun execute(): OperationResult<EphemeralKeyResponse> {
        return ephemeralKeyRepository.getEphemeralKey()
    }
}
