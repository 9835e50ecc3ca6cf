/*
 * Declares one suspending call that fetches the connection account URL, reporting success or
 * failure through OperationResult.
 */
package com.lanlenor.valuetainment.data.stripe.remote

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.stripe.model.ConnectionAccountURLResponse

interface ConnectAccountURLDataSource {
    suspend fun getConnectionAccountURL(): OperationResult<ConnectionAccountURLResponse>
}
