/*
 * Declares a suspending request for an ephemeral key, with the outcome wrapped in an
 * OperationResult.
 */
package com.lanlenor.valuetainment.data.stripe.repository

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.stripe.model.EphemeralKeyResponse

interface EphemeralKeyRepository {
    suspend fun getEphemeralKey(): OperationResult<EphemeralKeyResponse>
}
