/*
 * Declares a suspending lookup for a connection account URL, returned wrapped in an
 * OperationResult for callers.
 */
package com.lanlenor.valuetainment.data.stripe.repository

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.stripe.model.ConnectionAccountURLResponse

interface ConnectionAccountURLRepository {
    suspend fun getConnectionAccountURL(): OperationResult<ConnectionAccountURLResponse>
}
