/*
 * Declares one suspending fetch of an ephemeral key, wrapped in an OperationResult.
 */
package com.lanlenor.valuetainment.data.stripe.remote

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.stripe.model.EphemeralKeyResponse

interface EphemeralKeyDataSource {
    suspend fun getEphemeralKey(): OperationResult<EphemeralKeyResponse>
}
